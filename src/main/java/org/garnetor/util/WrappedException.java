package org.garnetor.util;

/**
 * A checked exception that may carry the exception it stands for.
 */
public class WrappedException extends Exception {

    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(String message, Throwable reason) {
        super(message, reason);
    }

    public WrappedException(Throwable reason) {
        super(reason == null ? null : reason.toString(), reason);
    }
}
