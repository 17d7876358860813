/*
 * Runs a client-side invocation that sends reliable messages through a bookmark and hands the
 * results back to a waiting thread. send and deliver each clone the message's context holder
 * around the syndicated SOAP message and pass it to the bookmark's output or short-input handling.
 * Delivered replies, faults and anonymous responses are stored in anonymousDestinationResponse
 * under this object's monitor, followed by notify, so a thread waiting on the invocation wakes for
 * each new response. asyncConversation is transient and is only picked up for anonymous
 * invocations.
 */
package com.ixretia.wasp.wsrm.provider;

import com.ixretia.wasp.async.AsyncCallbackService;
import com.ixretia.wasp.async.AsyncConversationImpl;

import java.util.Map;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.ixretia.logging.Category;
import org.ixretia.wasp.addressing.AddressingHeadersHelper;
import org.ixretia.wasp.rpc.handler.Bookmark;
import org.ixretia.wasp.rpc.handler.ContextHolder;
import org.ixretia.wasp.rpc.handler.WaspContextHolder;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.webservice.Processing;

public class ClientInvocation extends Invocation {

    static final long serialVersionUID = -3617730633697137808L;
    private static final Category log =
            Category.getCategory(ClientInvocation.class.getName());

    protected transient AsyncConversationImpl asyncConversation;

    public ClientInvocation() {
    }

    public ClientInvocation(Bookmark bookmark, Processing processing,
                            boolean anonymousFrom, boolean anonymousReplayTo, boolean anonymousFaultTo) {
        super(bookmark, processing, anonymousFrom, anonymousReplayTo, anonymousFaultTo);
    }

    public void setAsyncConversation(Map p) {
        if (isAnonymous()) {
            // For non-anonymous invocations the field is left untouched, and correlateResponse
            // then does nothing while it is null.
            asyncConversation = (AsyncConversationImpl) p.get("runtime.invocation.async.asyncresult");
        }
    }

    void send(WSRMMessage rsmMessage) {
        try {
            // When the bookmark cannot be initialized for this sequence, send returns without
            // sending; deliver passes false where this passes true.
            if (!initializeBookmark(rsmMessage.getSequence(), true)) return;
            SOAPMessage msg = rsmMessage.syndicate();
            WaspContextHolder waspContextHolder = WaspContextHolder.createClone(rsmMessage.getContextHolder(), msg);
            Map m = waspContextHolder.getCallContextData();
            AddressingHeadersHelper.createAndSetupResponseOMIHfromIMIH(m);

            Map pr = waspContextHolder.getMessageProperties();
            // Clears the async result in the outgoing context; handleIncommingAnonymousFault puts
            // this invocation's conversation back under the same key on the response.
            pr.put("runtime.invocation.async.asyncresult", null);

            waspContextHolder = bookmark.handleOutput(waspContextHolder);
            handleIncommingAnonymousFault(waspContextHolder);
        } catch (ThreadDeath e) {
            // ThreadDeath is rethrown so that stopping the thread still works.
            throw e;
        } catch (Throwable e) {
            // Every other failure is logged at debug level and swallowed, so callers of send never
            // see an error.
            log.debug("Can't send message, will try later", e);
        }
    }

    void correlateResponse(ISequence seq, String msgId) {
        if (asyncConversation != null) {
            // Passes a one-way response with null content; seq and msgId are not used.
            asyncConversation.onMessage(new AsyncCallbackService.OneWayResponseMessage(null));
        }
    }

    void deliver(WSRMMessage rsmMessage) {

        try {
            if (!initializeBookmark(rsmMessage.getSequence(), false)) return;
            SOAPMessage msg = rsmMessage.syndicate();
            ISequence seq = rsmMessage.getSequence();
            // The message number is set on the sequence and also placed in the call context next
            // to the sequence before the bookmark handles the input.
            seq.setCurrentMessageNumber(rsmMessage.getMessageNumber());
            WaspContextHolder waspContextHolder = WaspContextHolder.createClone(rsmMessage.getContextHolder(), msg);
            Map m = waspContextHolder.getCallContextData();
            m.put("sequence.input", seq);
            m.put("serverbookmark.message.number", new Long(rsmMessage.getMessageNumber()));

            waspContextHolder = bookmark.handleShortInput(waspContextHolder);
            // Storing the response and calling notify inside one synchronized block lets a thread
            // waiting on this object wake and read it safely.
            synchronized (this) {
                ContextHolder ctxHolder =
                        WsrmContextHolder.create(waspContextHolder);

                anonymousDestinationResponse = ProviderImpl.messageFactory.createDestinationMessage(waspContextHolder.getSoapMessage(), ctxHolder, null, rsmMessage.getInvocation());
                notify();
            }
        } catch (ThreadDeath e) {
            throw e;
        } catch (Throwable e) {
            log.error("Can't deliver message", e);
        }
    }

    void deliverFault(FaultMessage fMessage) {
        synchronized (this) {
            anonymousDestinationResponse = fMessage;
            notify();
        }
    }

    public final String toString() {
        StringBuffer string = new StringBuffer();
        string.append("ClientIvocation=");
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
     * Handle incomming fault messages from destination
     *
     * @param waspContextHolder Wasp context holder
     * @return received message type, or null if waspContextHolder is null
     */
    protected ProviderImpl.MessageType handleIncommingAnonymousFault(WaspContextHolder waspContextHolder) throws SOAPException {

        // A null holder returns null before the superclass is consulted, so no response is stored.
        if (waspContextHolder == null) return null;

        ProviderImpl.MessageType mt = super.handleIncommingAnonymousFault(waspContextHolder);

        Map pr = waspContextHolder.getMessageProperties();
        pr.put("runtime.invocation.async.asyncresult", asyncConversation);

        ContextHolder ctxHolder =
                WsrmContextHolder.create(waspContextHolder);

        WSRMMessage msg;
        // type 2 denotes a fault
        if (mt.getType() == 2) {
            // Faults become fault messages built with this invocation's factory; any other type is
            // wrapped as an anonymous message around the response SOAP message.
            msg = ProviderImpl.messageFactory.createFaultMessage(mt.getFault(), ctxHolder, getMessageFactory());
        } else {
            msg = ProviderImpl.messageFactory.createAnonymousMessage(waspContextHolder.getSoapMessage(), ctxHolder);
        }
        synchronized (this) {
            // Store response
            anonymousDestinationResponse = msg;
            notify();
        }
        return mt;
    }
}
