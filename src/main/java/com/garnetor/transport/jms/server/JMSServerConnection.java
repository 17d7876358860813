/*
 * Turns one incoming JMS request into a server connection, bundling the request and the means to
 * reply. The constructor reads priority, expiration, delivery mode and server ID from the optional
 * config, falling back to fixed defaults. It then derives the URI, client address and call method
 * from the message properties and wraps the payload as the input message. Last, it builds the
 * output message, which replies on a new queue session only when a reply destination exists. The
 * getters expose these values, and the setters let a caller swap either message afterwards.
 */
package com.garnetor.transport.jms.server;

import com.garnetor.transport.jms.JmsTransport;
import com.garnetor.transport.jms.JmsUtils;

import java.util.Map;

import javax.jms.Connection;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.Session;

import org.garnetor.transport.InputMessage;
import org.garnetor.transport.OutputMessage;
import org.garnetor.transport.TransportMethod;
import org.garnetor.transport.URI;
import org.garnetor.transport.jms.JMSConfig;
import org.garnetor.transport.server.ServerConnection;

public class JMSServerConnection implements ServerConnection {
    private URI uri;
    private InputMessage inputMessage;
    private OutputMessage outputMessage;
    private TransportMethod method;
    private String clientAddress;

    public JMSServerConnection(
        byte []data,
        Map properties,
        Map outputProperties,
        JmsTransport.DestConfig destConf,
        Connection conn,
        Destination replyDest,
        JMSConfig jmsCfg) throws JMSException {
    	
        // These defaults stand when jmsCfg is null: priority 5, time-to-live 5000 and
        // non-persistent delivery.
        String serverSelector = null;
        int priority = 5;
        int timeToLive = 5000;
        String deliveryMode = "non-persistent";

        if (jmsCfg != null) {
            serverSelector = jmsCfg.getServerID();
            // A getter that throws falls back to the same default, not to a partly read value.
            try {
                priority = jmsCfg.getMessagePriority();
            } catch (Exception e) {
            	priority = 5;
            }
            try {
                timeToLive = jmsCfg.getMessageExpiration();
            } catch (Exception e) {
                timeToLive = 5000;
            }
            deliveryMode = jmsCfg.getDeliveryMode();        	
        }

        // The config may return null here, so the default is restored before the string comparison
        // further down.
        if (deliveryMode == null)
        	deliveryMode = "non-persistent";
            

        // The third argument is true when there is no reply destination. It marks the call as
        // one-way for the URI.
        uri =
            JmsUtils.getURI(
                    properties,
                    serverSelector,
                    null == replyDest,
                    destConf.dest,
                    destConf.destFact,
                    jmsCfg != null ? jmsCfg.getBaseContext() : null);
        clientAddress = (String) properties.get("msgCAddr");
        // The cast fails if the property is not an Integer. When the listener found no int
        // callMethod, null is passed on.
        Integer callMethod = (Integer) properties.get("callMethod");
        method = TransportMethod.fromInt(callMethod);

        inputMessage = new JMSServerInputMessage(data, properties);

        // The reply carries the server selector so that a client filtering on svrSel can match it.
        // A value already in the map is kept.
        if (null != serverSelector && !outputProperties.containsKey("svrSel"))
            outputProperties.put("svrSel", serverSelector);            
        
        Session session = null;
        // A session is opened only for a reply, and conn must then be a QueueConnection or the
        // cast throws. It is non-transacted with auto-acknowledge, and the output message closes
        // it after sending.
        if (null != replyDest)
        	session = ((QueueConnection) conn).createQueueSession(false, Session.AUTO_ACKNOWLEDGE);            
            
        // Only the exact string "non-persistent" gives NON_PERSISTENT. Any other value, such as
        // "persistent" or "Non-Persistent", gives PERSISTENT.
        outputMessage =
            new JMSServerOutputMessage(
                    destConf.reduction,
                    session, 
                    replyDest,
                    outputProperties,
                    deliveryMode.equals("non-persistent") ? DeliveryMode.NON_PERSISTENT : DeliveryMode.PERSISTENT,
                    priority,
                    timeToLive);
    }

    public TransportMethod getMethod() {
        return method;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public URI getURI() {
        return uri;
    }
    public void setOutputMessage(OutputMessage outputMessage) {
        this.outputMessage = outputMessage;
    }
    public void setInputMessage(InputMessage inputMessage) {
        this.inputMessage = inputMessage;
    }

    public OutputMessage getOutputMessage() {
        return outputMessage;
    }
    public InputMessage getInputMessage() {
        return inputMessage;
    }
}
