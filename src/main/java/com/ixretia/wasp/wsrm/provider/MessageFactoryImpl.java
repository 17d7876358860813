/*
 * Default factory. Source and destination messages wrap a clone of the SOAP message, so later
 * changes to the caller's message do not reach them.
 */
package com.ixretia.wasp.wsrm.provider;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.ixretia.wasp.rpc.handler.ContextHolder;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.soap.WaspInternalSOAPMessage;

public class MessageFactoryImpl implements MessageFactory {

    public SourceMessage createSourceMessage(SOAPMessage message, ContextHolder contextHolder, 
            Policy providerPolicy, Invocation invocation, ISequence activeSeq, 
            String correlatedInputMsgId) throws SOAPException {
        // The message must be a WaspInternalSOAPMessage, or the cast throws ClassCastException.
        // The clone is taken before the constructor runs, so the new message keeps its own copy.
        message = (SOAPMessage) ((WaspInternalSOAPMessage) message).clone();
        return new SourceMessage(message, contextHolder, providerPolicy,
            invocation, activeSeq, correlatedInputMsgId);
    }

    public DestinationMessage createDestinationMessage(SOAPMessage message, ContextHolder contextHolder, 
            Policy providerPolicy, Invocation invocation) throws SOAPException, WSRMSerializationException {
        message = (SOAPMessage) ((WaspInternalSOAPMessage) message).clone();
        return new DestinationMessage(message, contextHolder, providerPolicy, invocation);
    }

    /**
     * The SOAP message is passed as given, without the clone step used for source and destination
     * messages.
     */
    public AnonymousMessage createAnonymousMessage(SOAPMessage message, ContextHolder contextHolder) throws SOAPException {
        return new AnonymousMessage(message, contextHolder);
    }

    /**
     * Passes the fault, context and SOAP factory straight to FaultMessage, which builds the
     * message.
     */
    public FaultMessage createFaultMessage(Fault fault, ContextHolder contextHolder, javax.xml.soap.MessageFactory messageFactory) throws SOAPException {
        return new FaultMessage(fault, contextHolder, messageFactory);
    }
}
