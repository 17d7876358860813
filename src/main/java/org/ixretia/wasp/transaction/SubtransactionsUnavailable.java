/*
 * Thrown by CurrentTransaction.begin when the thread already runs a transaction, since
 * transactions never nest.
 */
package org.ixretia.wasp.transaction;

public class SubtransactionsUnavailable extends Exception {

    public SubtransactionsUnavailable(String message) {
        super(message);
    }
}
