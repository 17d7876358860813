package com.ixretia.wasp.wsrm.msgstore;

import java.util.Iterator;

import org.garnetor.util.LongSet;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.SequenceException;
import org.ixretia.wasp.transaction.CompletionException;
import org.ixretia.wasp.transaction.ResourceOperationException;

import com.ixretia.wasp.wsrm.provider.InvalidAcknowledgementFault;

/**
 * The store of the messages sent, until they are acknowledged; in Context under NAME.
 */
public interface SourceMessageStore extends MessageStore {

    public static final String NAME = "com.ixretia.wasp.wsrm.msgstore.SourceMessageStore";

    /**
     * Deletes the acknowledged messages; returns the metadata of those deleted.
     */
    Iterator delete(ISequence sequence, LongSet messageNumbers)
        throws InvalidAcknowledgementFault, ResourceOperationException, CompletionException, SequenceException;

    /**
     * Sends the message again after the retransmission interval.
     */
    void reschedule(com.ixretia.wasp.wsrm.provider.Message message)
        throws ResourceOperationException, CompletionException, SequenceException;
}
