package org.ixretia.wasp.transaction;

/**
 * The work done inside a transaction.
 */
public interface Worker {

    public Object work() throws Exception;
}
