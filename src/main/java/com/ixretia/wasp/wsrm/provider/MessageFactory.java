/*
 * The contract for building the four kinds of messages the provider handles: source, destination,
 * anonymous and fault. Each is built from a SOAP message or a Fault and the call's context holder.
 * Callers find the factory in the call context under CONTEXT_KEY.
 */
package com.ixretia.wasp.wsrm.provider;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.ixretia.wasp.rpc.handler.ContextHolder;
import org.ixretia.wasp.sequence.ISequence;

public interface MessageFactory {
    /** name under which message factory is stored in the call context */
    public static final String CONTEXT_KEY = "com.ixretia.wasp.wsrm.provider.MessageFactory";

    /**
     * A source message also takes the active sequence and the id of a correlated input message.
     */
    public SourceMessage createSourceMessage(SOAPMessage message, ContextHolder contextHolder, 
            Policy providerPolicy, Invocation invocation, ISequence activeSeq, String correlatedInputMsgId) throws SOAPException;

    public DestinationMessage createDestinationMessage(SOAPMessage message,
            ContextHolder contextHolder, Policy providerPolicy,
            Invocation invocation) throws SOAPException, WSRMSerializationException;

    public AnonymousMessage createAnonymousMessage(SOAPMessage message,
      ContextHolder contextHolder) throws SOAPException;

    public FaultMessage createFaultMessage(Fault fault, ContextHolder contextHolder, javax.xml.soap.MessageFactory messageFactory) throws SOAPException;
}
