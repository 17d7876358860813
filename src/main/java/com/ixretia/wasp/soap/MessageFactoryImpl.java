/*
 * The SAAJ MessageFactory methods hand off to the runtime's WaspMessageFactory. createMessage()
 * always asks for the "soap11" factory. Parsing picks the factory from the Content-Type header.
 */
package com.ixretia.wasp.soap;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.ixretia.wasp.soap.WaspMessageFactory;

/**
 * The runtime's SAAJ message factory (META-INF/services/javax.xml.soap.MessageFactory): its
 * messages are the runtime's WaspSOAPMessages, SOAP 1.1 unless the content type says 1.2.
 */
public class MessageFactoryImpl extends MessageFactory {

    public SOAPMessage createMessage() throws SOAPException {
        return WaspMessageFactory.getInstance("soap11").createMessage();
    }

    public SOAPMessage createMessage(MimeHeaders headers, InputStream in) throws IOException, SOAPException {
        // Only the first Content-Type value counts; null headers or no such header pass null to
        // forContentType.
        String[] contentType = headers == null ? null : headers.getHeader("Content-Type");
        return WaspMessageFactory.forContentType(contentType == null ? null : contentType[0])
            .createMessage(headers, in);
    }
}
