/*
 * Source side of WS-RM. send numbers a message within its sequence, marks the last message, adds
 * the Sequence header and stores the message, then waits for the response through its invocation.
 * ack deletes acknowledged ranges from the source store and reports acknowledged one-way messages
 * to the client through Invocation.correlateResponse. Both run their store changes through
 * Template.invoke: send locks the sequence queue resource and the sequence, and ack locks the
 * sequence alone.
 */
package com.ixretia.wasp.wsrm.provider;

import com.ixretia.wasp.sequence.SequenceQueueImpl;

import java.rmi.RemoteException;
import java.util.Iterator;

import org.ixretia.logging.Category;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.Sequence;
import org.ixretia.wasp.sequence.SequenceException;
import org.ixretia.wasp.transaction.Checker;
import org.ixretia.wasp.transaction.LockableResource;
import org.ixretia.wasp.transaction.Template;
import org.ixretia.wasp.transaction.Worker;

/**
 * Provides public methods to deliver messages to the destination endpoint.
 */
public class Source {

   private final static Category log = Category.getCategory(Source.class.getName());
   
   /**
    * Send new message to destination endpoint.
    * Message is stored in the source message store.
    * @param message <code>SourceMessage</code> instance
    * @param sequence <code>Sequence</code>
    * @return response message from destination endpoint
    * @exception RemoteException
    */
   static final Message send(final SourceMessage message,
                             final ISequence sequence) throws RemoteException {
      try {
         // An expired sequence makes the check throw a RemoteException, which the catch below logs
         // and rethrows as a new RemoteException.
         Template.invoke(new LockableResource[] { SequenceQueueImpl.getResource(), sequence }, new Checker() {
            public boolean check() throws RemoteException {
               if (((Sequence) sequence).isExpired()) {
                  throw new RemoteException("Calls on expired sequence (" + ((Sequence) sequence).getID() + ") are not allowed");
               }

               return true;
            } // check()
         }, new Worker() {
            public Object work() throws Exception {
               // update inactivity timeout and put into queue
               ProviderImpl.inactivityTimeoutQueue.update(sequence, -message.getPolicy().inactivityTimeout - System
                  .currentTimeMillis());

               // sequence may be created by client
               sequence.setProviderName("http://schemas.xmlsoap.org/ws/2003/03/rm");

               // Numbers start from the stored length. For example, a current length of 4 gives
               // this message number 5 and sets the length to 5.
               long len = ((Sequence) sequence).getCurrentLength();
               sequence.setCurrentLength(++len);
               message.setMessageNumber(len);

               boolean last = false;

               // A length of -1 means the total is not yet known. If the sequence is already
               // flagged as ending, its length is fixed to this number and the message is last.
               if (((Sequence) sequence).getLength() == -1) {
                  if (sequence.isLastMessage()) {
                     ((Sequence) sequence).setLength(len);
                     last = true;
                  }
               } else {
                  // With a known length, the message whose number equals it is last, and the
                  // sequence's last-message flag is set if it was not already. For example, with a
                  // length of 5, message 5 is last.
                  if (((Sequence) sequence).getLength() == len) {
                     if (!sequence.isLastMessage()) {
                        ((Sequence) sequence).setLastMessage();
                     }
                     last = true;
                  }
               }

               message.setLast(last);
               // The header is added after the number and last flag are set, because it copies
               // both values along with the sequence id and expiry.
               message.addHeader(new SequenceHeader(((Sequence) sequence).getID(), message.getMessageNumber(), message.isLast(),
                                                    ((Sequence) sequence).getExpires()));
               // Storing the message keeps it for retransmission until an ack deletes it.
               ProviderImpl.sourceMessageStore.add(message);

               return null;
            } // work()
         }, null);
      } catch (ThreadDeath e) {
         throw e;
      } catch (Throwable t) {
         // The logged and thrown text falls back to a fixed message when the cause has no detail.
         String detailMessage = t.getMessage();
         if (detailMessage == null || detailMessage.length() == 0) {
            detailMessage = "Message can't be sent";
         }
         log.error(detailMessage, t);
         throw new RemoteException(detailMessage, t);
      } // try

      // Reached only after a successful store; the response is whatever the invocation receives
      // for this context.
      return message.getInvocation().receive(message.getContextHolder());
   }

   /**
    * If the sequence is unknown or expired, exception is thrown.
    * Otherwise the delivery to destination endpoint
    * is confirmed and sent messages in <code>SequenceAcknowledgementHeader</code> are deleted.
    *
    * @param ack <code>SequenceAcknowledgementHeader</code>
    * @param invocation <code>Invocation</code>
    * @exception InvalidAcknowledgementFault
    * @exception UnknownSequenceFault
    * @exception SequenceTerminatedFault
    */
   public static void ack(final SequenceAcknowledgementHeader ack, final Invocation invocation) throws
      InvalidAcknowledgementFault,
      UnknownSequenceFault,
      SequenceTerminatedFault {
      final String sequenceId = ack.getIdentifier();
      
      final ISequence sequence;
      try {
         // A registry error is logged and the ack is dropped without any fault. Only a null result
         // is treated as unknown.
         sequence = ProviderImpl.sequenceRegistry.getSequence(sequenceId, true);
      } catch (SequenceException e) {
         log.warn("error while getting sequence from store", e);
         return;
      }

      if (sequence == null) {
         throw new UnknownSequenceFault(ack.getIdentifier(), true,
                                        "A message acknowledgement of an unknown sequence has been received! Sequence: " +
                                           sequenceId);
      }

      try {
         Template.invoke(sequence, new Checker() {
            public boolean check() throws Exception {
               if (((Sequence) sequence).isExpired()) {
                  throw new SequenceTerminatedFault(((Sequence) sequence).getID(), ((Sequence) sequence).isOutput(),
                                                    "The sequence has expired, messages cannot be acknowledged! Sequence: " +
                                                       sequenceId);
               }

               return true;
            }
         }, new Worker() {
            public Object work() throws Exception {
               // Only messages whose numbers fall in the acked ranges are deleted. The iterator
               // returns the metadata of each deleted message.
               Iterator metadata = ProviderImpl.sourceMessageStore.delete(sequence, ack.getRanges());
               while (metadata.hasNext()) {
                  SourceMessage.SourceMessageMetadata md = (SourceMessage.SourceMessageMetadata) metadata.next();

                  // for oneway messages, notify the clients
                  if (md.isOneWay()) {
                     String correlationId = md.getId();

                     invocation.correlateResponse(sequence, correlationId);
                  }
               } // while
               return null;
            } // work()
         }, null);
      } catch (InvalidAcknowledgementFault e) {
         // InvalidAcknowledgementFault and SequenceTerminatedFault propagate to the caller.
         // Anything else except ThreadDeath is only logged, and the ack counts as handled.
         throw e;
      } catch (SequenceTerminatedFault e) {
         throw e;
      } catch (ThreadDeath e) {
         throw e;
      } catch (Throwable t) {
         log.warn("Should not happen!!", t);
      } // try
   } // ack()
} // Source
