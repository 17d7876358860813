/*
 * Holds the AckRequested header of WS-ReliableMessaging, which carries only a sequence identifier.
 * The envelope constructor parses an incoming header and detaches it from the message. serialize
 * writes the header back as a must-understand header with an Identifier child. readExternal and
 * writeExternal carry the identifier through Java externalization as a single object, in matching
 * order.
 */
package com.ixretia.wasp.wsrm.provider;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;

public class AckRequestedHeader extends Header {

    static final long serialVersionUID = 5851653975028907609L;

    private String identifier;

    public static final QName NAME = new QName(
            "http://schemas.xmlsoap.org/ws/2003/03/rm", Constants.LN_ACK_REQUESTED
    );

    public AckRequestedHeader() {
    }

    public AckRequestedHeader(SOAPEnvelope env, SOAPElement header)
            throws WSRMSerializationException, SOAPException {

        SOAPElement identifierElement = getFirstChildElement(
                header,
                env.createName(Constants.LN_IDENTIFIER, null, "http://schemas.xmlsoap.org/ws/2002/07/utility")
        );

        // Both the element and a non-null value are required; otherwise parsing fails with a
        // serialization exception and the header stays in the envelope.
        if (identifierElement != null && identifierElement.getValue() != null) {
            identifier = identifierElement.getValue();
            // The header is detached only after a successful parse, so a consumed header is
            // removed from the message.
            header.detachNode();
        } else {
            throw new WSRMSerializationException(
                    "AckRequested does not contain Identifier or it has no value",
                    null
            );
        }
    }

    public AckRequestedHeader(String sequence) {
        identifier = sequence;
    }

    QName getName() {
        return NAME;
    }

    public void serialize(SOAPHeader header) throws SOAPException {

        // Namespace prefixes are declared on the enclosing envelope, so the header's parent must
        // be a SOAPEnvelope or the cast fails.
        SOAPEnvelope env = (SOAPEnvelope) header.getParentElement();
        env.addNamespaceDeclaration("wsrm", "http://schemas.xmlsoap.org/ws/2003/03/rm");
        env.addNamespaceDeclaration("wsu", "http://schemas.xmlsoap.org/ws/2002/07/utility");

        SOAPHeaderElement ackRequested = (SOAPHeaderElement) header.addChildElement(
                Constants.LN_ACK_REQUESTED, null, "http://schemas.xmlsoap.org/ws/2003/03/rm"
        );
        // Under SOAP rules, a receiver that cannot process a mustUnderstand header has to fault
        // rather than ignore it.
        ackRequested.setMustUnderstand(true);

        SOAPElement identifier = ackRequested.addChildElement(
                Constants.LN_IDENTIFIER, null, "http://schemas.xmlsoap.org/ws/2002/07/utility"
        );
        identifier.addTextNode(this.identifier);
    }

    public final String getIdentifier() {
        return identifier;
    }

    public final String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("AckRequested [");
        sb.append("identifier: ").append(identifier);
        sb.append("]");
        return sb.toString();
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        identifier = (String) in.readObject();
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeObject(identifier);
    }
}
