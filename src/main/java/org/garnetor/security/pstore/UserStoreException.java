package org.garnetor.security.pstore;

/**
 * Thrown when a user of the user store cannot be read or written.
 */
public class UserStoreException extends Exception {

    public UserStoreException(String message) {
        super(message);
    }

    public UserStoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
