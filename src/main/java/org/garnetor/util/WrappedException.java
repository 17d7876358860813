package org.garnetor.util;

/**
 * A checked exception that carries the exception it was raised for.
 */
public class WrappedException extends Exception {

    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(Throwable cause) {
        super(cause == null ? null : cause.toString(), cause);
    }

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }

    public Throwable getException() {
        return getCause();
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
