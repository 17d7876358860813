package com.garnetor.transport.jms.client;

import com.garnetor.debug.Category;
import com.garnetor.transport.jms.JmsUri;
import com.garnetor.transport.jms.JmsUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.jms.Connection;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

import org.garnetor.transport.RawOutputMessage;
import org.garnetor.transport.TransportMethod;
import org.garnetor.transport.URI;
import org.garnetor.transport.jms.JMSConfig;
import org.ixretia.transport.jms.Reduction;

/**
 * This JMSOutputMessage implements OutputMessage for JMS transport
 * 
 *
 */
public class JMSOutputMessage extends RawOutputMessage {

    private static final Category log = Category.getCategory("com.garnetor.transport.jms.client.JMSOutputMessage");

    private Connection connection  = null;
    private Destination dest = null;
    private Vector headers = new Vector();
    private boolean subPub = false;
    private int statusCode = -1;
    private boolean isSent = false;

    private Reduction reduction = null;
    private JMSConfig jmsConfig = null;
    private JmsUri jmsUri = null;
    
    private Destination replyDest = null;
    private JMSInputMessage inputMessage=null;
    private TransportMethod method;

    private boolean closed = false;

    /**
     * Creates new instance of JMSOutputMessage
     * @param connection Connection which will be used for transferring data
     * @param uri JMS Uri of destination
     * @param dest Destination to which the OutputMessage sends data 
     * @param replyDest Destination where the response from server should arrive
     * @param subPub States whether this OutputMessage will be used along with JMS publish/subscribe
     * @param jmsCfg JMSConfig to setup JMS connections
     * @param reduction Reduction to be used for sending data
     * @param method Transport method sent with the message
     * @param inputMessage InputMessage which is informed about the status of the sending
     *                     when this OutputMessage is closed
     */
    public JMSOutputMessage(Connection connection, JmsUri uri, Destination dest, 
                            Destination replyDest, final boolean subPub, final JMSConfig jmsCfg, 
                            final Reduction reduction, final TransportMethod method, 
                            final JMSInputMessage inputMessage) throws IOException {
        // All written data is buffered in memory and sent as one message. send() requires this
        // stream to remain a ByteArrayOutputStream.
        super(new ByteArrayOutputStream());
        
        this.connection = connection;
        this.dest = dest;
        this.replyDest = replyDest;
        this.subPub = subPub;
        this.jmsConfig = jmsCfg;
        this.reduction = reduction;
        this.jmsUri = uri;
        this.method = method;
        this.inputMessage=inputMessage;
    }

    /**
     * Sets content-type for this OutputMessage
     * @param type Value of content-type header
     */
    public void setContentType(final String type){
        setStringHeader("content-type", type);
    }

    /**
     * Wraps headers for sending information as properties of the JMS message.
     * Properties include statuscode, call method, URI parts - userinfo, port, 
     * path, fragment, query, the string headers, the client address,
     * the server selector and the reply-to name.
     * THIS PROPERTIES ONLY APPLY TO JMS TRANSPORT
     * @param uri URI which will be included in the header
     * @return Map properties used for sending information over JMS with JMS properties
     */
    protected Map getMsgProperties(URI uri) throws IOException{
        HashMap retVal = new HashMap();         //this retVal is created from properties

        //the simple JMS headers stuff...
        if (statusCode != -1){
            // -1 means no status code was set, so msgSC is left out.
            retVal.put("msgSC",  new Integer(statusCode));
        }

        if (method != null){
            retVal.put("callMethod", new Integer(method.value()));
        }

        //URI stuff, splitted into parts...
        String sTemp = null; int iTemp = -1;
        //userinfo
        sTemp = uri.getUserinfo();
        if (sTemp != null){
            retVal.put("msgUserinfo", sTemp);
        }
        //portname
        iTemp = uri.getPort();
        // getPort returns -1 when the URI has no port.
        if (iTemp != -1){
            retVal.put("msgPort", new Integer(iTemp));
        }
        //path
        sTemp = uri.getPath();
        if (sTemp != null){
            retVal.put("msgPath", sTemp);
        }
        //fragment
        sTemp = uri.getFragment();
        if (sTemp != null){
            retVal.put("msgFrg", sTemp);
        }
        //query
        sTemp = uri.getQuery();
        if (sTemp != null){
            retVal.put("msgQuery", sTemp);
        }
        //headers
        sTemp = JmsUtils.createHeaderString(headers);
        if (sTemp != null){
            retVal.put("msgHdr", sTemp);
        }
        //============ client address =================================
        sTemp = createClientAddress();
        // createClientAddress never returns null, so msgCAddr is always present. It is empty when
        // the local host lookup fails.
        if (sTemp != null) {
            retVal.put("msgCAddr", sTemp);
        }
        //============ server selector, just to show it to the server ============================
        sTemp = jmsUri.getServerSelector();
        if (sTemp != null){
            retVal.put("svrSel", sTemp);
        }
        //============ reply-to name ============================
        sTemp = jmsUri.getReplyToName();
        if (sTemp != null){
            retVal.put("msgReplName", sTemp);
        }
        return retVal;
    }

    /**
     * Provides the address of this client sent along with the message.
     * @return Host address of the local machine, or an empty string if it cannot be determined
     */
    protected String createClientAddress() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch(Exception e) {
           return "";
        }
    }

    private void stopAndCloseConnection() {
        try {
            connection.stop();
        } catch (JMSException e) {
            log.debug("Cannot stop connection ", e);
        }
        try {
            connection.close();
        } catch (JMSException e) {
            log.debug("Cannot close connection ", e);
        }
    }

    /**
     * Sends the collected data. 
     * In case of synchronous communication it creates a QueueSession and sends the data to the queue.
     * In case of publish/subscribe it creates a TopicSession and publishes the data to the Topic
     * and then closes this OutputMessage.
     * @throws IOException is thrown if data cannot be sent
     * @pre connection, dest, replyDest parameters of this OutputMessage must be NOT null
     * @pre connection parameter of this OutputMessage must be of type QueueConnection or TopicConnection
     */
    public void send() throws IOException {
        // isSent is set before anything is tried, so a send that throws is never repeated by later
        // calls, close() included.
        if (isSent) return;
        isSent = true;
        
        //start the connection...
        try{
            connection.start();
        } catch(JMSException e){
            throw new IOException("The connection cannot start " + e.toString());
        }

        /* create the session */
        Session sess = null;
        try {
            if(!subPub) {
                sess = ((QueueConnection) connection).createQueueSession(false,Session.AUTO_ACKNOWLEDGE);
            } else {
                sess = ((TopicConnection)connection).createTopicSession(false,Session.AUTO_ACKNOWLEDGE);
            }
        } catch (JMSException e) {
            stopAndCloseConnection();
            throw new IOException("Cannot create session " + e.toString());
        }
        // collects all the data send (will be transported throughout this instance)
        OutputStream   os = getWrappedStream();
        if (os == null) throw new IOException("the output stream is null");
        if (os instanceof ByteArrayOutputStream == false){
            throw new IOException("The stream is not instance of ByteArrayOutputStream");
        }
        ByteArrayOutputStream bos   = (ByteArrayOutputStream)os;

        int myPriority = 5;                 // default message priority
        int expiration = 5000;              // expiration of message is in milliseconds
        String delivMode = "non-persistent";
        
        // Without a config the defaults are priority 5, 5000 ms expiration and non-persistent.
        // Priority and expiration also fall back to these when the config getter throws.
        if(jmsConfig!=null) {
            delivMode = jmsConfig.getDeliveryMode();
            if(delivMode == null) 
                delivMode = "non-persistent"; //standard JMS mode (not persistent)
            try {
                myPriority = jmsConfig.getMessagePriority();
            } catch (Exception e) {
                myPriority = 5;
            }
            try {
                expiration = jmsConfig.getMessageExpiration();
            } catch (Exception e) {
                expiration = 5000;
            }
        }
        /* now, do the basic thing.... SEND DATA */
        try{
            if(!subPub) {
                reduction.sendClientData((QueueSession) sess, (Queue) dest, 
                                         (Queue) replyDest, bos.toByteArray(), 
                                        getMsgProperties(jmsUri), 
                                        delivMode.equals("non-persistent")?DeliveryMode.NON_PERSISTENT:DeliveryMode.PERSISTENT,
                                        myPriority,
                                        expiration);
            } else {
                 reduction.publishClientData((TopicSession) sess, (Topic) dest, 
                                             bos.toByteArray(), 
                                            getMsgProperties(jmsUri), 
                                            delivMode.equals("non-persistent")?DeliveryMode.NON_PERSISTENT:DeliveryMode.PERSISTENT,
                                            myPriority, 
                                            expiration);
            }    
        } catch (JMSException e){
            stopAndCloseConnection();
            throw new IOException("Cannot send/publish data " + e.toString());
        } catch (IOException e){
            stopAndCloseConnection();
            throw e;
        }
        
         //stop connection
        try {
            connection.stop();
        } catch (JMSException e){
            log.debug("Cannot stop connection ", e);
        }
        
        try {
            connection.close();
            // For publish/subscribe this close calls send again, which returns at once through
            // isSent, and reports 202 to the input message. It is reached only if connection.close
            // did not throw.
            if(subPub) {
                this.close();
            } 
        } catch (JMSException e){
            log.debug("Cannot close connection ", e);
        }
    }
 
    /**
     * Sets headers in JMSOutputMessage to use them for identification of JMS sending/publishing client
     * @param name Name of the header tu be set
     * @param value Value of the header which will be set
     * @pre name of the header must not be null
     */
    public void setStringHeader(final String name, final String value) {
        // Headers are kept as name=value strings in insertion order. Setting the same name twice
        // keeps both entries.
        headers.add(name + "=" + value);
    }

    /**
     * Sets statusCode to identify the status of response data obtained on JMS receiving queue
     * @param sc Value of the statusCode
     */
    public void setStatusCode(final int sc) {
        statusCode = sc;
    }

    public void close() throws IOException
    {
        // closed is set only after a successful send. A close that threw can be called again, but
        // send() will not resend.
        if (closed) return;
        getWrappedStream().close();
        
        // For queue sends the data goes out here unless the GET path already sent it. On failure
        // the publish/subscribe input message gets 500 before the exception is rethrown.
        try {
            send();
        } catch (IOException e) {
            if (inputMessage != null)
                inputMessage.subPubInit(500);
            throw e;
        }
        
        // 202 is reported on success, and the input message's getStatusCode then returns it.
        if (inputMessage != null)
            inputMessage.subPubInit(202);
        closed = true;
    }

}
