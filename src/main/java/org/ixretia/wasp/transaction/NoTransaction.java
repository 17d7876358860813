/*
 * Thrown by CurrentTransaction.commit and rollback when the calling thread has no transaction.
 */
package org.ixretia.wasp.transaction;

public class NoTransaction extends Exception {

    public NoTransaction(String message) {
        super(message);
    }
}
