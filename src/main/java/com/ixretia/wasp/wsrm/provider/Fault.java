/*
 * Base for reliable-messaging faults, each carrying a sequence ID and an output flag. serialize
 * writes either a SOAP 1.1 or a SOAP 1.2 fault shape, chosen by the namespace of the fault element
 * the message factory produces. deserialize reads either shape back and picks the subclass from
 * the local name in the fault subcode. Subclasses supply that name through getFaultCode and may
 * add to serializeDetail; getElement requires exactly one matching child.
 */
package com.ixretia.wasp.wsrm.provider;

import java.util.Iterator;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

import org.ixretia.wasp.soap.WaspSOAPMessage;

public abstract class Fault extends Exception {
    private String sequenceId;
    /**
     * Chooses the generic code serialize writes: Client or Sender when true, Server or Receiver
     * when false.
     */
    private boolean isOutput;

    public Fault(String sequenceId, boolean isOutput, String message) {
        super(message);
        this.sequenceId = sequenceId;
        this.isOutput = isOutput;
    }

    public SOAPMessage syndicate(javax.xml.soap.MessageFactory messageFactory) throws SOAPException {
        // Each call builds a fresh message from the given factory, so repeated calls do not share
        // SOAP trees.
        final SOAPMessage response = messageFactory.createMessage();
        return serialize(response);
    }

    public String getSequenceId() {
        return sequenceId;
    }

    public boolean isOutput() {
        return isOutput;
    }

    protected SOAPMessage serialize(SOAPMessage message) throws SOAPException {
        final SOAPEnvelope envelope = message.getSOAPPart().getEnvelope();
        final SOAPFault fault = envelope.getBody().addFault();

        envelope.addNamespaceDeclaration("wsrm", "http://schemas.xmlsoap.org/ws/2003/03/rm");
        envelope.addNamespaceDeclaration("wsu", "http://schemas.xmlsoap.org/ws/2002/07/utility");

        // Only the SOAP 1.1 envelope namespace selects the 1.1 shape; any other namespace is
        // written in the 1.2 Code/Subcode/Detail shape.
        final boolean soap11 = fault.getElementName().getURI().equals("http://schemas.xmlsoap.org/soap/envelope/");

        if (soap11) {
            // In the 1.1 shape the reliable-messaging code and identifier go into a SequenceFault
            // header block, and the body faultcode becomes, for example, env:Client when the
            // prefix is env and isOutput is true.
            SOAPElement sequenceFault = envelope.getHeader().addChildElement("SequenceFault", null,
                    "http://schemas.xmlsoap.org/ws/2003/03/rm");
            SOAPElement faultCode = sequenceFault.addChildElement("FaultCode", null, "http://schemas.xmlsoap.org/ws/2003/03/rm");
            // The wsrm prefix used in the text resolves through the namespace declaration added to
            // the envelope above.
            faultCode.addTextNode("wsrm:" + getFaultCode());
            serializeDetail(envelope, sequenceFault);
            fault.setFaultCode(fault.getElementName().getPrefix() + ":" + (isOutput ? "Client" : "Server"));
        } else {
            final String prefix = fault.getElementName().getPrefix();
            final SOAPElement code = fault.addChildElement("Code", prefix);
            code.addChildElement("Value", prefix).addTextNode(prefix + ":" + (isOutput ? "Sender" : "Receiver"));
            code.addChildElement("Subcode", prefix).addChildElement("Value", prefix).addTextNode("wsrm:" + getFaultCode());
            final SOAPElement detail = fault.addDetail();
            serializeDetail(envelope, detail);
        }
        String faultString = getMessage();
        // A fault built without a message gets an empty fault string.
        if (faultString == null) {
            faultString = "";
        }
        fault.setFaultString(faultString);

        return message;
    }

    public static Fault deserialize(WaspSOAPMessage message) throws SOAPException {
        try {
            final SOAPEnvelope envelope = message.getSOAPPart().getEnvelope();
            // The version is read from the envelope namespace here, whereas serialize reads it
            // from the fault element.
            final boolean soap11 = envelope.getElementName().getURI().equals("http://schemas.xmlsoap.org/soap/envelope/");

            SOAPElement faultCode = null;
            SOAPElement detail = null;
            final SOAPBody body = envelope.getBody();
            // Any NullPointerException in this block, for example when the body holds no fault, is
            // turned into a SOAPException by the catch at the end.
            SOAPFault fault = body.getFault();
            String actor = fault.getFaultCode();

            boolean isOutput;

            if (soap11) {
                final SOAPHeader header = envelope.getHeader();
                detail = getElement(header, envelope.createName("SequenceFault", null, "http://schemas.xmlsoap.org/ws/2003/03/rm"));
                faultCode = getElement(detail, envelope.createName("FaultCode", null, "http://schemas.xmlsoap.org/ws/2003/03/rm"));
                // A faultcode ending in Server yields isOutput true, which is the reverse of the
                // mapping serialize writes, so a round trip flips the flag; the 1.2 branch does
                // the same with Receiver.
                isOutput = actor.endsWith("Server");
            } else {

                // TBD the value can be without namespace ...

                fault.getFaultCode();
                final String prefix = fault.getElementName().getPrefix();
                final String uri = fault.getElementName().getURI();
                final SOAPElement code = getElement(fault, envelope.createName("Code", prefix, uri));
                final SOAPElement subcode = getElement(code, envelope.createName("Subcode", prefix, uri));
                faultCode = getElement(subcode, envelope.createName("Value", prefix, uri));
                detail = fault.getDetail();
                isOutput = actor.endsWith("Receiver");
            }

            final String faultString = fault.getFaultString();

            // The subcode must be prefix:name, e.g. wsrm:UnknownSequence, where wsrm must resolve
            // on the FaultCode element to the 2003/03 namespace; an unresolvable prefix ends in
            // the NullPointerException catch.
            String subCode = faultCode.getValue();
            if (subCode == null || subCode.length() == 0) {
                throw new SOAPException("There is no Subcode!!");
            }

            int colon = subCode.indexOf(':');
            if (colon < 0) {
                throw new SOAPException("There is no prefix in the Subcode " + subCode);
            }
            final String prefix = subCode.substring(0, colon);
            final String namespaceURI = faultCode.getNamespaceURI(prefix);
            if (!namespaceURI.equals("http://schemas.xmlsoap.org/ws/2003/03/rm")) {
                throw new SOAPException("The Subcode is from a wrong namespace " + namespaceURI);
            }
            final String faultName = subCode.substring(colon + 1);
            if(faultName.equals("SequenceTerminated")) {
                return SequenceTerminatedFault.createFault(isOutput, envelope, detail, faultString);
            } else if (faultName.equals("UnknownSequence")) {
                return UnknownSequenceFault.createFault(isOutput, envelope, detail, faultString);
            } else if (faultName.equals(InvalidAcknowledgementFault.LOCAL_NAME)) {
                return InvalidAcknowledgementFault.createFault(isOutput, envelope, detail, faultString);
            } else if (faultName.equals("LastMessageNumberExceeded")) {
                return LastMessageNumberExceededFault.createFault(isOutput, envelope, detail, faultString);
            } else if (faultName.equals("SequenceRefused")) {
                return SequenceRefusedFault.createFault(isOutput, envelope, detail, faultString);
            }

            // Any local name outside the five handled above is rejected.
            throw new SOAPException("Unknown fault type " + faultName);
        } catch (NullPointerException e) {
            throw new SOAPException(e);
        }
    }

    protected static String getSequenceId(SOAPEnvelope envelope, SOAPElement detail) throws SOAPException {
        // Reads the single wsu:Identifier child of the given element; none or several cause a
        // SOAPException through getElement.
        final SOAPElement identifier = getElement(detail, envelope.createName("Identifier", null, "http://schemas.xmlsoap.org/ws/2002/07/utility"));
        return identifier.getValue();
    }

    /**
     * Requires exactly one child with the given name and throws SOAPException for zero or for more
     * than one.
     */
    protected static SOAPElement getElement(SOAPElement parent, Name name) throws SOAPException {
        final Iterator it = parent.getChildElements(name);
        SOAPElement returnValue;
        if (!it.hasNext()) {
            throw new SOAPException("The " + name.getLocalName() + "element is missing!");
        }
        returnValue = (SOAPElement)it.next();
        if (it.hasNext()) {
            throw new SOAPException("There is too many " + name.getLocalName() + "elements!");
        }
        return returnValue;
    }


    protected void serializeDetail(SOAPEnvelope envelope, SOAPElement root) throws SOAPException {
        // Default detail contains only the sequence identifier; subclasses override this to wrap
        // or extend it.
        final SOAPElement identifier = root.addChildElement("Identifier", null, "http://schemas.xmlsoap.org/ws/2002/07/utility");
        identifier.addTextNode(getSequenceId());
    }

    /**
     * The local name written after wsrm: in the subcode and matched by deserialize to choose the
     * subclass.
     */
    abstract String getFaultCode();
}
