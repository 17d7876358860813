package org.ixretia.wasp.transaction;

/**
 * A resource taking part in a transaction: locked while the transaction runs, its changes begun,
 * committed or rolled back with it.
 */
public interface LockableResource {

    public void lock();

    public void unlock();

    public void begin();

    public void commit();

    public void rollback();
}
