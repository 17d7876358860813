package org.ixretia.wasp.sequence;

import java.util.Map;

import org.ixretia.wasp.transaction.LockableResource;
import org.ixretia.wasp.webservice.Processing;

/**
 * The runtime's side of a sequence: its provider, its owner, the provider's data, and the
 * transactions its changes run in.
 */
public abstract class ISequence extends Sequence implements LockableResource {

    /** The key of the call context data under which the active output sequence is kept. */
    private static final String OUTPUT_KEY = "sequence.output";

    /**
     * Returns the active output sequence of the context data (kept per thread), or null.
     */
    public static ISequence getActiveOutputSequence(Map contextData) {
        ThreadLocal active = (ThreadLocal) contextData.get(OUTPUT_KEY);
        return active == null ? null : (ISequence) active.get();
    }

    /**
     * Makes the sequence (or none) the active output sequence of the context data for this
     * thread.
     */
    public static void setActiveOutputSequence(ISequence sequence, Map contextData) {
        ThreadLocal active = (ThreadLocal) contextData.get(OUTPUT_KEY);
        if (active == null) {
            if (sequence == null) {
                return;
            }
            active = new ThreadLocal();
            contextData.put(OUTPUT_KEY, active);
        }
        active.set(sequence);
    }

    public abstract String getProviderName();

    public abstract void setProviderName(String providerName) throws SequenceException;

    public abstract Processing getProcessing();

    public abstract SequenceProviderData getProviderData();

    public abstract void setCurrentLength(long currentLength) throws SequenceException;

    public abstract void setCurrentMessageNumber(long currentMessageNumber) throws SequenceException;

    public abstract boolean isLastMessage();

    public abstract String getEndpointPath();

    public abstract long getProcessingId();

    public abstract void release() throws SequenceException;

    public abstract void setCacheKeyReference(Object cacheKeyReference);
}
