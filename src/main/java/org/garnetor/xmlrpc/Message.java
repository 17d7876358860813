package org.garnetor.xmlrpc;

import javax.xml.soap.SOAPMessage;

/**
 * A SOAP message the server receives or sends, as header processors see it.
 */
public class Message {

    private SOAPMessage soapMessage;

    public Message(SOAPMessage soapMessage) {
        this.soapMessage = soapMessage;
    }

    public SOAPMessage getSOAPMessage() {
        return soapMessage;
    }
}
