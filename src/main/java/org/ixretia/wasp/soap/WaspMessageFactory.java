/*
 * Hands out two shared factories, SOAP 1.1 and SOAP 1.2, chosen by a protocol name or a content
 * type; each builds its SAAJ factory on first use and wraps every message that factory makes in a
 * WaspSOAPMessageImpl bound to itself.
 */
package org.ixretia.wasp.soap;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

/**
 * Makes the runtime's SOAP messages (WaspSOAPMessageImpl over SAAJ) of one SOAP version.
 */
public class WaspMessageFactory extends javax.xml.soap.MessageFactory {

    private static final WaspMessageFactory SOAP11 = new WaspMessageFactory(SOAPConstants.SOAP_1_1_PROTOCOL);

    private static final WaspMessageFactory SOAP12 = new WaspMessageFactory(SOAPConstants.SOAP_1_2_PROTOCOL);

    private final String protocol;

    /**
     * Null until getSAAJFactory first runs; it is then built once under the instance lock and
     * reused.
     */
    private javax.xml.soap.MessageFactory factory;

    private WaspMessageFactory(String protocol) {
        this.protocol = protocol;
    }

    /**
     * Returns the factory of SOAP 1.1 ("soap11") or SOAP 1.2 (anything else).
     */
    public static WaspMessageFactory getInstance(String xmlProtocol) {
        // A null name counts as SOAP 1.1; "soap12" or any other text, even "SOAP11" in another
        // case, gives SOAP 1.2.
        return xmlProtocol == null || xmlProtocol.equals("soap11") ? SOAP11 : SOAP12;
    }

    /**
     * Returns the factory of a content type: application/soap+xml is SOAP 1.2.
     */
    public static WaspMessageFactory forContentType(String contentType) {
        // A substring test: "application/soap+xml; charset=utf-8" gives SOAP12, while "text/xml"
        // or null gives SOAP11.
        return contentType != null && contentType.indexOf("application/soap+xml") >= 0 ? SOAP12 : SOAP11;
    }

    public String getXMLProtocol() {
        // An identity test is enough because the constructor is private and only these two
        // instances are ever made.
        return this == SOAP11 ? "soap11" : "soap12";
    }

    synchronized javax.xml.soap.MessageFactory getSAAJFactory() throws SOAPException {
        if (factory == null) {
            factory = javax.xml.soap.MessageFactory.newInstance(protocol);
        }
        return factory;
    }

    public SOAPMessage createMessage() throws SOAPException {
        return new WaspSOAPMessageImpl(this, getSAAJFactory().createMessage());
    }

    public SOAPMessage createMessage(MimeHeaders headers, InputStream in) throws IOException, SOAPException {
        return new WaspSOAPMessageImpl(this, getSAAJFactory().createMessage(headers, in));
    }
}
