/*
 * A checked exception for failures in the server runtime, built from a message, a cause, or both,
 * all passed to Exception.
 */
package org.garnetor.wasp;

/**
 * A failure inside the server runtime.
 */
public class WaspInternalException extends Exception {

    public WaspInternalException(String message) {
        super(message);
    }

    public WaspInternalException(Throwable cause) {
        super(cause);
    }

    public WaspInternalException(String message, Throwable cause) {
        super(message, cause);
    }
}
