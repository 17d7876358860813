package com.ixretia.wasp.jta;

import com.garnetor.debug.Category;

import javax.transaction.TransactionManager;
import javax.transaction.xa.XAException;

import org.apache.geronimo.transaction.manager.TransactionManagerImpl;

/**
 * Gives the transaction manager of the server: the application server's, from the first factory
 * that finds one, else a local one of this server.
 */
public class TxManagerWrapper {

    private static final Category log = Category.getCategory("com.ixretia.wasp.jta.TxManagerWrapper");

    private static TransactionManager txManager = null;

    /**
     * Null when no manager can be made.
     */
    public static synchronized TransactionManager getTxManager() {
        if (txManager != null) {
            return txManager;
        }
        TxManagerFactory[] factories = {new J2EEServerTxManagerFactory(), new WASTxManagerFactory(),
                                        new WAS5TxManagerFactory(), new Sun1TxManagerFactory()};
        for (int i = 0; i < factories.length && txManager == null; i++) {
            try {
                txManager = factories[i].create();
            } catch (InstantiationException e) {
                log.debug("", e);
            }
        }
        if (txManager == null) {
            try {
                txManager = new TransactionManagerImpl();
            } catch (XAException e) {
                log.error("", e);
            }
        }
        return txManager;
    }
}
