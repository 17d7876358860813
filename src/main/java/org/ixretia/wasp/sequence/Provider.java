package org.ixretia.wasp.sequence;

import org.ixretia.wasp.transaction.CompletionException;
import org.ixretia.wasp.transaction.ResourceOperationException;

/**
 * A protocol that carries sequences (such as WS-ReliableMessaging), told of their life by the
 * sequence registry.
 */
public interface Provider {

    public void onCreate(ISequence sequence) throws SequenceException;

    public void onBroken(String sequenceId, boolean output) throws SequenceException;

    public Sequence.MessageState getMessageState(ISequence sequence, long messageNumber)
        throws ResourceOperationException, SequenceException, CompletionException;

    public void blockSequence(ISequence sequence, boolean block) throws SequenceException;

    public void onMessageConfirmation(ISequence sequence, long messageNumber)
        throws ResourceOperationException, SequenceException;
}
