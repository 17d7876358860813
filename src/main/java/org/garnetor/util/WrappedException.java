package org.garnetor.util;

/**
 * A checked exception that may carry another exception, the one that caused it.
 */
public class WrappedException extends Exception {

    private Throwable exception;

    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(Throwable exception) {
        super(exception == null ? null : exception.getMessage(), exception);
        this.exception = exception;
    }

    public WrappedException(String message, Throwable exception) {
        super(message, exception);
        this.exception = exception;
    }

    /**
     * Returns the wrapped exception, or null.
     */
    public Throwable getException() {
        return exception;
    }

    /**
     * The innermost exception of the chain, this one if it carries none.
     */
    public Throwable getRootException() {
        Throwable root = this;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        return root;
    }
}
