package org.ixretia.wasp.sequence;

import java.io.Serializable;

import org.garnetor.util.LongSet;

/**
 * What the provider keeps of a sequence: the numbers of the messages received and delivered
 * (acknowledged, for an output sequence). Changed in transactions with the sequence.
 */
public class SequenceProviderData implements Serializable {

    static final long serialVersionUID = 1L;

    private LongSet received = new LongSet();

    private LongSet delivered = new LongSet();

    private transient LongSet receivedClone;

    private transient LongSet deliveredClone;

    public LongSet getReceived() {
        return received;
    }

    public LongSet getDelivered() {
        return delivered;
    }

    public void begin() {
        receivedClone = new LongSet(received);
        deliveredClone = new LongSet(delivered);
    }

    public void commit() {
        receivedClone = null;
        deliveredClone = null;
    }

    public void rollback() {
        if (receivedClone != null) {
            received = receivedClone;
            delivered = deliveredClone;
        }
    }
}
