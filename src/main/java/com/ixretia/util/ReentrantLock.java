package com.ixretia.util;

/**
 * A lock its holder may take again; each lock() is matched by an unlock().
 */
public interface ReentrantLock {

    public void lock();

    public void unlock();

    /**
     * Releases the lock the given number of times.
     */
    public void unlock(int count);

    public Condition newCondition();
}
