package org.ixretia.wasp.sequence.messagestore;

import java.io.Externalizable;
import java.util.Iterator;

import org.garnetor.util.LongSet;
import org.ixretia.wasp.sequence.PersistentStoreException;

/**
 * The messages sent in output sequences, kept until they are acknowledged.
 */
public interface PersistentSourceStore extends PersistentMessageStore {

    public void insert(String sequenceId, long messageNumber, Object message, Externalizable metadata, long time)
        throws PersistentStoreException;

    public void delete(String sequenceId, LongSet messageNumbers) throws PersistentStoreException;

    /**
     * Makes the message wait again, due at the time.
     */
    public void updateTimeToReschedule(String sequenceId, long messageNumber, long time) throws PersistentStoreException;

    /**
     * Returns the metadata of the messages of the numbers.
     */
    public Iterator selectMetadata(String sequenceId, LongSet messageNumbers, ClassLoader loader)
        throws PersistentStoreException;
}
