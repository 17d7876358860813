/*
 * Declares a store of sequences keyed by id and direction, with lookups by id, id prefix or
 * endpoint path. Sequences go in as ISequence through insert and update, and come back as
 * SequenceData snapshots whose fields are copied when the snapshot is built.
 */
package org.ixretia.wasp.sequence;

import java.io.Serializable;
import java.util.List;

/**
 * Where sequences are kept beyond a restart; in Context under this interface's name.
 */
public interface PersistentSequenceStore {

    public void insertSequence(ISequence sequence) throws PersistentStoreException;

    public void updateSequence(ISequence sequence) throws PersistentStoreException;

    public void removeSequence(String id, boolean output) throws PersistentStoreException;

    public SequenceData getSequence(String id, boolean output) throws PersistentStoreException;

    /**
     * Returns a sequence whose id starts with the prefix, or null.
     */
    public SequenceData findSequence(String prefix, boolean output) throws PersistentStoreException;

    /**
     * Returns the sequences (SequenceData) whose ids start with the prefix.
     */
    public List findSequences(String prefix, boolean output) throws PersistentStoreException;

    /**
     * Returns the ids of the sequences of the endpoint at the path.
     */
    public String[] findSequenceIDs(String endpointPath) throws PersistentStoreException;

    /**
     * The stored fields of a sequence.
     */
    public static class SequenceData implements Serializable {

        static final long serialVersionUID = 1L;

        /**
         * Id and output together identify a stored sequence, matching the pair that removeSequence
         * and getSequence take.
         */
        private final String id;
        private final boolean output;
        private final String endpointPath;
        private final String providerName;
        /**
         * The state is kept as its int value; Sequence.State.fromValue turns it back and throws
         * for a value outside 0 to 4.
         */
        private final int state;
        /**
         * Kept as milliseconds from Date.getTime. The constructor calls getExpires without a null
         * check, so a sequence must have an expiry date to be stored.
         */
        private final long expires;
        private final boolean expired;
        private final boolean explicitConfirmation;
        private final long length;
        private final long currentLength;
        private final boolean lastMessage;
        /**
         * The provider data is held by reference, not copied, so changes to that object show
         * through the snapshot; getProviderMetadata returns it typed as Object.
         */
        private final Serializable providerMetadata;
        private final long processingId;

        /**
         * The values are read once, here, and later changes to the sequence's own fields are not
         * reflected.
         */
        public SequenceData(ISequence sequence) {
            id = sequence.getID();
            output = sequence.isOutput();
            endpointPath = sequence.getEndpointPath();
            providerName = sequence.getProviderName();
            state = sequence.getState().getValue();
            expires = sequence.getExpires().getTime();
            expired = sequence.isExpired();
            explicitConfirmation = sequence.isExplicitConfirmation();
            length = sequence.getLength();
            currentLength = sequence.getCurrentLength();
            lastMessage = sequence.isLastMessage();
            providerMetadata = sequence.getProviderData();
            processingId = sequence.getProcessingId();
        }

        public String getIdPK() {
            return id;
        }

        public boolean isOutputPK() {
            return output;
        }

        public String getEndpointPath() {
            return endpointPath;
        }

        public String getProviderName() {
            return providerName;
        }

        public int getState() {
            return state;
        }

        public long getExpires() {
            return expires;
        }

        public boolean isExpired() {
            return expired;
        }

        public boolean isExplicitConfirmation() {
            return explicitConfirmation;
        }

        public long getLength() {
            return length;
        }

        public long getCurrentLength() {
            return currentLength;
        }

        public boolean isLastMessage() {
            return lastMessage;
        }

        public Object getProviderMetadata() {
            return providerMetadata;
        }

        public long getProcessingId() {
            return processingId;
        }
    }
}
