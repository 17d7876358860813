package com.ixretia.wasp.wsrm.msgstore;

import com.ixretia.wasp.wsrm.provider.LastMessageNumberExceededFault;
import com.ixretia.wasp.wsrm.provider.Message;

import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.Sequence;
import org.ixretia.wasp.sequence.SequenceException;
import org.ixretia.wasp.transaction.CompletionException;
import org.ixretia.wasp.transaction.ResourceOperationException;

/**
 * Store of reliable-messaging messages. Blocking and expiry act on a whole sequence. Message state
 * is looked up by sequence plus message number.
 */
public interface MessageStore {

    /**
     * Add new message to store.
     */
    boolean add(com.ixretia.wasp.wsrm.provider.Message msg)
            throws ResourceOperationException, CompletionException, SequenceException,
               LastMessageNumberExceededFault;


    /**
     * Retrieve available message for any outgoing sequence.
     */
    com.ixretia.wasp.wsrm.provider.Message get()
            throws SequenceException, ResourceOperationException, CompletionException;

    /**
     * Block or Unblock all messages of given sequence.
     */
    void setBlocked(ISequence seq, boolean block)
            throws SequenceException;

    /**
     * Mark sequence as expired.
     */
    void expired(String sequenceID)
            throws SequenceException;

    /**
     * Get state of particular message.
     */
    Sequence.MessageState getMessageState(ISequence seq, long mn)
            throws ResourceOperationException, CompletionException, SequenceException;
}
