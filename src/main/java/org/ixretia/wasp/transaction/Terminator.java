package org.ixretia.wasp.transaction;

/**
 * Ends the transaction of a propagation context.
 */
public interface Terminator {

    public void commit() throws NoTransaction, CompletionException;

    public void rollback() throws NoTransaction;
}
