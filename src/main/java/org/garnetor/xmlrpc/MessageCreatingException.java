/*
 * Checked exception for failing to write values into a message; it can carry a text, a cause, or
 * both.
 */
package org.garnetor.xmlrpc;

/**
 * Values cannot be written into a message.
 */
public class MessageCreatingException extends Exception {

    public MessageCreatingException(String message) {
        super(message);
    }

    public MessageCreatingException(Throwable cause) {
        super(cause);
    }

    public MessageCreatingException(String message, Throwable cause) {
        super(message, cause);
    }
}
