package org.ixretia.wasp.sequence;

/**
 * Told of the changes of the sequences of an endpoint or a client.
 */
public interface SequenceListener {

    public void onCreate(ISequence sequence);

    public void onDelivered(ISequence sequence, Sequence.State previousState);

    public void onComplete(ISequence sequence, Sequence.State previousState);

    public void onBroken(SequenceException exception, Sequence.State previousState);
}
