/*
 * This is the sent-messages store, built on the shared base class. Every message is stored already
 * marked, so select(count, loader) can return it as soon as its time comes first. The time is
 * shown to the console as the time to reschedule.
 */
package com.ixretia.wasp.sequence;

import java.io.Externalizable;

import org.ixretia.wasp.sequence.PersistentStoreException;
import org.ixretia.wasp.sequence.messagestore.PersistentSourceStore;
import org.ixretia.wasp.sequence.messagestore.management.PersistentMessageStoreManagement;

/**
 * The messages sent, as files under the server's root (by default work/messages/source).
 */
public class PersistentSourceStoreImpl extends PersistentMessageStoreImpl implements PersistentSourceStore {

    /**
     * Uses work/messages/source when the section names no folder, and registers the store under
     * PersistentSourceStore.
     */
    public PersistentSourceStoreImpl() {
        super("work/messages/source", PersistentSourceStore.class);
    }

    protected MessageData messageData(Entry entry, boolean blocked, Object message) {
        return new SourceMessageData(entry, blocked, message);
    }

    static class SourceMessageData extends MessageData
        implements PersistentMessageStoreManagement.PersistentSourceMessageData {

        SourceMessageData(Entry entry, boolean blocked, Object message) {
            super(entry, blocked, message);
        }

        /**
         * The entry's time, which updateTimeToReschedule changes and select(count, loader) sorts
         * by.
         */
        public long getTimeToReschedule() {
            return time;
        }
    }

    /**
     * The metadata is kept in the index and returned by selectMetadata without reading the message
     * file.
     */
    public void insert(String sequenceId, long messageNumber, Object message, Externalizable metadata, long time)
        throws PersistentStoreException {
        insert(sequenceId, messageNumber, message, metadata, true, time);
    }
}
