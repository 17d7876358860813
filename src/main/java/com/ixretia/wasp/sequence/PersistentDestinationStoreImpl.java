/*
 * Two rules set the received-messages store apart from the shared base class. Each stored message
 * carries the caller's mark, which decides whether select(count, loader) can return it. Its time
 * is reported to the console as the time the message was received.
 */
package com.ixretia.wasp.sequence;

import org.ixretia.wasp.sequence.PersistentStoreException;
import org.ixretia.wasp.sequence.messagestore.PersistentDestinationStore;
import org.ixretia.wasp.sequence.messagestore.management.PersistentMessageStoreManagement;

/**
 * The messages received, as files under the server's root (by default work/messages/destination).
 */
public class PersistentDestinationStoreImpl extends PersistentMessageStoreImpl implements PersistentDestinationStore {

    /**
     * Uses work/messages/destination when the section names no folder, and registers the store
     * under PersistentDestinationStore.
     */
    public PersistentDestinationStoreImpl() {
        super("work/messages/destination", PersistentDestinationStore.class);
    }

    /**
     * Gives the console the destination kind of data, which adds the mark and the received time.
     */
    protected MessageData messageData(Entry entry, boolean blocked, Object message) {
        return new DestinationMessageData(entry, blocked, message);
    }

    static class DestinationMessageData extends MessageData
        implements PersistentMessageStoreManagement.PersistentDestinationMessageData {

        DestinationMessageData(Entry entry, boolean blocked, Object message) {
            super(entry, blocked, message);
        }

        public boolean isMarked() {
            return marked;
        }

        /**
         * This is the entry's time field, the same value that orders waiting messages in
         * select(count, loader).
         */
        public long getTimeWhenReceived() {
            return time;
        }
    }

    /**
     * Received messages carry no metadata, so null is written in its place; an unmarked message is
     * stored but select(count, loader) leaves it out until setMarked is called.
     */
    public void insert(String sequenceId, long messageNumber, Object message, boolean marked, long time)
        throws PersistentStoreException {
        insert(sequenceId, messageNumber, message, null, marked, time);
    }
}
