/*
 * Raised when a commit cannot finish; CurrentTransaction.commit rolls the transaction back, then
 * rethrows it.
 */
package org.ixretia.wasp.transaction;

public class CompletionException extends Exception {

    public CompletionException(String message) {
        super(message);
    }

    public CompletionException(Throwable cause) {
        super(cause);
    }

    public CompletionException(String message, Throwable cause) {
        super(message, cause);
    }
}
