/*
 * Represents a received reliable-messaging message on the destination side. The constructor scans
 * the SOAP header and keeps one Header object for each Sequence, SequenceAcknowledgement and
 * AckRequested element in the 2003/03 namespace, ignoring all other elements. Destination.deliver
 * later sets the sequence and message number. The sequence ID is kept beside the reference so that
 * getSequence can look the sequence up in the registry whenever the reference is null. handle
 * passes the message back to its invocation's deliver.
 */
package com.ixretia.wasp.wsrm.provider;

import java.io.Externalizable;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.soap.Name;
import javax.xml.soap.Node;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

import org.ixretia.logging.Category;
import org.ixretia.wasp.rpc.handler.ContextHolder;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.Sequence;
import org.ixretia.wasp.sequence.SequenceException;
import org.ixretia.wasp.soap.WaspInternalSOAPMessage;

public class DestinationMessage extends WSRMMessage {
    static final long serialVersionUID = 8017627363612533565L;

    private static final Category log = Category.getCategory("com.ixretia.wasp.wsrm.provider.DestinationMessage");

    public DestinationMessage() {
        super();
    }

    public DestinationMessage(SOAPMessage soapMessage, ContextHolder contextHolder, Policy policy,
        Invocation invocation) throws WSRMSerializationException, SOAPException {
        super(soapMessage, contextHolder, policy, invocation);
        final SOAPEnvelope envelope = soapMessage.getSOAPPart().getEnvelope();
        parse(envelope, envelope.getHeader());
    }

    public SOAPMessage syndicate() {
        SOAPMessage clone = null;
        // Cloning holds the lock on soapMessage, so it cannot interleave with other code
        // synchronized on the same message; the message must be a WaspInternalSOAPMessage or the
        // cast fails.
        synchronized (soapMessage) {
            clone = (SOAPMessage) ((WaspInternalSOAPMessage) soapMessage).clone();
        }
        return clone;
    }

    public void setSequence(ISequence sequence) {
        this.sequence = sequence;
        // The ID is stored next to the reference so getSequence can restore the reference from the
        // registry when it is null.
        this.sequenceId = sequence == null ? null : ((Sequence) sequence).getID();
    }

    public void setMessageNumber(long messageNumber) {
        this.messageNumber = messageNumber;
    }

    /**
     * Synchronized so the lazy lookup and the assignment happen together; a failed lookup is
     * logged, null is returned, and the next call tries again.
     */
    public synchronized ISequence getSequence() {
        if (this.sequence == null) {
            try {
                this.sequence = ProviderImpl.sequenceRegistry.getSequence(sequenceId, false);
            } catch (SequenceException e) {
                log.error("Exception while getting the input sequence " + sequenceId + " from the registry", e);
            }
        }
        return sequence;
    }

    /**
     * Checks if it is a WSRM message.
     */
    public static final boolean isWsrm(SOAPMessage soapMessage) throws SOAPException {
        SOAPHeader header = soapMessage.getSOAPPart().getEnvelope().getHeader();
        if (header != null) {
            // Text and other non-element nodes are skipped; the first matching element returns
            // true, and a missing header or no match returns false.
            for (Iterator i = header.getChildElements(); i.hasNext();) {
                Node node = (Node) i.next();
                if (node instanceof SOAPElement) {
                    SOAPElement headerElement = (SOAPElement) node;
                    if (isWSRMHeaderElement(headerElement)) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }

    private static final boolean isWSRMHeaderElement(SOAPElement headerElement) {
        final Name name = headerElement.getElementName();

        // The namespace must match exactly, so an element named Sequence in any other namespace is
        // not counted.
        if (!name.getURI().equals("http://schemas.xmlsoap.org/ws/2003/03/rm")) {
            return false;
        }

        final String headerElementName = name.getLocalName();
        if (headerElementName.equals("Sequence")) {
            return true;
        } else if (headerElementName.equals("SequenceAcknowledgement")) {
            return true;
        } else if (headerElementName.equals("AckRequested")) {
            return true;
        } else
            return false;
    }

    private final void parse(SOAPEnvelope envelope, SOAPHeader header) throws WSRMSerializationException,
        SOAPException {
        if (header != null) {
            ArrayList headers = new ArrayList();
            // Collect the header elements first, then build the headers from the copy.
            for (Iterator i = header.getChildElements(); i.hasNext();) {
                Node node = (Node) i.next();
                if (node instanceof SOAPElement) {
                    SOAPElement headerElement = (SOAPElement) node;
                    headers.add(headerElement);
                }
            }

            for (Iterator i = headers.iterator(); i.hasNext();) {
                Node node = (Node) i.next();
                if (node instanceof SOAPElement) {
                    SOAPElement headerElement = (SOAPElement) node;
                    // A null result marks an element that is not one of the three recognised
                    // headers, and it is dropped; repeated recognised elements are each added.
                    Header h = constructWSRMHeaderElement(envelope, headerElement);
                    if (h != null) {
                        this.addHeader(h);
                    }
                }
            }
        }
    }

    private static final Header constructWSRMHeaderElement(SOAPEnvelope envelope, SOAPElement headerElement)
        throws WSRMSerializationException, SOAPException {
        final Name name = headerElement.getElementName();
        // Comparing a QName built from URI and local name makes the element's prefix irrelevant to
        // the match.
        final QName headerElementName = new QName(name.getURI(), name.getLocalName());

        if (headerElementName.equals(SequenceHeader.NAME)) {
            return new SequenceHeader(envelope, headerElement);
        } else if (headerElementName.equals(SequenceAcknowledgementHeader.NAME)) {
            return new SequenceAcknowledgementHeader(envelope, headerElement);
        } else if (headerElementName.equals(AckRequestedHeader.NAME)) {
            return new AckRequestedHeader(envelope, headerElement);
        }//else its ignored
        
        return null;
    }

    public Externalizable getMetadata() {
        return null;
    }

    /**
     * Produces, for example, DestinationMessage[s1 - 5]; before setSequence is called the ID
     * prints as null.
     */
    public String toString() {
        return new StringBuffer(32).append("DestinationMessage[").append(sequenceId).append(" - ").append(
            messageNumber).append(']').toString();
    }

    public void handle() throws Exception {
        getInvocation().deliver(this);
    }
}
