package org.garnetor.util;

/**
 * An unchecked exception that carries another one.
 */
public class WrappedException extends RuntimeException {

    public WrappedException(Throwable cause) {
        super(cause == null ? null : cause.toString(), cause);
    }

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
