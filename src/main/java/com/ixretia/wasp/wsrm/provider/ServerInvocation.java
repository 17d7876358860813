/*
 * Server side of one reliable-messaging exchange, covering input and output. deliver passes an
 * incoming in-sequence message through the bookmark's input handling, then routes any response. An
 * anonymous reply address gets the response in a field for a waiting thread. Otherwise the
 * response goes through Source.send on the active output sequence, or straight to handleOutput
 * when there is none. send pushes a stored outgoing message through the bookmark's output, and
 * sendAck and sendFault park acks and faults for a waiting thread when the matching address is
 * anonymous. Every handoff field (anonymousAck, anonymousFault, anonymousDestinationResponse,
 * invocationFinished, requestId) is written while holding this object's monitor, and notify runs
 * inside that block.
 */
package com.ixretia.wasp.wsrm.provider;

import com.ixretia.wasp.async.AsyncCallbackService;
import com.ixretia.wasp.webservice.ServerBookmarkImpl;
import com.ixretia.wasp.webservice.ServiceClientImpl;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.soap.SOAPMessage;

import org.garnetor.util.LongSet;
import org.ixretia.logging.Category;
import org.ixretia.wasp.addressing.AddressingHeaders;
import org.ixretia.wasp.addressing.AddressingHeadersHelper;
import org.ixretia.wasp.policy.EffectivePolicy;
import org.ixretia.wasp.rpc.handler.Bookmark;
import org.ixretia.wasp.rpc.handler.ContextHolder;
import org.ixretia.wasp.rpc.handler.WaspContextHolder;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.Sequence;
import org.ixretia.wasp.sequence.SequenceException;
import org.ixretia.wasp.soap.WaspInternalSOAPMessage;
import org.ixretia.wasp.transaction.Checker;
import org.ixretia.wasp.transaction.Template;
import org.ixretia.wasp.transaction.Worker;
import org.ixretia.wasp.webservice.Processing;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ServerInvocation extends Invocation {
   static final long serialVersionUID = -6893438621657161919L;
   
   /**
    * Message ID from the incoming request's addressing headers, or null when the request had none.
    * deliver sets it under the monitor and passes it as the correlation id of a reliable response.
    */
   private String requestId;
   
   private Category log = Category.getCategory(ServerInvocation.class.getName());
   
   public ServerInvocation() {
   }

   public ServerInvocation(Bookmark bookmark,
                           Processing processing,
                           boolean anonymousFrom,
                           boolean anonymousReplayTo,
                           boolean anonymousFaultTo) {
      super(bookmark, processing, anonymousFrom, anonymousReplayTo, anonymousFaultTo);
   }

   /**
    * With an anonymous From address there is nowhere to send the ack. It is parked in the
    * inherited anonymousAck field, and one thread waiting on this object is woken to collect it.
    * Any other address falls back to the superclass send.
    */
   void sendAck(SequenceAcknowledgementHeader ack, ContextHolder contextHolder, ISequence sequence) {
      if (anonymousFrom) {
         synchronized (this) {
            anonymousAck = ack;
            notify();
         }
      } else {
         super.sendAck(ack, contextHolder, sequence);
      }
   }

   void sendFault(FaultMessage faultMessage) {
      faultMessage.getContextHolder();
      // Same handoff as sendAck, keyed on the FaultTo address. The waiting thread receives only
      // the Fault, not the whole FaultMessage.
      if (anonymousFaultTo) {
         synchronized (this) {
            anonymousFault = faultMessage.getFault();
            notify();
         }
      } else {
         super.sendFault(faultMessage);
      }
   }

   /**
    * Outgoing path, also reached from SourceMessage.handle on each reschedule. Everything except
    * ThreadDeath is logged at debug and swallowed, so a failed attempt never reaches the caller,
    * and the stored message remains for the next reschedule.
    */
   void send(WSRMMessage message) {
      // TODO: Should I care here about a fault response?
      try {
         // With true, initializeBookmark is asked for the output side. When it refuses, nothing is
         // sent and nothing is logged.
         if (!initializeBookmark(message.getSequence(), true)) {
            return;
         }

         // syndicate yields a fresh copy carrying the WS-RM headers, so the stored message is left
         // unchanged for retries.
         SOAPMessage messageToSend = message.syndicate();

         ContextHolder contextHolder = message.getContextHolder();
         Map callContextData = contextHolder.getCallContextData();

         // Outgoing addressing headers are derived from the incoming ones as fault headers or
         // response headers, matching the message kind.
         if (message.isFault()) {
            AddressingHeadersHelper.createAndSetupFaultOMIHfromIMIH(callContextData);
         } else {
            AddressingHeadersHelper.createAndSetupResponseOMIHfromIMIH(callContextData);
         }

         WaspContextHolder waspContextHolder = WaspContextHolder.createClone(contextHolder, messageToSend);

         if (isAnonymous()) {
            // The short-output result is wrapped as an anonymous message for the waiting thread. A
            // null result means nothing is handed over and no thread is woken.
            waspContextHolder = bookmark.handleShortOutput(waspContextHolder);

            if (waspContextHolder != null) {
               contextHolder = WsrmContextHolder.create(waspContextHolder);
               WSRMMessage responseMessage = ProviderImpl.messageFactory.createAnonymousMessage(waspContextHolder.getSoapMessage(),
                                                                                               contextHolder);

               synchronized (this) {
                  anonymousDestinationResponse = responseMessage;
                  notify();
               }
            }
         } else {
            // The non-anonymous output result is passed to handleIncommingAnonymousFault. A
            // RemoteException from either call lands in the Throwable catch below.
            handleIncommingAnonymousFault(bookmark.handleOutput(waspContextHolder));
         }
      } catch (ThreadDeath e) {
         // ThreadDeath is rethrown so that stopping the thread is not swallowed by the Throwable
         // catch.
         throw e;
      } catch (Throwable t) {
         log.debug("Can't send message, will try later", t);
      } // try
   } // send()

   /**
    * Source.ack calls this once for each acknowledged one-way message. When the sequence has a
    * processing object, it must be a ServiceClientImpl, or the cast throws; the async frontend
    * then gets the stored correlation id.
    */
   void correlateResponse(ISequence sequence, String correlationId) {
      // notify the AsyncCallbackService about the acknowledged one-way message
      ServiceClientImpl serviceClient = (ServiceClientImpl) sequence.getProcessing();
      if (serviceClient != null) {
         AsyncCallbackService.Frontend frontend = serviceClient.getAsyncService();
         frontend.oneWayAck(correlationId);
      }
   }

   /**
    * Steps run in this order: initialize the bookmark, record the request id, set the message
    * number, handle input, route the response, confirm delivery, then notify. Processing errors
    * are logged, so the confirmation and the notify still run. An uninitialized bookmark returns
    * before both.
    */
   void deliver(final WSRMMessage message) {
      boolean asyncCallbackProcessing = false;
      try {
         // With false, the bookmark is initialized for the input side. When this fails, the method
         // returns before confirmation and notify.
         if (!initializeBookmark(message.getSequence(), false)) {
            return;
         }

         // Read once here because the same flag later decides whether delivery is confirmed.
         asyncCallbackProcessing = isInAsyncCallbackProcessing();

         // input
         SOAPMessage messageToDeliver = message.syndicate();

         ContextHolder contextHolder = message.getContextHolder();
         Map callContextData = contextHolder.getCallContextData();

         // getting the request-id
         AddressingHeaders imih = (AddressingHeaders) callContextData.get("addressing.input");
         // Written under the monitor because the response built below, possibly on another
         // thread's behalf, reads it.
         synchronized (this) {
            requestId = imih != null ? imih.messageID : null;
         }

         ISequence currentSequence = message.getSequence();
         long messageNumber = message.getMessageNumber();

         // The sequence records which message number is being processed before the bookmark sees
         // it.
         currentSequence.setCurrentMessageNumber(messageNumber);

         // during async callback processing the sequence and message number are
         // propagated to the client call context instead of the server one
         if (asyncCallbackProcessing) {
            // The propagation map is created on first use and stored back, so entries from earlier
            // handlers survive.
            Map propagate = (Map) callContextData.get("async.callcontext.propagate.to.client");
            if (propagate == null) {
               propagate = new HashMap();
               callContextData.put("async.callcontext.propagate.to.client", propagate);
            }
            propagate.put("sequence.input", currentSequence);
            propagate.put("serverbookmark.message.number", new Long(messageNumber));
         } else {
            callContextData.put("sequence.input", currentSequence);
            callContextData.put("serverbookmark.message.number", new Long(messageNumber));
         }

         // The clone pairs the call context with the syndicated SOAP message; the bookmark works
         // on this clone.
         WaspContextHolder waspContextHolder = WaspContextHolder.createClone(contextHolder, messageToDeliver);

         waspContextHolder = bookmark.handleInput(waspContextHolder);

         // if the bookmark returned some response
         if (waspContextHolder != null) {
            contextHolder = WsrmContextHolder.create(waspContextHolder);
            callContextData = contextHolder.getCallContextData();
            // wrap it and send either directly or using source store
            if (isAnonymous()) {
               // The anonymous response is built as a source message with no policy and no
               // correlation id. It is stored without notify here, because the notify at the end
               // of this method wakes the waiter after confirmation.
               ISequence sequence = ISequence.getActiveOutputSequence(callContextData);
               synchronized (this) {
                  anonymousDestinationResponse = ProviderImpl.messageFactory.createSourceMessage(
                     waspContextHolder.getSoapMessage(), contextHolder, null, message.getInvocation(), sequence, null);
               }
            } else {
               // getting the response-id
               AddressingHeadersHelper.createAndSetupResponseOMIHfromIMIH(callContextData);
               // currentSequence is reused to hold the outgoing sequence. A non-null value means
               // the response is sent reliably.
               currentSequence = ISequence.getActiveOutputSequence(callContextData);

               if (currentSequence != null) {
                  EffectivePolicy policy = (EffectivePolicy) callContextData.get("policy.output");
                  // A default Policy is used when the context has no output policy; otherwise
                  // setupPolicy fills it from the effective policy.
                  Policy wsrmPolicy = new Policy();

                  if (policy != null) {
                     Policy.setupPolicy(wsrmPolicy, policy);
                  }

                  SourceMessage responseMessage = ProviderImpl.messageFactory.createSourceMessage(
                     waspContextHolder.getSoapMessage(), contextHolder, wsrmPolicy, message.getInvocation(),
                     currentSequence, requestId);
                  // The response is numbered and stored for retransmission, and its correlation id
                  // is requestId. Its return value is not used.
                  Source.send(responseMessage, currentSequence);
               } else {
                  // TODO: We should better use FaultMessage here !!!
                  if (((WaspInternalSOAPMessage) waspContextHolder.getSoapMessage()).hasFault(null)) {
                     AddressingHeadersHelper.createAndSetupFaultOMIHfromIMIH(callContextData);
                  } else {
                     AddressingHeadersHelper.createAndSetupResponseOMIHfromIMIH(callContextData);
                  }
                  try {
                     handleIncommingAnonymousFault(bookmark.handleOutput(waspContextHolder));
                  } catch (RemoteException e) {
                     // Only RemoteException is caught here. Other failures reach the outer catch
                     // and are logged as delivery errors.
                     log.warn("Exception while sending unreliable response", e);
                  }
               }
            } // fi
         } else {
            // since there is no response to send, we've finished processing this message
            synchronized (this) {
               // Marks the exchange as done when there is no response, so a waiter does not wait
               // for one.
               invocationFinished = true;
            }
         } // fi
      } catch (Exception e) {
         log.error("Exception while delivering message", e);
      }

      try {
         // During async callback processing this provider acts as a client, and delivery is not
         // confirmed here.
         if (!asyncCallbackProcessing) {
            try {
               ISequence sequence = message.getSequence();
               // explicit confirmation
               if (!((Sequence)sequence).isExplicitConfirmation()) {
                  Destination.delivered(sequence, message.getMessageNumber());
               }
            } catch (ThreadDeath e) {
               throw e;
            } catch (Throwable t) {
               log.error("can't confirm message, should be delivered more times", t);
            } // try
         }
      } catch (RuntimeException e) {
         log.warn(e);
      }

      // Always reached unless the bookmark failed to initialize, so a waiting thread is not left
      // blocked after a delivery error. It comes after the confirmation: a requester that has its
      // answer finds the message no longer stored (and a restart does not deliver it again).
      synchronized (this) {
         notify();
      }
   } // deliver()

   /**
    * An anonymous invocation is only marked finished. Otherwise the fault is used only when it
    * concerns an output sequence during async callback processing; every other case returns
    * without effect.
    */
   void deliverFault(FaultMessage faultMessage) {
      if(isAnonymous()) {
         this.setInvocationFinished();
      } else {
         Fault fault = faultMessage.getFault();
         try {// this provider works as a client in this transaction
            if (isInAsyncCallbackProcessing() && fault.isOutput()) {
               // With true the registry lookup may load the sequence. An unknown id is logged and
               // dropped.
               final ISequence sequence = ProviderImpl.sequenceRegistry.getSequence(fault.getSequenceId(), true);
               if (sequence == null) {
                  log.warn("Fault on unknown output sequence: " + fault.getSequenceId());
                  return;
               } // fi
               try {
                  // The check lets the worker run only on a sequence that has not expired. The
                  // work runs under the sequence's lock through Template.invoke.
                  Template.invoke(sequence, new Checker() {
                     public boolean check() throws Exception {
                        return !((Sequence) sequence).isExpired();
                     } // check()
                  }, new Worker() {
                     public Object work() throws Exception {
                        // Each stored message whose number is in the sequence's received set is
                        // deleted. Each deleted message then gets a copy of the fault as its
                        // response.
                        LongSet wholeSequence = sequence.getProviderData().getReceived();

                        Iterator metadata = ProviderImpl.sourceMessageStore.delete(sequence, wholeSequence);
                        SOAPMessage faultSoapMessage = faultMessage.syndicate();
                        while (metadata.hasNext()) {
                           SourceMessage.SourceMessageMetadata md = (SourceMessage.SourceMessageMetadata) metadata.next();

                           // The fault message is cloned in each round, so every handleInput call
                           // receives its own copy.
                           WaspContextHolder waspContextHolder = WaspContextHolder.createClone(faultMessage.getContextHolder(),
                                                                                               (SOAPMessage) ((WaspInternalSOAPMessage) faultSoapMessage).clone());

                           AddressingHeaders addr = (AddressingHeaders) waspContextHolder.getCallContextData().get("addressing.input");
                           // Without incoming addressing headers the fault cannot be related to a
                           // request. The loop stops, and the messages still left in the iterator
                           // get no fault.
                           if (addr == null) {
                              break;
                           } // fi
                           // RelatesTo is set to the stored correlation id with the response
                           // relationship, so the fault is matched to the original client call.
                           addr.setRelatedMessageID(md.getId(),
                                                    AddressingHeaders.Relationship.RESPONSE);
                           bookmark.handleInput(waspContextHolder);
                        } // while
                        return null;
                     }
                  }, null);
               } catch (InvalidAcknowledgementFault e) {
               } catch (SequenceTerminatedFault e) {
               } catch (ThreadDeath e) {
                  // InvalidAcknowledgementFault, SequenceTerminatedFault and SequenceException are
                  // ignored without logging; ThreadDeath is rethrown.
                  throw e;
               } catch (Throwable t) {
                  log.warn("Should not happen!!", t);
               }
            } // fi
         } catch (SequenceException se) {
         } // try
      } // fi
   } // deliverFault()

   final public String toString() {
      StringBuffer string = new StringBuffer();
      string.append("ServerIvocation=");
      string.append(getInvocationId());
      string.append(";anonymousFrom=");
      string.append(anonymousFrom);
      string.append(";anonymousReplayTo=");
      string.append(anonymousReplayTo);
      string.append(";anonymousFaultTo=");
      string.append(anonymousFaultTo);
      return string.toString();
   }

   /**
    * True only when the bookmark's endpoint context holds the async callback service entry. The
    * bookmark must be a ServerBookmarkImpl.
    */
   private final boolean isInAsyncCallbackProcessing() {
      ServiceEndpointContext context = ((ServerBookmarkImpl) bookmark).getServiceEndpointContext();
      return context != null && context.getContextData().get("serverbookmark.async.callback.service") != null;
   }
}
