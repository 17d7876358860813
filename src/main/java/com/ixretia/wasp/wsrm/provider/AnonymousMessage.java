/*
 * Holds a message that belongs to no reliable-messaging sequence. It wraps a SOAP message and its
 * context and returns that SOAP message unchanged from syndicate. Sequence id, sequence and
 * metadata are always null, and externalization and handle do nothing.
 */
package com.ixretia.wasp.wsrm.provider;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.ixretia.wasp.rpc.handler.ContextHolder;
import org.ixretia.wasp.sequence.ISequence;

public class AnonymousMessage extends WSRMMessage {

    public AnonymousMessage() {
    }

    public AnonymousMessage(SOAPMessage msg, ContextHolder ctx)
            throws SOAPException {
        super(msg, ctx, null, null);
    }

    public SOAPMessage syndicate() throws SOAPException {
        return soapMessage;
    }

    public String getSequenceId() {
        return null;
    }

    public ISequence getSequence() {
        return null;
    }

    public Externalizable getMetadata() {
        return null;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    }

    public void writeExternal(ObjectOutput out) throws IOException {
    }

    public void handle() throws Exception {
    }

}
