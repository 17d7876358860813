package com.ixretia.wasp.sequence;

import org.ixretia.wasp.sequence.PersistentStoreException;
import org.ixretia.wasp.sequence.messagestore.PersistentDestinationStore;

/**
 * The messages received, as files under the server's root (by default work/messages/destination).
 */
public class PersistentDestinationStoreImpl extends PersistentMessageStoreImpl implements PersistentDestinationStore {

    protected String defaultDirectory() {
        return "work/messages/destination";
    }

    protected Class storeInterface() {
        return PersistentDestinationStore.class;
    }

    public void insert(String sequenceId, long messageNumber, Object message, boolean marked, long time)
        throws PersistentStoreException {
        insert(sequenceId, messageNumber, message, null, marked, time);
    }
}
