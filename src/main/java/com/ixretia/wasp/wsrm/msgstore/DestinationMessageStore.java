package com.ixretia.wasp.wsrm.msgstore;

import org.garnetor.util.LongSet;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.SequenceException;
import org.ixretia.wasp.transaction.CompletionException;
import org.ixretia.wasp.transaction.ResourceOperationException;

/**
 * The store of the messages received, until they are delivered; in Context under NAME.
 */
public interface DestinationMessageStore extends MessageStore {

    public static final String NAME = "com.ixretia.wasp.wsrm.msgstore.DestinationMessageStore";

    /**
     * The message was delivered: it is deleted and the next one may follow.
     */
    void delete(ISequence sequence, long messageNumber)
        throws ResourceOperationException, CompletionException, SequenceException;

    LongSet getReceivedMessageNumbers(ISequence sequence)
        throws ResourceOperationException, CompletionException, SequenceException;
}
