/*
 * Wraps a Fault together with the context holder and SOAP message factory so the fault can be
 * handled as a WSRMMessage. syndicate builds a new SOAP fault message from the wrapped Fault on
 * every call. The wrapper has no sequence or metadata, and its handle method does nothing.
 */
package com.ixretia.wasp.wsrm.provider;

import java.io.Externalizable;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.ixretia.wasp.rpc.handler.ContextHolder;
import org.ixretia.wasp.sequence.ISequence;

public class FaultMessage extends WSRMMessage {
    private Fault fault;
    private ContextHolder contextHolder;
    private javax.xml.soap.MessageFactory messageFactory;

    public FaultMessage() {
    }

    public FaultMessage(Fault fault, ContextHolder contextHolder,
        javax.xml.soap.MessageFactory messageFactory) {
        this.fault = fault;
        this.contextHolder = contextHolder;
        this.messageFactory = messageFactory;
    }

    public Fault getFault() {
        return fault;
    }

    public String getSequenceId() {
        return fault.getSequenceId();
    }

    public ContextHolder getContextHolder() {
        return contextHolder;
    }

    public SOAPMessage syndicate() throws SOAPException {
        return fault.syndicate(messageFactory);
    }

    public void handle() throws Exception {
    }

    public ISequence getSequence() {
        return null;
    }

    public Externalizable getMetadata() {
        return null;
    }
}
