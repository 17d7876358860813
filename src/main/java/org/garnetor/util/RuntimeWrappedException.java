package org.garnetor.util;

/**
 * An unchecked exception that carries a message or another exception.
 */
public class RuntimeWrappedException extends RuntimeException {

    public RuntimeWrappedException(String message) {
        super(message);
    }

    public RuntimeWrappedException(Throwable cause) {
        super(cause);
    }

    public RuntimeWrappedException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The exception this one wraps.
     */
    public Throwable getException() {
        return getCause();
    }
}
