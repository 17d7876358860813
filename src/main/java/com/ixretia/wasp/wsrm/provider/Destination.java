/*
 * Processes an incoming reliable-messaging message on the receiving side in three stages.
 * SequenceAcknowledgement headers go to Source.ack. A Sequence header stores the message under its
 * sequence inside Template.invoke and then acknowledges it. An AckRequested header triggers a new
 * acknowledgement unless that sequence was just acknowledged. A Fault raised in these stages
 * becomes a fault message sent through the invocation. deliver then either finishes the invocation
 * and returns null, returns the message flagged as not reliable-messaging, or waits on the
 * invocation for the response; delivered removes a stored message from the store.
 */
package com.ixretia.wasp.wsrm.provider;

import com.ixretia.wasp.sequence.SequenceQueueImpl;

import javax.xml.soap.SOAPException;

import org.ixretia.logging.Category;
import org.ixretia.wasp.rpc.handler.ContextHolder;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.Sequence;
import org.ixretia.wasp.sequence.SequenceException;
import org.ixretia.wasp.transaction.Checker;
import org.ixretia.wasp.transaction.CompletionException;
import org.ixretia.wasp.transaction.LockableResource;
import org.ixretia.wasp.transaction.ResourceOperationException;
import org.ixretia.wasp.transaction.Template;
import org.ixretia.wasp.transaction.Worker;

public class Destination {
    private final static Category log = Category.getCategory("com.ixretia.wasp.wsrm.provider.Destination");

    public static Message deliver(final DestinationMessage message) {
        // Starts true and is cleared only when a Sequence or AckRequested header is present, so a
        // message carrying nothing but SequenceAcknowledgement headers still counts as not
        // reliable-messaging unless it is ack-only.
        boolean isNotWsrmMessage = true;

        final Invocation invocation = message.getInvocation();
        // Set only when an ack fault already finished an ack-only invocation, so the final
        // branches neither finish it again nor return the message.
        boolean isNotAckOnly = false;
        // Holds the identifier acknowledged after a successful store, so a matching AckRequested
        // header does not trigger a second acknowledgement.
        String ackedSequenceId = null;

        // ack
        Header[] sequenceAcknowledgementHeaders = message.getHeaders(SequenceAcknowledgementHeader.NAME);
        // The first Fault from any header ends the loop, so later acknowledgement headers in the
        // same message are not processed.
        try {
            if (sequenceAcknowledgementHeaders != null) {
                for (int i = 0; i < sequenceAcknowledgementHeaders.length; i++) {
                    Source.ack((SequenceAcknowledgementHeader) sequenceAcknowledgementHeaders[i], invocation);
                }
            }
        } catch (Fault fault) {
            log.warn("fault while receiving ack", fault);
            try {
                invocation.sendFault(ProviderImpl.messageFactory.createFaultMessage(fault,
                        message.getContextHolder(),
                        invocation.getMessageFactory()));
            } catch (SOAPException e) {
                log.warn("Can't create fault message", e);
            }
            // An ack-only message expects no further response, so the invocation is finished here
            // after the fault is sent.
            if (message.isOnlyAck()) {
                invocation.setInvocationFinished();
                isNotAckOnly = true;
            }
        }

        // seq
        try {
            final SequenceHeader sequenceHeader = (SequenceHeader) message.getHeader(SequenceHeader.NAME);
            if (sequenceHeader != null) {
                isNotWsrmMessage = false;
                // A SequenceException from this lookup reaches the outer catch and is only logged,
                // so the message is then neither stored nor acknowledged.
                final ISequence destinationSequence = ProviderImpl.sequenceRegistry.getAndCreateSequence(sequenceHeader.getIdentifier(), invocation.getProcessing(), "http://schemas.xmlsoap.org/ws/2003/03/rm");
                try {
                    Template.invoke(new LockableResource[] {SequenceQueueImpl.getResource(), destinationSequence},
                            new Checker() {
                        // Rejects a BROKEN sequence by throwing SequenceTerminatedFault; the Fault
                        // catch below then sends a fault message and no acknowledgement is sent.
                        public boolean check() throws Exception {
                            Sequence.State destinationSequenceState = ((Sequence)destinationSequence).getState();
                            if(destinationSequenceState.equals(Sequence.State.BROKEN)) {
                                log.warn("Received message on broken sequence: " + message);
                                throw new SequenceTerminatedFault(((Sequence)destinationSequence).getID(), ((Sequence)destinationSequence).isOutput(),
                                        "The sequence is broken, no messages can be delivered! Sequence: " + ((Sequence)destinationSequence).getID());
                            }
                            return true;
                        }}, new Worker() {
                        public Object work() throws Exception {
                            // The value passed is the negated sum of the policy timeout and the
                            // current time, e.g. a timeout of 600000 at time 1000000 gives
                            // -1600000.
                            ProviderImpl.inactivityTimeoutQueue.update(destinationSequence, -message.getPolicy().inactivityTimeout - System
                                .currentTimeMillis());
                            message.setSequence(destinationSequence);
                            message.setMessageNumber(sequenceHeader.getMessageNumber());
                            boolean added = ProviderImpl.destinationMessageStore.add(message);
                            // When the store does not accept the message the invocation is
                            // finished at once, yet the acknowledgement below is still sent.
                            if (!added) {
                                invocation.setInvocationFinished();
                            }
                            return null;
                        }

                    }, null);

                    // The acknowledgement lists every message number the store holds for the
                    // sequence, so it includes this message when the store accepted it.
                    sendAck(message.getContextHolder(), invocation, destinationSequence);
                    ackedSequenceId = sequenceHeader.getIdentifier();
                } catch (Fault fault) {
                    log.warn("Fault while delivering message", fault);
                    try {
                        invocation.sendFault(ProviderImpl.messageFactory.createFaultMessage(fault,
                                message.getContextHolder(),
                                invocation.getMessageFactory()));
                    } catch (SOAPException e) {
                        log.warn("Can't create fault message", e);
                    }
                } catch (ThreadDeath e) {
                    throw e;
                } catch (Throwable t) {
                    log.warn("Can't enqueue message " + message, t);
                }
            }
        } catch (SequenceException e) {
            log.warn(e);
        }

        AckRequestedHeader ackRequestHeader = (AckRequestedHeader) message.getHeader(AckRequestedHeader.NAME);
        if (ackRequestHeader != null) {
            isNotWsrmMessage = false;
            // For example, after storing on sequence s1, an AckRequested for s1 sends nothing
            // more, while one for s2 sends a separate acknowledgement for s2.
            if (ackedSequenceId == null || !ackedSequenceId.equals(ackRequestHeader.getIdentifier())) {
                // we haven't delivered message with same sequence id
                // we have to send new ack
                try {
                    // A failed lookup or send is only debug-logged, and the invocation is then not
                    // finished here.
                    final ISequence destinationSequence = ProviderImpl.sequenceRegistry.getSequence(ackRequestHeader.getIdentifier(), false);
                    sendAck(message.getContextHolder(), invocation, destinationSequence);
                    // ack only message, finish
                    invocation.setInvocationFinished();
                } catch (Exception e) {
                    log.debug("exception while sending ack", e);
                }
            }
        }

        // An ack-only message that was not already finished ends here with no response; a message
        // with neither a Sequence nor an AckRequested header is returned flagged; all others wait
        // for the response.
        if (message.isOnlyAck() && !isNotAckOnly) {
            invocation.finish();// not waiting for logic response, it's
                                // only ACK response
            return null; // ack only message haven't logic response
        } else if (isNotWsrmMessage && !isNotAckOnly) {
            message.isNotWsrmMessage = true;
            return message;
        }


        // we are waiting for logic response that will be delivered in
        // WSRMMessage
        return invocation.readResponse(message.getContextHolder());
    }

    /**
     * Removes the processed message from the destination store, wrapping a CompletionException in
     * a ResourceOperationException.
     */
    public static final void delivered(ISequence sequence, long messageNumber) throws ResourceOperationException, SequenceException {
        try {
            ProviderImpl.destinationMessageStore.delete(sequence, messageNumber);
        } catch (CompletionException e) {
            throw new ResourceOperationException(e);
        }
    }

    private static final void sendAck(ContextHolder contextHolder, Invocation invocation, ISequence sequence)
        throws Exception {
        // The header pairs the sequence ID with the store's current set of received message
        // numbers for that sequence.
        final SequenceAcknowledgementHeader sequenceAcknowledgementHeader = new SequenceAcknowledgementHeader(((Sequence) sequence)
            .getID(), ProviderImpl.destinationMessageStore.getReceivedMessageNumbers(sequence));
        invocation.sendAck(sequenceAcknowledgementHeader, contextHolder, sequence);
    }
}
