package com.garnetor.wasp;

/**
 * Constants of the server runtime.
 */
public final class Constants {

    public static final String UTF_8 = "UTF-8";

    private Constants() {
    }
}
