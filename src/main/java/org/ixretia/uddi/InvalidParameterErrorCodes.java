/*
 * A closed set of error kinds. The constructor is private, so code outside this class can only use
 * the four constants, and toString gives the constant's own name: E_NAME_TOO_LONG prints as
 * "E_NAME_TOO_LONG".
 */
package org.ixretia.uddi;

import java.io.Serializable;

/**
 * The kinds of invalid parameters a UDDI structure refuses.
 */
public final class InvalidParameterErrorCodes implements Serializable {

    public static final InvalidParameterErrorCodes E_MISSING_REQUIRED_ELEMENT = new InvalidParameterErrorCodes("E_MISSING_REQUIRED_ELEMENT");

    public static final InvalidParameterErrorCodes E_NAME_TOO_SHORT = new InvalidParameterErrorCodes("E_NAME_TOO_SHORT");

    public static final InvalidParameterErrorCodes E_NAME_TOO_LONG = new InvalidParameterErrorCodes("E_NAME_TOO_LONG");

    public static final InvalidParameterErrorCodes E_UNSUPPORTED = new InvalidParameterErrorCodes("E_UNSUPPORTED");

    private String name;

    private InvalidParameterErrorCodes(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
