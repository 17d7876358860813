package org.ixretia.wasp.messaging;

import javax.xml.messaging.JAXMException;
import javax.xml.messaging.ProviderConnection;
import javax.xml.messaging.ProviderConnectionFactory;
import javax.xml.messaging.ProviderMetaData;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPMessage;

import org.ixretia.wasp.soap.WaspMessageFactory;

/**
 * The JAXM provider connection of the runtime: it makes the runtime's message factories
 * ("soap11", "soap12"). Messages are sent by the SOAP runtime, not through it. Its factory is the
 * JAXM provider (META-INF/services/javax.xml.messaging.ProviderConnectionFactory).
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
}
