package org.ixretia.wasp.transaction;

/**
 * Decides, inside the transaction, whether the work is to be done.
 */
public interface Checker {

    public boolean check() throws Exception;
}
