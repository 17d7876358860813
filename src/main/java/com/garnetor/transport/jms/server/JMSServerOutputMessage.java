package com.garnetor.transport.jms.server;

import com.garnetor.transport.jms.JmsUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.Vector;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueSession;
import javax.jms.Session;

import org.garnetor.transport.RawOutputMessage;
import org.ixretia.transport.jms.Reduction;

/**
 * Buffers the reply body in memory and sends it as one JMS message from send() or close(). Headers
 * and the status code travel as message properties.
 */
public class JMSServerOutputMessage extends RawOutputMessage {
    private Session session = null;
    private Destination dest = null;
    private Map outputProperties;
    private Vector headers = new Vector();
    private int timeToLive = 0;
    private int deliveryMode;
    private int priority = 0;
    private Reduction reduction;
    /**
     * statusCodeSet, not the -1 value, decides whether msgSC is sent.
     */
    private int statusCode = -1;
    private boolean statusCodeSet = false;
    /**
     * Constructor.
     * @param reduction    the reduction used to send the reply
     * @param session      the session on which to send reply
     * @param dest         the destination of the reply
     * @param outputProperties   the JMS message metadata
     */
    public JMSServerOutputMessage(
        Reduction reduction,
        Session session,
        Destination dest,
        Map outputProperties,
        int deliveryMode,
        int priority,
        int timeToLive) {
        super(new ByteArrayOutputStream());
        this.reduction = reduction;
        this.session = session;
        this.dest = dest;
        this.outputProperties = outputProperties;
        this.deliveryMode = deliveryMode;
         this.priority = priority;
        this.timeToLive = timeToLive;
    }

    /**
     * Sets content type message metadata.
     * @param  type the content type value
     */
    public void setContentType(String type) {
        setStringHeader("content-type", type);
    }

    /**
     * Sets arbitrary server defined string header.
     * @param name The name of the header.
     * @param value The value of the header
     */
    public void setStringHeader(
        String name,
        String value) {
        // Headers are kept as name=value strings in call order. Setting the same name again adds
        // another entry rather than replacing the first.
        headers.add(new StringBuffer().append(name).append("=").append(value).toString());
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        statusCodeSet = true;
    }
    /**
     * Sends the response and closes the session.
     */
    public void send() throws IOException {        
        OutputStream os = getWrappedStream();
        if (!(os instanceof ByteArrayOutputStream)) {}
        // A non-null session must be a queue session; topic replies are refused.
        if (null != session && !(session instanceof QueueSession))
            throw new IOException("Unable to send synchronous response over JMS topic");

        String hdrString = JmsUtils.createHeaderString(headers);
        // msgHdr is added only when a header string exists. msgSC is added only after
        // setStatusCode.
        if( null != hdrString)
         outputProperties.put("msgHdr", hdrString);
        if (statusCodeSet)
            outputProperties.put("msgSC", Integer.toString(statusCode));
        ByteArrayOutputStream bos = (ByteArrayOutputStream)os;
        // The session is closed even when sending fails. A close error is swallowed so that the
        // send error still reaches the caller.
        try {
            reduction.sendData(
               (QueueSession)session, (Queue)dest, bos.toByteArray(), outputProperties, deliveryMode, priority, timeToLive);
        } catch (JMSException e) {
        	// The IOException keeps only the text of the JMS error.
        	throw new IOException(e.toString());
        } finally {
            try {
            	if (null != session)
            		session.close();
            } catch (JMSException e) {
                // we did the best we could
            }
        }
    }

    /**
         * Sends the response.
    */
    public void close() throws IOException {
        // With no session there is no reply to send, so close does nothing.
        if (session == null) {
            return;
        }
        send();
        try {
            session.close();
        } catch (JMSException e) {
        }
        // Clearing the session makes any later close() return at once.
        dest = null;
        session = null;

    }

}
