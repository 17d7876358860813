/*
 * Holds a closed set of four request methods, each created once through the private constructor,
 * so instances can be compared by identity. fromInt and fromString map a number or name back to
 * its constant by a linear scan of ALL.
 */
package org.garnetor.transport;

/**
 * The request methods of the transports.
 */
public final class TransportMethod {

    public static final TransportMethod GET = new TransportMethod(1, "GET");

    public static final TransportMethod POST = new TransportMethod(2, "POST");

    public static final TransportMethod PUT = new TransportMethod(3, "PUT");

    public static final TransportMethod DELETE = new TransportMethod(4, "DELETE");

    /**
     * This array is declared after the constants, so they are already built when it is filled; a
     * constant left out of it could never be found by fromInt or fromString.
     */
    private static final TransportMethod[] ALL = {GET, POST, PUT, DELETE};

    private int value;

    private String name;

    private TransportMethod(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int value() {
        return value;
    }

    public String toString() {
        return name;
    }

    /**
     * Returns the method of the number, or null.
     */
    public static TransportMethod fromInt(int value) {
        for (int i = 0; i < ALL.length; i++) {
            if (ALL[i].value == value) {
                return ALL[i];
            }
        }
        return null;
    }

    /**
     * Returns the method of the name (any case), or null.
     */
    public static TransportMethod fromString(String name) {
        for (int i = 0; i < ALL.length; i++) {
            // Matching ignores case, so "post" finds POST; a null name matches nothing and gives
            // null.
            if (ALL[i].name.equalsIgnoreCase(name)) {
                return ALL[i];
            }
        }
        return null;
    }
}
