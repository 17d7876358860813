package org.ixretia.wasp.sequence;

/**
 * A sequence operation failed.
 */
public class SequenceException extends Exception {

    private Sequence sequence;

    public SequenceException(String message) {
        super(message);
    }

    public SequenceException(Throwable cause) {
        super(cause);
    }

    public SequenceException(String message, Sequence sequence) {
        super(message);
        this.sequence = sequence;
    }

    /**
     * Returns the sequence the failure concerns, or null.
     */
    public Sequence getSequence() {
        return sequence;
    }
}
