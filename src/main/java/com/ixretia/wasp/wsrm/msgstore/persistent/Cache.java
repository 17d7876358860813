/*
 * Declares an in-memory message cache with its own lock and wait/signal condition, ordered by
 * reschedule time and keyed by sequence ID plus message number. Items enter one at a time, in bulk
 * from persistent message records, or through refill from a persistent store. They leave per item,
 * per sequence, or per set of message numbers. Metadata queries can merge cached entries with a
 * persistent source store, and callers can lock the cache around compound steps and wait or signal
 * on it.
 */
package com.ixretia.wasp.wsrm.msgstore.persistent;

import com.ixretia.wasp.wsrm.provider.Message;

import java.io.Externalizable;
import java.util.Iterator;

import org.garnetor.util.LongSet;
import org.ixretia.wasp.sequence.PersistentStoreException;
import org.ixretia.wasp.sequence.messagestore.PersistentMessageStore;
import org.ixretia.wasp.sequence.messagestore.PersistentSourceStore;
import org.ixretia.wasp.transaction.LockableResource;

public interface Cache extends LockableResource {

    int getSize();

    int getRefillSize();

    int getFillSize();

    boolean isLossy();

    Item first();

    void fill(Iterator messageRecords);

    void delete(String sequenceID);

    void delete(String sequenceID, LongSet messageNumbers);

    void delete(Item item);

    void refill(PersistentMessageStore persistentMessageStore) throws PersistentStoreException;

    /**
     * Puts specified item in message cache. If the cache size is limited, only
     * items rescheduled no later than the last cached one are added.
     */
    void add(Item item);

    void add(Message message, long timeToReschedule);

    Iterator getMetaData(String sequenceID, LongSet msgNumbers, PersistentSourceStore store);

    void remove(String sequenceID);

    void clear();

    boolean isEmpty();

    void lock();

    void unlock() throws IllegalMonitorStateException;

    void await() throws IllegalMonitorStateException, InterruptedException;

    void await(long milliseconds) throws IllegalMonitorStateException, InterruptedException;

    void signal() throws IllegalMonitorStateException;

    void signalAll() throws IllegalMonitorStateException;

    Item newItem(Message message, long timeToReschedule);

    /**
     * Cache item interface.
     */
    public static interface Item extends Comparable {

        long getMessageNumber();

        Externalizable getMetaData();

        String getSequenceId();

        long getTimeToReschedule();

        Message getMessage();

        String createKey();

        /**
         * Ordering and equality of items go through this delegate, so items of different wrapper
         * classes compare against each other.
         */
        CacheImpl.ItemImpl getDelegate();

    }

}
