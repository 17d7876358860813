package com.ixretia.wasp.sequence;

import java.io.Externalizable;

import org.ixretia.wasp.sequence.PersistentStoreException;
import org.ixretia.wasp.sequence.messagestore.PersistentSourceStore;

/**
 * The messages sent, as files under the server's root (by default work/messages/source).
 */
public class PersistentSourceStoreImpl extends PersistentMessageStoreImpl implements PersistentSourceStore {

    protected String defaultDirectory() {
        return "work/messages/source";
    }

    protected Class storeInterface() {
        return PersistentSourceStore.class;
    }

    public void insert(String sequenceId, long messageNumber, Object message, Externalizable metadata, long time)
        throws PersistentStoreException {
        insert(sequenceId, messageNumber, message, metadata, true, time);
    }
}
