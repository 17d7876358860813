package org.ixretia.wasp.sequence.messagestore;

import java.util.Iterator;

import org.ixretia.wasp.sequence.PersistentStoreException;

/**
 * The messages of sequences kept on disk until they are done with. A message waiting is one that
 * is neither active (being handled) nor of a blocked sequence; the waiting ones are selected in
 * the order of their time.
 */
public interface PersistentMessageStore {

    /**
     * A stored message and the time it is due.
     */
    public interface MessageRecord {

        public Object getMessage();

        public long getTime();
    }

    /**
     * Returns up to count waiting messages (MessageRecords), the earliest first.
     */
    public Iterator select(int count, ClassLoader loader) throws PersistentStoreException;

    /**
     * Returns the message, or null.
     */
    public Object select(String sequenceId, long messageNumber, ClassLoader loader) throws PersistentStoreException;

    public void setActive(String sequenceId, long messageNumber) throws PersistentStoreException;

    public void setBlocked(String sequenceId, boolean blocked) throws PersistentStoreException;

    public void deleteAll(String sequenceId) throws PersistentStoreException;
}
