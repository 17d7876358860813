/*
 * Keeps outgoing reliable-messaging messages in a cache that is backed by a persistent source
 * store shared by every instance. add records a newly sent message, delete removes acknowledged
 * number ranges and returns their metadata, and reschedule moves a message's next retransmission
 * time. Each operation gives the sequence's invocation template a checker and a worker. The
 * checkers validate against the sequence length and delivery state. The workers register the cache
 * as a transaction resource, update the sequence's provider data, and then write to the cache and
 * the persistent store with the same values.
 */
package com.ixretia.wasp.wsrm.msgstore.persistent;

import com.garnetor.debug.Category;
import com.ixretia.wasp.sequence.SequenceImpl;
import com.ixretia.wasp.wsrm.msgstore.SourceMessageStore;
import com.ixretia.wasp.wsrm.msgstore.persistent.conf.SourceStoreConfig;
import com.ixretia.wasp.wsrm.provider.InvalidAcknowledgementFault;
import com.ixretia.wasp.wsrm.provider.LastMessageNumberExceededFault;
import com.ixretia.wasp.wsrm.provider.Message;

import java.util.Iterator;

import org.garnetor.util.LongSet;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.PersistentStoreException;
import org.ixretia.wasp.sequence.Sequence;
import org.ixretia.wasp.sequence.SequenceException;
import org.ixretia.wasp.sequence.SequenceProviderData;
import org.ixretia.wasp.sequence.messagestore.PersistentMessageStore;
import org.ixretia.wasp.sequence.messagestore.PersistentSourceStore;
import org.ixretia.wasp.transaction.Checker;
import org.ixretia.wasp.transaction.CompletionException;
import org.ixretia.wasp.transaction.ResourceOperationException;
import org.ixretia.wasp.transaction.Template;
import org.ixretia.wasp.transaction.Worker;

public class SourceMessageStoreImpl extends MessageStoreImpl implements
        SourceMessageStore {

    private final static Category log = Category
            .getCategory(SourceMessageStoreImpl.class.getName());

    /**
     * Static, so every instance shares it; _getStore returns it and add, delete and reschedule
     * write to it directly, so it must be assigned before any of them runs.
     */
    static PersistentSourceStore sourceStore;

    public SourceMessageStoreImpl(SourceStoreConfig sourceMessageStoreConfig) {
        // A null config is accepted and gives the cache a null cache config.
        cache = new CacheImpl("source", sourceMessageStoreConfig == null ? null
                : sourceMessageStoreConfig.getCache());
    }

    /* (non-Javadoc)
     * @see com.ixretia.wasp.wsrm.msgstore.SourceMessageStore#add(com.ixretia.wasp.wsrm.provider.Message)
     */
    public boolean add(final Message message) throws ResourceOperationException,
            CompletionException, SequenceException,
            LastMessageNumberExceededFault {

        // Requires the message's sequence to be a SequenceImpl; a message whose sequence is null
        // fails at getID.
        final SequenceImpl sequence = (SequenceImpl) message.getSequence();
        final String sequenceId = sequence.getID();
        final long messageNumber = message.getMessageNumber();
        // One timestamp serves both the cache item and the persistent insert, so both copies
        // record the same receive time.
        final long timeWhenReceived = System.currentTimeMillis();

        final Cache.Item item = cache.newItem(message, timeWhenReceived);

        try {
            Object res = Template.invoke(sequence,
                    new Checker() {
                        public boolean check()
                                throws LastMessageNumberExceededFault {

                            // With length 10, message 11 throws and message 10 passes; a length of
                            // -1 lets any number pass.
                            final long length = sequence.getLength();

                            // -1 means the sequence length is not limited
                            if ((length != -1L) && (messageNumber > length)) {
                                throw new LastMessageNumberExceededFault(
                                        sequenceId,
                                        sequence.isOutput(),
                                        messageNumber,
                                        new StringBuffer()
                                                .append(
                                                        "The sequence length is ")
                                                .append(length)
                                                .append(
                                                        ", the message number ")
                                                .append(messageNumber)
                                                .append(
                                                        " cannot be sent! Sequence: ")
                                                .append(sequenceId).toString());                                
                            }
                            return true;
                        }
                    }, new Worker() {

                        public Object work() throws SequenceException,
                                PersistentStoreException {

                            // registering cache resource
                            Template
                                    .registerNewResource(SourceMessageStoreImpl.this.cache);

                            // setting received
                            sequence.getProviderData().getReceived().add(
                                    messageNumber);

                            sequence.setState(Sequence.State.OPEN);

                            if (message.isLast()) {
                                // A last message fixes the length at its own number, so the
                                // checker rejects later higher numbers: last message 7 makes
                                // message 8 fail.
                                sequence.setLength(messageNumber);
                            }

                            // The cache is refilled from the persistent store before the new item
                            // goes in.
                            cache.refill(_getStore());
                            cache.add(item);

                            // signal to cache worker
                            cache.signal();
                            // Persists the message with its metadata and the same receive time,
                            // after the cache has been updated.
                            sourceStore.insert(sequenceId, messageNumber,
                                message, message.getMetadata(),
                                    timeWhenReceived);

                            return sequence;
                        }
                    }, null);

            // True only when Template.invoke returns non-null; the worker here returns the
            // sequence.
            return res == null ? false : true;

        } catch (CompletionException e) {
            // Declared exception types and runtime exceptions are rethrown unchanged; only other
            // checked exceptions reach the last handler, which logs and returns false.
            throw e;
        } catch (ResourceOperationException e) {
            throw e;
        } catch (SequenceException e) {
            throw e;
        } catch (LastMessageNumberExceededFault e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // This should never happen
            log.error(new StringBuffer().append("Should not happen ").append(e)
                    .toString());
            e.printStackTrace();
            return false;
        }
    }

    /* (non-Javadoc)
     * @see com.ixretia.wasp.wsrm.msgstore.SourceMessageStore#delete(org.ixretia.wasp.sequence.ISequence, org.garnetor.util.LongSet)
     */
    public Iterator delete(final ISequence inSequence, final LongSet intervals)
            throws InvalidAcknowledgementFault, ResourceOperationException,
            CompletionException, SequenceException {

        // Assumes the sequence is a Sequence, since the ID and lengths are read through that type.
        final String sequenceId = ((Sequence) inSequence).getID();

        try {
            return (Iterator) Template.invoke(inSequence,
                new Checker() {

                    public boolean check() throws InvalidAcknowledgementFault {

                        long currentLength = ((Sequence) inSequence)
                                .getCurrentLength();

                        // Rejects acknowledgements beyond what has been sent: with current length
                        // 4, a range whose maximum is 6 throws and one ending at 4 passes.
                        if (intervals.getMax() > currentLength) {
                            throw new InvalidAcknowledgementFault(
                                    sequenceId,
                                    ((Sequence) inSequence).isOutput(),
                                    intervals,
                                    new StringBuffer()
                                            .append(
                                                    "An acknowledge of messages ")
                                            .append(intervals)
                                            .append(
                                                    " was received, but just messages up to number ")
                                            .append(currentLength).append(
                                                    " were sent! Sequence: ")
                                            .append(sequenceId).toString());
                        }
                        return true;
                    }
                }, new SequenceImpl.Worker() {
                        public Object work() throws SequenceException {

                            // registering cache resource
                            Template
                                    .registerNewResource(SourceMessageStoreImpl.this.cache);

                            SequenceProviderData metaData = inSequence
                                    .getProviderData();
                            LongSet delivered = metaData.getDelivered();
                            // Narrows the caller's intervals to numbers not yet delivered. For
                            // example, an acknowledgement of 1-5 with 1-2 already delivered leaves
                            // 3-5, so the lookup and both deletions below touch only 3-5, and
                            // delivered becomes 1-5 afterwards.
                            intervals.difference(delivered);

                            // Metadata is fetched for the narrowed intervals before anything is
                            // deleted, with the source store passed in alongside the cache.
                            Iterator iterator = cache.getMetaData(sequenceId,
                                intervals, sourceStore);

                            // setting intervals delivered
                            delivered.union(intervals);

                            // Runs after delivered has been extended, so the state is set from the
                            // newly acknowledged numbers.
                            MessageStoreImpl._setSequenceState(inSequence,
                                    metaData);

                            // deleting from persistence
                            try {
                                // A store failure is wrapped as a SequenceException, and then the
                                // cache delete below is not reached.
                                sourceStore.delete(sequenceId, intervals);
                            } catch (PersistentStoreException e) {
                                throw new SequenceException(e);
                            }

                            // deleting from cache
                            cache.delete(sequenceId, intervals);

                            return iterator;
                        }
                }, null);

        } catch (CompletionException e) {
            throw e;
        } catch (ResourceOperationException e) {
            throw e;
        } catch (SequenceException e) {
            throw e;
        } catch (InvalidAcknowledgementFault e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // This should never happen
            log.error(new StringBuffer().append("Should not happen ").append(e)
                .toString());
            e.printStackTrace();
            // Null is returned only when an undeclared checked exception was caught and logged.
            return null;
        }
    }

    /* (non-Javadoc)
     * @see com.ixretia.wasp.wsrm.msgstore.SourceMessageStore#reschedule(com.ixretia.wasp.wsrm.provider.Message)
     */
    public void reschedule(final Message message)
            throws ResourceOperationException, CompletionException,
            SequenceException {

        final SequenceImpl sequence = (SequenceImpl) message.getSequence();
        final String sequenceId = sequence.getID();
        final long messageNumber = message.getMessageNumber();
        // The retry time is the current time plus the policy's retransmission interval: at time
        // 1000 with an interval of 500 it is 1500, and both the cache and the store get that
        // value.
        final long timeToReschedule = System.currentTimeMillis()
                + message.getPolicy().retransmissionInterval;

        sequence.invocationTemplate(new SequenceImpl.Checker() {
            public boolean check() {
                // Returns false for a broken sequence or an already delivered message number, and
                // true otherwise; unlike the checkers in add and delete, it never throws.
                if (sequence.getState() == Sequence.State.BROKEN) {
                    return false;
                } else if (sequence.getProviderData().getDelivered().contains(
                        messageNumber)) {
                    return false;
                }
                return true;
            }
        }, new SequenceImpl.Worker() {

            public Object work() throws SequenceException {

                // registering cache resource
                Template
                        .registerNewResource(SourceMessageStoreImpl.this.cache);
                try {
                    // As in add, the cache is refilled from the store before the message is added
                    // with its new time.
                    cache.refill(_getStore());
                    cache.add(message, timeToReschedule);

                    // signal to cache worker
                    cache.signal();
                    // Only the stored reschedule time is updated; the message content already
                    // stored is left as is.
                    sourceStore.updateTimeToReschedule(sequenceId,
                        messageNumber, timeToReschedule);
                } catch (PersistentStoreException e) {
                    throw new SequenceException(e);
                }
                return null;
            }
        }, null);
    }

    final boolean _isOutput() {
        // Always true, because this store holds messages on the sending side.
        return true;
    }

    final PersistentMessageStore _getStore() {
        return sourceStore;
    }

    public final String toString() {
        return "Source";
    }
}
