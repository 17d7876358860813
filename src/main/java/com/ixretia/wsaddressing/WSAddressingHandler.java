/*
 * Moves addressing headers in the NAMESPACE constant's namespace between SOAP messages and the
 * current call context. handleInput scans the header's child elements, fills one AddressingHeaders
 * and uses reference for endpoint elements. handleOutput reads the headers stored under OUTPUT and
 * writes them through add and addReference. Both directions do nothing without a message or a call
 * context.
 */
package com.ixretia.wsaddressing;

import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

import org.ixretia.wasp.addressing.AddressingHeaders;
import org.ixretia.wasp.addressing.AddressingHeadersHelper;
import org.ixretia.wasp.addressing.EndpointReference;
import org.ixretia.wasp.handler.WaspGenericHandler;
import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.Current;

/**
 * The WS-Addressing handler of the SOAP runtime: the addressing headers of a message coming in
 * go into the call context as "addressing.input"; those in "addressing.output" are written into
 * a message going out.
 */
public class WSAddressingHandler extends WaspGenericHandler {

    public static final String NAMESPACE = "http://schemas.xmlsoap.org/ws/2003/03/addressing";

    public QName[] getHeaders() {
        // One QName for each addressing element this handler reads.
        return new QName[] {new QName(NAMESPACE, "MessageID"), new QName(NAMESPACE, "To"),
                            new QName(NAMESPACE, "Action"), new QName(NAMESPACE, "From"),
                            new QName(NAMESPACE, "ReplyTo"), new QName(NAMESPACE, "FaultTo"),
                            new QName(NAMESPACE, "RelatesTo")};
    }

    public boolean handleInput(MessageContext context) {
        SOAPMessage message = ((SOAPMessageContext) context).getMessage();
        CallContext call = Current.getCallContext();
        // Without a message or a call context there is nothing to read or store; returning true
        // lets the handler chain go on.
        if (message == null || call == null) {
            return true;
        }
        try {
            SOAPHeader header = message.getSOAPHeader();
            AddressingHeaders headers = null;
            // A message without a header gives a null iterator, so the loop does not run and
            // nothing is stored.
            for (Iterator i = header == null ? null : header.getChildElements(); i != null && i.hasNext();) {
                Object node = i.next();
                // Text nodes and elements of other namespaces are skipped.
                if (!(node instanceof SOAPElement) || !NAMESPACE.equals(((SOAPElement) node).getNamespaceURI())) {
                    continue;
                }
                SOAPElement element = (SOAPElement) node;
                // The headers object is created only for the first addressing element, so a
                // message without one puts nothing under INPUT.
                if (headers == null) {
                    headers = new AddressingHeaders();
                }
                String name = element.getLocalName();
                if (name.equals("MessageID")) {
                    headers.messageID = element.getValue();
                } else if (name.equals("RelatesTo")) {
                    // Attributes of RelatesTo are not read; its value is always recorded as a
                    // RESPONSE relation.
                    headers.setRelatedMessageID(element.getValue(), AddressingHeaders.Relationship.RESPONSE);
                } else if (name.equals("To")) {
                    headers.to = element.getValue();
                } else if (name.equals("Action")) {
                    headers.action = element.getValue();
                } else if (name.equals("From")) {
                    headers.from = reference(element);
                } else if (name.equals("ReplyTo")) {
                    headers.replyTo = reference(element);
                } else if (name.equals("FaultTo")) {
                    // Other local names in the namespace are ignored; a repeated element
                    // overwrites the earlier value.
                    headers.faultTo = reference(element);
                }
            }
            if (headers != null) {
                call.getContextData().put(AddressingHeadersHelper.INPUT, headers);
            }
        } catch (SOAPException e) {
            // SOAPException is checked, so it leaves as the unchecked JAXRPCException.
            throw new JAXRPCException(e);
        }
        return true;
    }

    /**
     * Builds an EndpointReference from the first child element whose local name is Address,
     * whatever its namespace.
     */
    private static EndpointReference reference(SOAPElement element) {
        for (Iterator i = element.getChildElements(); i.hasNext();) {
            Object node = i.next();
            if (node instanceof SOAPElement && "Address".equals(((SOAPElement) node).getLocalName())) {
                return new EndpointReference(((SOAPElement) node).getValue());
            }
        }
        // With no Address child the reference has a null address, for which addReference later
        // writes nothing.
        return new EndpointReference(null);
    }

    public boolean handleOutput(MessageContext context) {
        SOAPMessage message = ((SOAPMessageContext) context).getMessage();
        CallContext call = Current.getCallContext();
        if (message == null || call == null) {
            return true;
        }
        Map data = call.getContextData();
        // Headers reach the message only when other code has already stored them under OUTPUT.
        AddressingHeaders headers = (AddressingHeaders) data.get(AddressingHeadersHelper.OUTPUT);
        if (headers == null) {
            return true;
        }
        try {
            SOAPEnvelope envelope = message.getSOAPPart().getEnvelope();
            SOAPHeader header = envelope.getHeader() == null ? envelope.addHeader() : envelope.getHeader();
            // The elements are added in this order, after any header children already present.
            add(header, "MessageID", headers.messageID);
            add(header, "RelatesTo", headers.relatesTo);
            add(header, "To", headers.to);
            add(header, "Action", headers.action);
            addReference(header, "From", headers.from);
            addReference(header, "ReplyTo", headers.replyTo);
            addReference(header, "FaultTo", headers.faultTo);
            message.saveChanges();
        } catch (SOAPException e) {
            throw new JAXRPCException(e);
        }
        return true;
    }

    /**
     * A null value writes no element, so unset fields leave nothing in the header.
     */
    private static void add(SOAPHeader header, String name, String value) throws SOAPException {
        if (value != null) {
            header.addChildElement(name, "wsa", NAMESPACE).addTextNode(value);
        }
    }

    private static void addReference(SOAPHeader header, String name, EndpointReference reference) throws SOAPException {
        // Writes nothing when the reference or its address is null; otherwise it writes an element
        // that wraps a single wsa:Address.
        if (reference != null && reference.address != null) {
            header.addChildElement(name, "wsa", NAMESPACE).addChildElement("Address", "wsa", NAMESPACE)
                .addTextNode(reference.address);
        }
    }
}
