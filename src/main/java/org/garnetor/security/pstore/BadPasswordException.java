package org.garnetor.security.pstore;

/**
 * Thrown when a password does not open the protected store or one of its keys.
 */
public class BadPasswordException extends Exception {

    public BadPasswordException(String message) {
        super(message);
    }

    public BadPasswordException(String message, Throwable cause) {
        super(message, cause);
    }
}
