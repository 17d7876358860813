package com.ixretia.util;

import java.util.concurrent.TimeUnit;

/**
 * A named reentrant lock held by a thread.
 */
public class ReentrantThreadLockImpl implements ReentrantLock {

    private final String name;

    private final java.util.concurrent.locks.ReentrantLock lock = new java.util.concurrent.locks.ReentrantLock();

    public ReentrantThreadLockImpl(String name) {
        this.name = name;
    }

    public void lock() {
        lock.lock();
    }

    public void unlock() {
        lock.unlock();
    }

    public void unlock(int count) {
        for (int i = 0; i < count; i++) {
            lock.unlock();
        }
    }

    public Condition newCondition() {
        final java.util.concurrent.locks.Condition condition = lock.newCondition();
        return new Condition() {
            public void await() throws InterruptedException {
                condition.await();
            }

            public void await(long milliseconds) throws InterruptedException {
                condition.await(milliseconds, TimeUnit.MILLISECONDS);
            }

            public void signal() {
                condition.signal();
            }

            public void signalAll() {
                condition.signalAll();
            }
        };
    }

    public String toString() {
        return "lock " + name;
    }
}
