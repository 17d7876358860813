package com.ixretia.wasp.jta;

import javax.transaction.TransactionManager;

/**
 * Fetches the transaction manager of an application server; null when it has none.
 */
public interface TxManagerFactory {

    public TransactionManager create() throws InstantiationException;
}
