package org.garnetor.security.pstore;

/**
 * Thrown when an entry of the key store cannot be read or written.
 */
public class KeyStoreException extends Exception {

    public KeyStoreException(String message) {
        super(message);
    }

    public KeyStoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
