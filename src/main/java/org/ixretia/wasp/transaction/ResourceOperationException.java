/*
 * A checked exception for a failed resource operation, built from a message, a cause, or both.
 */
package org.ixretia.wasp.transaction;

public class ResourceOperationException extends Exception {

    public ResourceOperationException(String message) {
        super(message);
    }

    public ResourceOperationException(Throwable cause) {
        super(cause);
    }

    public ResourceOperationException(String message, Throwable cause) {
        super(message, cause);
    }
}
