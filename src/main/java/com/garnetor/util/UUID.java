package com.garnetor.util;

/**
 * Unique identifiers.
 */
public final class UUID {

    private UUID() {
    }

    /**
     * Returns a new random UUID in its text form.
     */
    public static String uuidgen() {
        return java.util.UUID.randomUUID().toString();
    }
}
