/*
 * Signals that a transport failed to start, carrying a message or the underlying cause.
 */
package org.garnetor.transport;

/**
 * A transport could not start.
 */
public class TransportStartException extends Exception {

    public TransportStartException(String message) {
        super(message);
    }

    public TransportStartException(Throwable cause) {
        super(cause);
    }
}
