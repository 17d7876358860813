package org.ixretia.transport.jms;

import java.io.IOException;
import java.util.Map;

import javax.jms.Destination;
import javax.jms.JMSException;

/**
 * Receives the requests a reduction's listener takes from a destination.
 */
public interface JmsDataHandler {

    /**
     * Handles one request.
     * @param data the body of the request
     * @param properties the request's message properties (method, headers, URI parts)
     * @param outputProperties the properties the reply must carry (call ID, server selector)
     * @param reduction the reduction that received the request, which sends the reply
     * @param replyTo where the reply goes, or null for a one-way request
     */
    public void processData(byte[] data, Map properties, Map outputProperties,
                            Reduction reduction, Destination replyTo)
        throws JMSException, IOException;
}
