package org.ixretia.wasp.messaging;

import javax.xml.messaging.JAXMException;
import javax.xml.messaging.ProviderConnection;
import javax.xml.messaging.ProviderConnectionFactory;
import javax.xml.messaging.ProviderMetaData;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.dom.DOMSource;

import org.ixretia.wasp.soap.WaspMessageFactory;

/**
 * The JAXM provider connection of the runtime: it makes the runtime's message factories
 * ("soap11", "soap12") and sends a message to a URL by call. Its factory is the JAXM provider
 * (META-INF/services/javax.xml.messaging.ProviderConnectionFactory).
 */
public class WaspProviderConnection implements ProviderConnection {

    /**
     * Makes the connections.
     */
    public static class Factory extends ProviderConnectionFactory {

        public ProviderConnection createConnection() {
            return new WaspProviderConnection();
        }
    }

    public ProviderMetaData getMetaData() throws JAXMException {
        throw new JAXMException("No provider metadata");
    }

    public void close() {
    }

    public MessageFactory createMessageFactory(String profile) {
        return WaspMessageFactory.getInstance(profile);
    }

    public void send(SOAPMessage message) throws JAXMException {
        throw new JAXMException("Messages are sent through the SOAP runtime");
    }

    /**
     * Sends the message to the URL (SAAJ) and returns the answer, a fault included, as a message
     * of the runtime holding the answer's envelope as its DOM content.
     */
    public SOAPMessage call(SOAPMessage message, String url) throws SOAPException {
        SOAPConnection connection = SOAPConnectionFactory.newInstance().createConnection();
        try {
            SOAPMessage answer = connection.call(message, url);
            SOAPMessage result = MessageFactory.newInstance().createMessage();
            result.getSOAPPart().setContent(new DOMSource(answer.getSOAPPart().getEnvelope()));
            return result;
        } finally {
            connection.close();
        }
    }
}
