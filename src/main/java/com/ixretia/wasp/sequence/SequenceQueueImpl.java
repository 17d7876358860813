/*
 * The queue maps each sequence to one key and, once start() runs, a daemon thread calls expireDue
 * every PERIOD milliseconds. insert() and update() both just replace the key. expireDue removes
 * the due sequences from the map while holding the queue's monitor, then expires them after
 * releasing it, so a slow or failing expire() holds no lock on the queue.
 */
package com.ixretia.wasp.sequence;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.ixretia.logging.Category;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.ISequenceRegistry;
import org.ixretia.wasp.sequence.PersistentSequenceStore;
import org.ixretia.wasp.sequence.SequenceQueue;
import org.ixretia.wasp.transaction.LockableResource;

import com.ixretia.util.ReentrantLock;
import com.ixretia.util.ReentrantThreadLockImpl;

/**
 * Sequences waiting for a time (the key is the time in milliseconds, negated); a thread of the
 * queue expires each sequence whose time has come. The queues lock the one resource
 * getResource() in the transactions that change them.
 */
public class SequenceQueueImpl implements SequenceQueue, Runnable {

    private static final Category log = Category.getCategory("com.ixretia.wasp.sequence.SequenceQueueImpl");

    /**
     * Milliseconds between checks, so a sequence may expire up to about a second after its time.
     */
    private static final long PERIOD = 1000;

    /**
     * Shared by every queue. begin, commit and rollback do nothing, so the resource only gives
     * transactions a reentrant per-thread lock.
     */
    private static final LockableResource resource = new LockableResource() {
        private final ReentrantLock lock = new ReentrantThreadLockImpl("sequence queues");

        public void lock() {
            lock.lock();
        }

        public void unlock() {
            lock.unlock();
        }

        public void begin() {
        }

        public void commit() {
        }

        public void rollback() {
        }
    };

    private final String name;

    /** ISequence to Long (its key). */
    private final Map keys = new HashMap();

    private Thread thread;

    /**
     * Volatile so the queue's thread sees stop() clear the flag.
     */
    private volatile boolean running;

    /**
     * The store and registry are not kept; only the thread name is.
     */
    public SequenceQueueImpl(PersistentSequenceStore store, ISequenceRegistry registry, String name) {
        this.name = name;
    }

    public static LockableResource getResource() {
        return resource;
    }

    /**
     * A sequence already in the queue just gets the new key.
     */
    public synchronized void insert(ISequence sequence, long key) {
        keys.put(sequence, new Long(key));
    }

    public synchronized void update(ISequence sequence, long key) {
        keys.put(sequence, new Long(key));
    }

    public synchronized void start() {
        running = true;
        thread = new Thread(this, name);
        // A daemon thread doesn't keep the JVM running at shutdown.
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() {
        running = false;
        if (thread != null) {
            // The interrupt ends a sleep at once, and run() then returns.
            thread.interrupt();
            thread = null;
        }
    }

    public void run() {
        while (running) {
            expireDue(System.currentTimeMillis());
            try {
                Thread.sleep(PERIOD);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Expires (and leaves out) the sequences whose time is not after now.
     */
    void expireDue(long now) {
        Map due = new HashMap();
        synchronized (this) {
            for (Iterator it = keys.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                // Keys are negated times, so key -5000 stands for time 5000 and is due once now is
                // at least 5000.
                if (-((Long) entry.getValue()).longValue() <= now) {
                    due.put(entry.getKey(), entry.getValue());
                    it.remove();
                }
            }
        }
        for (Iterator it = due.keySet().iterator(); it.hasNext();) {
            ISequence sequence = (ISequence) it.next();
            try {
                // A sequence already expired is skipped; a failure is logged and the rest of the
                // due sequences are still expired.
                if (!sequence.isExpired()) {
                    sequence.expire();
                }
            } catch (Exception e) {
                log.warn("Can't expire " + sequence, e);
            }
        }
    }
}
