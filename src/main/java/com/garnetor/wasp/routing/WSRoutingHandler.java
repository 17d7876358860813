/*
 * Maps WS-Routing path headers of an incoming message onto the runtime's addressing model.
 * handleInput turns each rp:path block into an AddressingHeaders object stored in the current
 * call's context data, and getHeaders declares that block as one this handler processes.
 */
package com.garnetor.wasp.routing;

import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

import org.ixretia.wasp.addressing.AddressingHeaders;
import org.ixretia.wasp.addressing.AddressingHeadersHelper;
import org.ixretia.wasp.handler.WaspGenericHandler;
import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.Current;

/**
 * The WS-Routing handler of the SOAP runtime: the path header (rp:path) of a message coming in,
 * its id, relatesTo, to and action, go into the call context as "addressing.input" when the
 * message has no WS-Addressing headers.
 */
public class WSRoutingHandler extends WaspGenericHandler {

    public static final String NAMESPACE = "http://schemas.xmlsoap.org/rp/";

    public QName[] getHeaders() {
        return new QName[] {new QName(NAMESPACE, "path")};
    }

    public boolean handleInput(MessageContext context) {
        SOAPMessage message = ((SOAPMessageContext) context).getMessage();
        CallContext call = Current.getCallContext();
        // Nothing is done without a message or call context, or when addressing input is already
        // set, so WS-Addressing headers take precedence; the handler always lets processing go on.
        if (message == null || call == null || call.getContextData().get(AddressingHeadersHelper.INPUT) != null) {
            return true;
        }
        try {
            SOAPHeader header = message.getSOAPHeader();
            // A message without a header gives a null iterator, which ends the loop at once.
            for (Iterator i = header == null ? null : header.getChildElements(new QName(NAMESPACE, "path"));
                 i != null && i.hasNext();) {
                AddressingHeaders headers = new AddressingHeaders();
                // Children are matched by exact local name, without checking their namespace; text
                // and other non-element nodes are skipped, and unknown names are ignored.
                for (Iterator j = ((SOAPElement) i.next()).getChildElements(); j.hasNext();) {
                    Object node = j.next();
                    if (!(node instanceof SOAPElement)) {
                        continue;
                    }
                    SOAPElement element = (SOAPElement) node;
                    String name = element.getLocalName();
                    if (name.equals("id")) {
                        headers.messageID = element.getValue();
                    } else if (name.equals("relatesTo")) {
                        // relatesTo is recorded as a response relationship.
                        headers.setRelatedMessageID(element.getValue(), AddressingHeaders.Relationship.RESPONSE);
                    } else if (name.equals("to")) {
                        headers.to = element.getValue();
                    } else if (name.equals("action")) {
                        headers.action = element.getValue();
                    }
                }
                // Each path block replaces the previous entry, so with several blocks the last one
                // wins.
                call.getContextData().put(AddressingHeadersHelper.INPUT, headers);
            }
        } catch (SOAPException e) {
            // SOAPException is wrapped in the unchecked JAXRPCException, since handleInput
            // declares no checked exceptions.
            throw new JAXRPCException(e);
        }
        return true;
    }
}
