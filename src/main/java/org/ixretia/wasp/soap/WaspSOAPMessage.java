package org.ixretia.wasp.soap;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

/**
 * A SOAP message of the runtime: it knows the factory (and so the SOAP version) it came from,
 * its SOAPAction, and can be cloned.
 */
public abstract class WaspSOAPMessage extends SOAPMessage implements Cloneable {

    public abstract MessageFactory getMessageFactory();

    public abstract String getSOAPAction();

    public abstract void setSOAPAction(String action);

    /**
     * Returns "soap11" or "soap12".
     */
    public abstract String getXMLProtocol();

    /**
     * Returns the content type its attachments are sent in (such as "multipart/related"), or
     * null when it has none.
     */
    public abstract String getAttachmentType();

    public abstract void setAttachmentType(String type);

    public abstract Object clone();

    public abstract boolean hasFault() throws SOAPException;
}
