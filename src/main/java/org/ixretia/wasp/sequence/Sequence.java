/*
 * Defines the abstract sequence of numbered messages, with type-safe enumerations for the state of
 * a sequence and of a single message. The static getActiveOutputSequence reads the current call
 * context and delegates to ISequence, which keeps the active output sequence per thread inside the
 * context data. Concrete subclasses supply identity, direction, state, expiry, length and message
 * confirmation.
 */
package org.ixretia.wasp.sequence;

import java.util.Date;

import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.Current;

/**
 * A sequence of messages between two parties, in one direction (output: sent by this side).
 */
public abstract class Sequence {

    /**
     * The state of a sequence.
     */
    public static final class State {

        /**
         * Each state's int equals its index in ALL, and fromValue relies on that. SequenceData
         * stores the int, so reordering or inserting states changes how stored sequences read
         * back.
         */
        public static final State OPEN = new State(0, "OPEN");
        public static final State DELIVERED = new State(1, "DELIVERED");
        public static final State COMPLETE = new State(2, "COMPLETE");
        public static final State BROKEN = new State(3, "BROKEN");
        public static final State DESTROYED = new State(4, "DESTROYED");

        private static final State[] ALL = {OPEN, DELIVERED, COMPLETE, BROKEN, DESTROYED};

        private final int value;

        private final String name;

        private State(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public static State fromValue(int value) {
            // Rejects values outside the table instead of indexing past it; for example, 3 gives
            // BROKEN and 5 throws.
            if (value < 0 || value >= ALL.length) {
                throw new IllegalArgumentException("No sequence state " + value);
            }
            return ALL[value];
        }

        public String toString() {
            return name;
        }
    }

    /**
     * The state of a message of a sequence.
     */
    public static final class MessageState {

        /**
         * Compared by identity only, with no int value or lookup, unlike State.
         */
        public static final MessageState NOT_PRESENT = new MessageState("NOT_PRESENT");
        public static final MessageState NOT_DELIVERED = new MessageState("NOT_DELIVERED");
        public static final MessageState DELIVERED = new MessageState("DELIVERED");

        private final String name;

        private MessageState(String name) {
            this.name = name;
        }

        public String toString() {
            return name;
        }
    }

    /**
     * Returns the output sequence active for the current call, or null.
     */
    public static Sequence getActiveOutputSequence() {
        CallContext callContext = Current.getCallContext();
        // Without a call context on this thread there is no context data to look in, so null is
        // returned before ISequence is asked.
        if (callContext == null) {
            return null;
        }
        // Also null when no sequence was set on this thread, since the ThreadLocal kept in the
        // context data holds one value per thread.
        return ISequence.getActiveOutputSequence(callContext.getContextData());
    }

    public abstract String getID();

    public abstract boolean isOutput();

    public abstract State getState();

    public abstract void setState(State state) throws SequenceException;

    public abstract void abort() throws SequenceException;

    public abstract void expire() throws SequenceException;

    public abstract boolean isExpired();

    public abstract Date getExpires();

    public abstract void setExpires(Date expires) throws SequenceException;

    public abstract long getLength();

    public abstract void setLength(long length) throws SequenceException;

    public abstract long getCurrentLength();

    public abstract void setLastMessage() throws SequenceException;

    public abstract MessageState getMessageState(long messageNumber) throws SequenceException;

    public abstract boolean isActive();

    public abstract void setActive(boolean active) throws SequenceException;

    public abstract void confirmMessage(long messageNumber) throws SequenceException;

    public abstract void confirmCurrentMessage() throws SequenceException;

    public abstract long getCurrentMessageNumber();

    public abstract void setExplicitConfirmation(boolean explicitConfirmation) throws SequenceException;

    public abstract boolean isExplicitConfirmation();
}
