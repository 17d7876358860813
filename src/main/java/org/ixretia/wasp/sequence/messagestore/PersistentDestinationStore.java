package org.ixretia.wasp.sequence.messagestore;

import org.ixretia.wasp.sequence.PersistentStoreException;

/**
 * The messages received in input sequences, kept until they are delivered. A message that is not
 * marked waits for the one before it (in-order delivery).
 */
public interface PersistentDestinationStore extends PersistentMessageStore {

    public void insert(String sequenceId, long messageNumber, Object message, boolean marked, long time)
        throws PersistentStoreException;

    public void delete(String sequenceId, long messageNumber) throws PersistentStoreException;

    public void setMarked(String sequenceId, long messageNumber) throws PersistentStoreException;
}
