package org.ixretia.wasp.sequence.messagestore.management;

import java.util.Collection;

import org.ixretia.wasp.sequence.PersistentStoreException;

/**
 * What the console reads of a persistent message store: the messages stored for a sequence.
 */
public interface PersistentMessageStoreManagement {

    /**
     * A stored message and its state in the store.
     */
    public interface PersistentMessageData {

        public long getMessageNumber();

        /**
         * Whether its sequence is blocked, so that none of its messages is taken.
         */
        public boolean isBlocked();

        /**
         * Whether it is being handled.
         */
        public boolean isActive();

        public Object getMessage();
    }

    /**
     * A message sent, kept until it is acknowledged.
     */
    public interface PersistentSourceMessageData extends PersistentMessageData {

        /**
         * When it is sent again, in milliseconds since the epoch.
         */
        public long getTimeToReschedule();
    }

    /**
     * A message received, kept until it is delivered.
     */
    public interface PersistentDestinationMessageData extends PersistentMessageData {

        /**
         * Whether it may be delivered; an unmarked message waits for the ones before it.
         */
        public boolean isMarked();

        /**
         * In milliseconds since the epoch.
         */
        public long getTimeWhenReceived();
    }

    /**
     * Returns the messages (PersistentMessageData) stored for the sequence of the instance, in the
     * order of their numbers; their classes are loaded by the loader (null: the store's).
     */
    public Collection select(String sequenceId, String instanceName, ClassLoader loader)
        throws PersistentStoreException;
}
