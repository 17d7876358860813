package org.ixretia.wasp.sequence.management;

import java.util.Collection;

import org.ixretia.wasp.sequence.PersistentStoreException;

/**
 * What the console reads of the persistent sequence store: the stored sequences
 * (PersistentSequenceStore.SequenceData) of a server instance.
 */
public interface PersistentSequenceStoreManagement {

    /**
     * The direction of a sequence: OUTPUT for the messages sent, INPUT for those received.
     */
    public static final class SequenceDirection {

        public static final SequenceDirection OUTPUT = new SequenceDirection(true);

        public static final SequenceDirection INPUT = new SequenceDirection(false);

        private final boolean output;

        private SequenceDirection(boolean output) {
            this.output = output;
        }

        public boolean isOutput() {
            return output;
        }
    }

    /**
     * Returns every sequence stored for the instance.
     */
    public Collection selectAll(String instanceName) throws PersistentStoreException;

    /**
     * Returns the sequence of the id and direction stored for the instance; empty when there is
     * none.
     */
    public Collection selectById(String id, SequenceDirection direction, String instanceName)
        throws PersistentStoreException;
}
