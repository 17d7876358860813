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
        // A signal given while no thread waits is kept for the next wait: a waiter that looked at its
        // state before it took the lock again is not left waiting for a signal already given.
        return new Condition() {
            private int waiting;

            private boolean signalled;

            public void await() throws InterruptedException {
                await(0);
            }

            /**
             * Waits at most the given time; 0 waits until signalled, as Object.wait(0) does.
             */
            public void await(long milliseconds) throws InterruptedException {
                if (signalled) {
                    signalled = false;
                    return;
                }
                waiting++;
                try {
                    if (milliseconds == 0) {
                        condition.await();
                    } else {
                        condition.await(milliseconds, TimeUnit.MILLISECONDS);
                    }
                } finally {
                    waiting--;
                }
            }

            public void signal() {
                signalled = waiting == 0;
                condition.signal();
            }

            public void signalAll() {
                signalled = waiting == 0;
                condition.signalAll();
            }
        };
    }

    public String toString() {
        return "lock " + name;
    }
}
