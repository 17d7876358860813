package com.ixretia.util;

/**
 * A condition of a ReentrantLock: waiting releases the lock and takes it again before returning.
 */
public interface Condition {

    public void await() throws InterruptedException;

    public void await(long milliseconds) throws InterruptedException;

    public void signal();

    public void signalAll();
}
