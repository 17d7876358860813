package org.ixretia.uddi;

/**
 * Thrown when a value given to a UDDI structure is refused (missing, too short, too long or
 * unsupported).
 */
public class InvalidParameterException extends Exception {

    private InvalidParameterErrorCodes errorCodes;

    public InvalidParameterException(InvalidParameterErrorCodes errorCodes, String message) {
        super(message);
        this.errorCodes = errorCodes;
    }

    public InvalidParameterErrorCodes getErrorCodes() {
        return errorCodes;
    }
}
