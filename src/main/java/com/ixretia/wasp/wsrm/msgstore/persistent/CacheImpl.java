/*
 * Keeps delivery-ordered messages in memory under a reentrant lock, with three views updated
 * together: a TreeSet ordered by reschedule time, a map from a sequence-ID-plus-number key to each
 * item, and, for each sequence, a LongSet of cached message numbers. Each public mutator takes the
 * lock and then changes these views. Nested calls such as fill to add to delete take the same
 * thread's lock again. Items wrap an ItemImpl that holds sequence, number, time and metadata, and
 * hold the message either strongly or through a soft reference, depending on the lossy setting.
 */
package com.ixretia.wasp.wsrm.msgstore.persistent;

import com.garnetor.debug.Category;
import com.ixretia.util.Condition;
import com.ixretia.util.ReentrantLock;
import com.ixretia.util.ReentrantThreadLockImpl;
import com.ixretia.wasp.wsrm.msgstore.persistent.conf.CacheConfig;
import com.ixretia.wasp.wsrm.provider.Message;

import java.io.Externalizable;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.garnetor.util.LongSet;
import org.garnetor.util.RuntimeWrappedException;
import org.ixretia.wasp.sequence.PersistentStoreException;
import org.ixretia.wasp.sequence.messagestore.PersistentMessageStore;
import org.ixretia.wasp.sequence.messagestore.PersistentSourceStore;

class CacheImpl implements Cache {

    private static final Category log = Category.getCategory(CacheImpl.class.getName());

    /**
     * These defaults apply when no config is given: one entry each for size, refill and fill, and
     * lossy soft items.
     */
    private int size = 1;
    private int refillSize = 1;
    private int fillSize = 1;
    private boolean isLossy = true;

    /**
     * Cache name.
     */
    protected final String name;
    /**
     * Sorted set of messages to be delivered. SequenceId and messageNumber
     * can uniquely identify message.
     */
    private SortedSet priority = new TreeSet();
    /**
     * SequenceId&messageNumber > item
     */
    private Map messages = new HashMap();
    /**
     * SequenceId > intervals in cache.
     */
    private Map cached = new HashMap();

    /**
     * Lock and locking condition.
     */
    private final ReentrantLock lock;
    /**
     * This condition comes from the cache lock, so await and signal are meant to run while that
     * lock is held.
     */
    private final Condition condition;


    CacheImpl(String name, CacheConfig config) {
        if (config != null) {
            size = config.getSize();
            refillSize = config.getRefill();
            fillSize = config.getFill();
            isLossy = config.isLossy();
        }
        // zero means no size limit
        if (size < 0) {
            // Negative sizes become 0, and the eviction checks in add only run when size > 0, so 0
            // leaves the cache unbounded.
            size = 0;
        }

        this.name = name;

        // create lock
        lock = new ReentrantThreadLockImpl(name + " message cache");
        condition = lock.newCondition();

    }

    public int getSize() {
        return size;
    }

    public int getRefillSize() {
        return refillSize;
    }

    public int getFillSize() {
        return fillSize;
    }

    public boolean isLossy() {
        return isLossy;
    }

    public final Item first() {
        lock();
        try {
            if (priority.isEmpty()) {
                return null;
            }
            // ItemImpl.compareTo puts the earliest reschedule time first in the TreeSet.
            return (Item) priority.first();
        }
        finally {
            unlock();
        }
    }

    /**
     * Adds all given message records to cache.
     */
    public final void fill(Iterator messageRecords) {
        lock();
        try {
            // Each record goes through add(Message,long), so the size limit and the rejection of
            // late items apply to fills too.
            while (messageRecords.hasNext()) {
                PersistentMessageStore.MessageRecord rec =
                        (PersistentMessageStore.MessageRecord) messageRecords.next();
                add((Message) rec.getMessage(), rec.getTime());
            }
        }
        finally {
            unlock();
        }
    }

    public final void delete(String sequenceID) {
        lock();
        try {
            // Taking the sequence's set out of cached first hands _delete every cached number;
            // when nothing is cached, null makes _delete do nothing.
            LongSet msgNums = (LongSet) cached.remove(sequenceID);
            _delete(sequenceID, msgNums);
        }
        finally {
            unlock();
        }
    }

    public final void delete(String sequenceID, LongSet msgNums) {
        lock();
        try {
            LongSet cm = (LongSet) cached.get(sequenceID);
            if (cm != null) {
                // Only numbers that are actually cached are removed, e.g. cached {1-5} and request
                // {4-9} give del {4-5} and leave cm {1-3}.
                LongSet del = LongSet.intersection(msgNums, cm);
                _delete(sequenceID, del);
                cm.difference(del);
                // Empty sets are dropped, so a sequence with no cached messages has no entry in
                // cached.
                if (cm.isEmpty()) {
                    cached.remove(sequenceID);
                }
            }
        }
        finally {
            unlock();
        }
    }

    public final void delete(Item item) {
        lock();
        try {
            String seqID = item.getSequenceId();
            long msgNum = item.getMessageNumber();

            // The TreeSet finds entries by compareTo, so the item must carry the same reschedule
            // time as the cached one to be removed from priority.
            priority.remove(item);
            messages.remove(item.createKey());

            LongSet cm = (LongSet) cached.get(seqID);
            if (cm != null) {
                cm.remove(msgNum);
                if (cm.isEmpty()) {
                    cached.remove(seqID);
                }
            }
        }
        finally {
            unlock();
        }
    }


    /**
     * Walks each inclusive interval [lower, upper] of nl and removes every matching key from
     * messages and priority. It leaves cached alone, so callers update that map themselves, and it
     * expects the lock to be held already.
     */
    private final void _delete(String sid, LongSet nl) {
        if (nl != null) {
            // Iterate over all intervals of message numbers.
            Iterator points = nl.getPoints();
            while (points.hasNext()) {

                LongSet.LongPoint lp = (LongSet.LongPoint) points.next();

                final long upper = lp.getUpper();
                final long lower = lp.getLower();
                for (long j = lower; j <= upper; j++) {
                    // Remove possible tuple (sequenceID, messageNumber).
                    Item old = (Item) messages.remove(ItemImpl.createKey(sid, j));
                    priority.remove(old);
                }
            }
        }
    }

    public final void refill(PersistentMessageStore persistentMessageStore) throws PersistentStoreException {

        lock();
        try {
            // refill only when cache is empty
            if (isEmpty()) {
                // Loads up to refillSize records from the store; _add skips both the size limit
                // and the reschedule-time check that add applies.
                Iterator records = persistentMessageStore.select(refillSize, Message.class.getClassLoader());
                while (records.hasNext()) {
                    PersistentMessageStore.MessageRecord rec = (PersistentMessageStore.MessageRecord) records.next();
                    _add(newItem((Message) rec.getMessage(), rec.getTime()));
                }
            }
        }
        finally {
            unlock();
        }
    }

    /**
     * Add a <code>Cache.Item</code> to cache.
     *
     * @param item a Cache.Item
     */
    private void _add(Cache.Item item) {
        // put to priority set
        if (!priority.add(item)) {
            // priority refused an item that compares equal (same reschedule time and key), so
            // messages and cached stay as they were.
            return;
        }

        String sequenceID = item.getSequenceId();
        long messageNumber = item.getMessageNumber();
        // The key is the sequence ID followed by the decimal message number, e.g. "seqA" and 7
        // give "seqA7".
        messages.put(ItemImpl.createKey(sequenceID, messageNumber), item);
        // update cached messages - sequenceID>cached messages
        LongSet cm = (LongSet) cached.get(sequenceID);
        if (cm == null) {
            cm = new LongSet();
            cached.put(sequenceID, cm);
        }
        cm.add(messageNumber);
    }

    /**
     * Add a <code>Item</code> to cache.
     *
     * @param item a Cache.Item
     */
    public final void add(Cache.Item item) {
        lock();
        try {
            // max size settled
            Cache.Item old = null;
            // With a limit set, an item scheduled after the current last one is dropped. Example
            // with size 2 and times 10 and 20 cached: time 30 is rejected, while time 15 is added,
            // the set grows to 3, and the old last entry (time 20) is evicted below.
            if (size > 0 && !priority.isEmpty()) {
                old = (Cache.Item) priority.last();
                // item is to be rescheduled later than last one in cache
                if (item.getTimeToReschedule() > old.getTimeToReschedule()) {
                    return;
                }
            }

            // add to cache
            _add(item);

            // if cache is full, remove last time to reschedule
            if (size > 0 && old != null && priority.size() > size) {
                // Eviction goes through delete(Item) so messages and cached stay in step, and the
                // reentrant lock allows the nested lock call. If the cache was empty before the
                // add, old is null and nothing is evicted.
                delete(old);
            }

        }
        finally {
            unlock();
        }
    }

    /**
     * Add a <code>Message</code> to cache.
     *
     * @param msg a <code>Message</code> value
     * @param time a <code>long</code> time to reschedule in ms
     */
    public final void add(Message msg, long time) {
        lock();
        try {
            // newItem picks soft or strong wrapping from isLossy before add(Item) applies the size
            // rules.
            Cache.Item item = newItem(msg, time);
            add(item);
        }
        finally {
            unlock();
        }
    }

    /**
     * Returns merged metadatas from cache and persistent store. Cached combination of sequence and message
     * numbers are excluded to retrieve from store.
     */
    public final Iterator getMetaData(String sequenceID, LongSet msgNums, PersistentSourceStore store) {
        lock();
        try {

            // get cached message numbers for sequence
            LongSet cm = (LongSet) cached.get(sequenceID);
            // A sequence with nothing cached uses an empty set, so every requested number is
            // looked up in the store.
            if (cm == null) {
                cm = new LongSet();
            }

            // compute message numbers not in cache
            LongSet nl = new LongSet(msgNums);
            // Example: request {1-5} with cached {2-3} leaves {1,4,5} to fetch from the store, and
            // the cache supplies 2 and 3.
            nl.difference(cm);

            // result archive
            Set result = new HashSet();

            // get data from store
            if (!nl.isEmpty()) {

                Iterator it;
                try {
                    // getMetaData declares no checked exceptions, so a store failure is logged and
                    // rethrown wrapped; the finally block still releases the lock.
                    it = store.selectMetadata(sequenceID, nl, Message.class.getClassLoader());
                }
                catch (PersistentStoreException e) {
                    log.error("Perstistent store exception thrown: " +
                            e.getMessage(), e);
                    throw new RuntimeWrappedException(e);
                }
                while (it.hasNext()) {
                    Externalizable metaData = (Externalizable) it.next();
                    // Results gather in a HashSet, so the returned iterator has no set order, and
                    // metadata objects that are equal to each other appear once.
                    result.add(metaData);
                }
            }

            // get data from cache
            nl = LongSet.intersection(cm, msgNums);
            Iterator it = nl.getPoints();
            while (it.hasNext()) {

                LongSet.LongPoint lp = (LongSet.LongPoint) it.next();

                long first = lp.getLower();
                long last = lp.getUpper();

                for (long mn = first; mn <= last; mn++) {
                    Item item = (Item) messages.get(ItemImpl.createKey(sequenceID, mn));
                    // Metadata is read from the ItemImpl, which holds it strongly, so it is still
                    // there after a soft item's message has been cleared.
                    result.add(item.getMetaData());
                }
            }

            // The iterator runs over a set built in this call, so the caller can keep using it
            // after the lock is released.
            return result.iterator();
        }
        finally {
            unlock();
        }
    }

    /**
     * Does the same work as delete(String): drops the sequence's number set, then removes each
     * keyed item from messages and priority, and returns early when the sequence has nothing
     * cached.
     */
    public final void remove(String sid) {
        lock();
        try {

            LongSet ml = (LongSet) cached.remove(sid);
            if (ml == null) {
                return;
            }

            Iterator it = ml.getPoints();
            while (it.hasNext()) {
                LongSet.LongPoint lp = (LongSet.LongPoint) it.next();
                for (long m = lp.getLower(); m <= lp.getUpper(); m++) {
                    Item old = (Item) messages.remove(ItemImpl.createKey(sid, m));
                    priority.remove(old);
                }
            }
        }
        finally {
            unlock();
        }
    }

    public void clear() {
        lock();
        try {
            priority.clear();
            messages.clear();
            cached.clear();
        }
        finally {
            unlock();
        }
    }

    public final boolean isEmpty() {
        // Reads priority without taking the lock; refill calls this while it already holds the
        // lock.
        return priority.isEmpty();
    }

    public final void lock() {
        lock.lock();
    }

    public final void unlock() throws IllegalMonitorStateException {
        lock.unlock();
    }

    /**
     * The await and signal methods pass straight to the condition created from the cache lock in
     * the constructor, so callers pair them with lock and unlock.
     */
    public final void await() throws IllegalMonitorStateException, InterruptedException {
        condition.await();
    }

    public final void await(long milliseconds) throws IllegalMonitorStateException, InterruptedException {
        condition.await(milliseconds);
    }

    public final void signal() throws IllegalMonitorStateException {
        condition.signal();
    }

    public final void signalAll() throws IllegalMonitorStateException {
        condition.signalAll();
    }

    public Cache.Item newItem(Message message, long timeToReschedule) {
        // Lossy mode keeps the message behind a soft reference that the garbage collector may
        // clear under memory pressure. Key, time and metadata stay in the delegate, so ordering
        // and lookups keep working.
        if (isLossy) {
            return new SoftItem(message, timeToReschedule);
        }
        return new StrongItem(message, timeToReschedule);
    }

    /**
     * begin and commit do nothing, because changes go into the maps at once; only rollback acts.
     */
    public void begin() {
        // noop
    }

    public void commit() {
        // noop
    }

    public void rollback() {
        // drop cached state by clearing the cache
        clear();
    }

    // strong reference item
    public static class StrongItem implements Cache.Item {

        private ItemImpl delegate;

        /**
         * This message is held strongly next to the delegate, so getMessage returns it for as long
         * as the item exists.
         */
        private Message message;

        public final ItemImpl getDelegate() {

            return delegate;
        }

        public StrongItem(Message message, long timeToReschedule) {

            this.message = message;
            delegate = new ItemImpl(message, timeToReschedule);
        }

        public final long getMessageNumber() {
            return delegate.getMessageNumber();
        }

        public final Externalizable getMetaData() {
            return delegate.getMetaData();
        }

        public final String getSequenceId() {
            return delegate.getSequenceId();
        }

        public final long getTimeToReschedule() {
            return delegate.getTimeToReschedule();
        }

        public final Message getMessage() {

            return message;
        }

        public String createKey() {
            return delegate.createKey();
        }

        public final int compareTo(Object o) {
            // Ordering, equality and hashing all go to the ItemImpl delegates, so a StrongItem and
            // a SoftItem with the same sequence, number and time compare as 0 and are equal.
            return delegate.compareTo(((Cache.Item) o).getDelegate());
        }

        public final int hashCode() {

            return delegate.hashCode();
        }

        public final boolean equals(Object o) {
            return delegate.equals(((Cache.Item) o).getDelegate());
        }

        public final String toString() {
            return delegate.toString();
        }

    }

    public static class SoftItem extends SoftReference implements Cache.Item {

        private ItemImpl delegate;

        public final ItemImpl getDelegate() {

            return delegate;
        }


        public SoftItem(Message message, long timeToReschedule) {

            // The message itself becomes the soft referent, so only it can be collected, not the
            // delegate's fields.
            super(message);

            delegate = new ItemImpl(message, timeToReschedule);
        }

        public final long getMessageNumber() {
            return delegate.getMessageNumber();
        }

        public final Externalizable getMetaData() {
            return delegate.getMetaData();
        }

        public final String getSequenceId() {
            return delegate.getSequenceId();
        }

        public final long getTimeToReschedule() {
            return delegate.getTimeToReschedule();
        }

        public final Message getMessage() {

            // Returns null once the garbage collector has cleared the soft referent, so callers
            // must handle a missing message.
            return (Message) get();
        }

        public String createKey() {
            return delegate.createKey();
        }

        public final int compareTo(Object o) {
            return delegate.compareTo(((Cache.Item) o).getDelegate());
        }

        public final int hashCode() {

            return delegate.hashCode();
        }

        public final boolean equals(Object o) {
            return delegate.equals(((Cache.Item) o).getDelegate());
        }

        public final String toString() {
            return delegate.toString();
        }

    }

    /**
     * Cache item delegate.
     */
    static class ItemImpl implements Comparable {

        private String sequenceId;
        private long messageNumber;
        private long timeToReschedule;
        private Externalizable metaData;

        private int hashCode;

        static final String createKey(String sequenceID, long messageNumber) {
            return sequenceID + messageNumber;
        }

        public String createKey() {
            return createKey(sequenceId, messageNumber);
        }

        public ItemImpl(Message message, long timeToReschedule) {

            sequenceId = message.getSequenceId();
            messageNumber = message.getMessageNumber();
            metaData = message.getMetadata();
            this.timeToReschedule = timeToReschedule;

            // The key hash is computed once, because sequence ID and message number are fixed at
            // construction.
            hashCode = createKey(sequenceId, messageNumber).hashCode();
        }

        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ItemImpl)) {
                return false;
            }
            ItemImpl i = (ItemImpl) o;
            // Differing cached hashes mean differing keys, which gives a cheap early exit before
            // comparing number and sequence ID; reschedule time plays no part in equality.
            if (hashCode != i.hashCode) {
                return false;
            }
            if (messageNumber != i.messageNumber) {
                return false;
            }
            if (!sequenceId.equals(i.sequenceId)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return hashCode;
        }

        public final int compareTo(Object o) {
            ItemImpl q = (ItemImpl) o;
            // An earlier reschedule time sorts first. Equal times fall back to string order of the
            // keys, e.g. "s10" comes before "s9" because '1' < '9'.
            long diff = timeToReschedule - q.timeToReschedule;
            if (diff == 0) {
                return createKey().compareTo(q.createKey());
            }
            return diff < 0 ? -1 : 1;
        }

        public final long getMessageNumber() {
            return messageNumber;
        }

        public final Externalizable getMetaData() {
            return metaData;
        }

        public final String getSequenceId() {
            return sequenceId;
        }

        public final long getTimeToReschedule() {
            return timeToReschedule;
        }


        public final String toString() {
            return sequenceId + " - " + messageNumber;
        }

    }

}
