package com.ixretia.wasp.sequence;

import com.garnetor.debug.Category;
import com.ixretia.util.ReentrantLock;
import com.ixretia.util.ReentrantThreadLockImpl;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.Sequence;
import org.ixretia.wasp.transaction.LockableResource;

/**
 * Lockable hashmap that contains sequences. Main purpose is to provide fast access to all
 * Sequences. Main difference from usual HashMap is Strings in key.
 */
public class SequenceCache implements LockableResource {

    /**
     * Logger.
     */
    protected static final Category log = Category.getCategory(((SequenceCache.sequenceCacheClass == null) ? (SequenceCache.sequenceCacheClass = classForName("com.ixretia.wasp.sequence.SequenceCache")) : SequenceCache.sequenceCacheClass).getName());

    /**
     * The cache.
     */
    private final Map cache = new WeakHashMap();

    /**
     * Lock
     */
    private final ReentrantLock lock = new ReentrantThreadLockImpl("sequence cache");


    /**
     * Are we in transaction?
     */
    private boolean inTransaction;

    /**
     * Cache filled in transaction.
     */
    private final Map tempCache = new HashMap();

    /**
     * List of removals in transaction.
     */
    private final List tempRemoved = new LinkedList();

    /**
     * Creates the key for our internal cache.
     *
     * @param id     sequence id
     * @param output sended flag
     *
     * @return key for cache
     *
     * @see #createKey( Sequence )
     */
    public static final Object createKey(String id, boolean output) {
        // The direction flag prefixes the id, so one id used both ways gives two keys. For
        // example, id "abc" gives "1abc" for output and "0abc" otherwise.
        return new StringBuffer().append(output ? "1" : "0").append(id).toString();
    }

    /**
     * Creates the key for our internal cache.
     *
     * @param sequence sequence
     *
     * @return key for cache
     *
     * @see #createKey( String, boolean )
     */
    public static final Object createKey(Sequence sequence) {
        return createKey(sequence.getID(), sequence.isOutput());
    }

    /**
     * Puts this sequence.
     */
    public void put(SequenceImpl sequence) {
        put(createKey(sequence), sequence);
    }

    /**
     * Inside a transaction only tempCache and tempRemoved change. Outside one, the sequence goes
     * straight into the weak map behind a SoftReference.
     */
    private void put(Object key, SequenceImpl sequence) {
        lock();
        try {
            SequenceImpl cacheSequence;
            if (inTransaction) {
                if (tempRemoved.contains(key)) {
                    cacheSequence = null;
                } else cacheSequence = (SequenceImpl) tempCache.get(key);
            } else {
                SoftReference ref = (SoftReference) cache.get(key);
                cacheSequence = (ref != null) ? (SequenceImpl) ref.get() : null;
            }
            if (cacheSequence != null) {
                // Putting the instance already cached under this key changes nothing.
                if (cacheSequence == sequence) {
                    return;
                }
                // The displaced sequence no longer holds a key reference.
                cacheSequence.setCacheKeyReference(null);
            }
            if (inTransaction) {
                // Putting a key removed earlier in the same transaction cancels that pending
                // removal.
                if (tempRemoved.contains(key)) {
                    tempRemoved.remove(key);
                }
                tempCache.put(key, sequence);
            } else {
                // The sequence is handed the exact key instance stored in the WeakHashMap. The
                // entry lasts only while that instance stays strongly reachable.
                sequence.setCacheKeyReference(key);
                cache.put(key, new SoftReference(sequence));
            }
        } finally {
            unlock();
        }
    }

    /**
     * Gets a sequence.
     *
     * @param id     id of sequence
     * @param output sended flag
     */
    public SequenceImpl get(String id, boolean output) {
        return get(createKey(id, output));
    }

    /**
     * A pending removal hides the entry. Otherwise pending puts win and the committed cache is the
     * fallback.
     */
    private SequenceImpl get(Object key) {
        lock();
        try {
            SequenceImpl ret;
            if (inTransaction) {
                if (tempRemoved.contains(key)) {
                    return null;
                }
                ret = (SequenceImpl) tempCache.get(key);
            } else ret = null;
            if (ret == null) {
                SoftReference ref = (SoftReference) cache.get(key);
                return (ref != null) ? (SequenceImpl) ref.get() : null;
            }
            return ret;
        } finally {
            unlock();
        }
    }

    /**
     * Removes a sequence.
     *
     * @param id     id of sequence
     * @param output sended flag
     *
     * @return removed sequence
     *
     * @see #remove( ISequence )
     */
    public SequenceImpl remove(String id, boolean output) {
        return remove(createKey(id, output));
    }

    /**
     * Removes a sequence.
     *
     * @param sequence sequence that you want to remove
     *
     * @return removed sequence
     *
     * @see #remove( String, boolean )
     */
    public SequenceImpl remove(ISequence sequence) {
        return remove(createKey(sequence));
    }

    /**
     * Inside a transaction the removal is only recorded, and only when a sequence is currently
     * visible. The committed cache changes at commit().
     */
    protected SequenceImpl remove(Object key) {
        lock();
        try {
            if (inTransaction) {
                if (tempRemoved.contains(key)) return null;
                // The lock is reentrant, so this nested get() does not block.
                SequenceImpl ret = get(key);
                if (ret != null) {
                    tempRemoved.add(key);
                }
                return ret;
            } else {
                SoftReference ref = (SoftReference) cache.remove(key);
                return (ref != null) ? (SequenceImpl) ref.get() : null;
            }
        } finally {
            unlock();
        }
    }

    /**
     * Only the committed cache is emptied. Pending transaction entries are left as they are.
     */
    public void clear() {
        lock();
        try {
            cache.clear();
        } finally {
            unlock();
        }
    }

    /**
     * Begins transaction
     */
    public void begin() {
        inTransaction = true;
        tempCache.clear();
    }

    /**
     * Commits. Should commit all changes done since begin().
     */
    public void commit() {
        // This is reset first so that the put() and remove() calls below act on the committed
        // cache.
        inTransaction = false;
        Map.Entry entry;
        Object key;
        for (Iterator i = tempCache.entrySet().iterator(); i.hasNext();) {
            entry = (Map.Entry) i.next();
            key = entry.getKey();
            // If a key was both put and removed in the transaction, the removal wins. A put after
            // a removal would already have cleared the removal.
            if (tempRemoved.contains(key)) {
                tempRemoved.remove(key);
                remove(key);
            } else {
                put(key, (SequenceImpl) entry.getValue());
            }
        }
        // Removals of keys never put in this transaction are applied last.
        for (Iterator i = tempRemoved.iterator(); i.hasNext();) {
            remove(i.next());
        }
        tempCache.clear();
        tempRemoved.clear();
    }

    /**
     * Rollbacks
     */
    public void rollback() {
        inTransaction = false;
        tempCache.clear();
        tempRemoved.clear();
    }

    public void lock() {
        lock.lock();
    }

    public void unlock() {
        lock.unlock();
    }

    public void unlock(int i) {
        lock.unlock(i);
    }

    static Class sequenceCacheClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
