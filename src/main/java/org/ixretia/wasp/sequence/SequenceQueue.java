package org.ixretia.wasp.sequence;

/**
 * Sequences waiting for a time; the key is the time negated (a larger key comes sooner).
 */
public interface SequenceQueue {

    public void insert(ISequence sequence, long key);

    public void update(ISequence sequence, long key);

    public void start();

    public void stop();
}
