package com.garnetor.transport.jms.client;

import com.garnetor.transport.jms.JmsUri;

import java.io.IOException;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.QueueConnectionFactory;
import javax.jms.TopicConnectionFactory;

import org.garnetor.transport.InputMessage;
import org.garnetor.transport.OutputMessage;
import org.garnetor.transport.TransportMethod;
import org.garnetor.transport.URI;
import org.garnetor.transport.client.ClientConnection;
import org.garnetor.transport.jms.JMSConfig;
import org.ixretia.transport.jms.Reduction;

/**
 * This JMSClientConnection implements ClientConnection for JMS transport
 *
 */
public class JMSClientConnection implements ClientConnection {

    private InputMessage inputMessage = null;
    private OutputMessage outputMessage = null;

    /**
     * Stays -1 until setTimeout is called.
     */
    private long timeout = -1;
    private TransportMethod method;

    private JmsUri uri = null;

    /**
     * Creates new instance of JMSClientConnection.
     * @param cFactory Connection factory for given JMS provider
     * @param dest JMS queue on which the data is send
     * @param replyDest JMS queue where the response is sent
     * @param method Method which will be used (PUT, DELETE, GET, POST, supported for now)
     * @param uri JMS Uri of destination 
     * @param subPub States whether this instance is used as JMS publisher (subPub = true) or as JMS sender(subPub = false)
     * @param jmsCfg JMSConfig configuration needed for creating and managing JMS queues/topics/connections etc...
     * @param reduction Reduction which will be used for receiving/publishing data
     * @exception IOException is thrown if the method is not supported or creating of the connection was unsuccessfull
     * @pre cFactory, dest, uri and reduction parameters must not be null
     */
    public JMSClientConnection(final ConnectionFactory cFactory, final Destination dest,
                               final Destination replyDest,
                               final TransportMethod method, final JmsUri uri, 
                               final boolean subPub, final JMSConfig jmsCfg, 
                               final Reduction reduction)
            throws IOException {

        // Only these four methods are accepted. Any other method, including null, is rejected
        // before a connection is created.
        if ( !(method == TransportMethod.DELETE ||
                method == TransportMethod.PUT ||
                method == TransportMethod.GET ||
                method == TransportMethod.POST) )
            throw new IOException("Method " + method + " isn't supported by JMS transport");

        this.method = method;
        this.uri = uri;
        
        String username = null;
        String password = null;
        
        if (jmsCfg != null){
            username = jmsCfg.getUsername();  
            password = jmsCfg.getPassword();
            // An empty username counts as no username, so the factory's create call without
            // credentials is used and the password is ignored.
            if (username != null && username.equals("")){
                username = null;
            }
        }
        
        Connection connection = null;
        try {
            // subPub selects the factory type. If cFactory is not a QueueConnectionFactory for
            // sending, or a TopicConnectionFactory for publishing, the cast throws
            // ClassCastException, which is not caught here.
            if(!subPub) {
                if(username != null && !username.equals("")){
                    connection = ((QueueConnectionFactory) cFactory).createQueueConnection(username, password);
                } else{
                    connection = ((QueueConnectionFactory) cFactory).createQueueConnection();
                }
            } else {
                if(username != null && !username.equals("")){
                    connection = ((TopicConnectionFactory) cFactory).createTopicConnection(username, password);
                    
                } else{
                    connection = ((TopicConnectionFactory) cFactory).createTopicConnection();
                }
            }
        } catch (JMSException e) {
            // Only a JMSException is wrapped, and its text is kept in the IOException message.
            throw new IOException("Cannot create queue connection: " + e.toString());
        }

        // For publish/subscribe the input message carries no data. The output message passes it a
        // status code on close. In the queue case the input message listens on replyDest, and the
        // output message gets no input message.
        if(subPub) {
            inputMessage = new JMSInputMessage();
        } else {
            // The timeout given here is replaced in processMessage by the configured client
            // timeout, or by 15000 ms when there is no config.
            inputMessage = new JMSInputMessage(cFactory, timeout, 
                                               replyDest, jmsCfg, 
                                               reduction, username, password, uri);
        }

        if(subPub) {
            outputMessage = new JMSOutputMessage(connection, uri, dest, replyDest, subPub, jmsCfg, reduction, method,(JMSInputMessage)inputMessage);
        } else {
            outputMessage = new JMSOutputMessage(connection, uri, dest, replyDest, subPub, jmsCfg, reduction, method,null);
        }
        
        // A GET is sent here in the constructor. For other methods the data goes out when the
        // output message is closed. send() ignores repeat calls, so a later close does not send a
        // GET again.
        if(method == TransportMethod.GET){         
           ((JMSOutputMessage)outputMessage).send();         
        }
    }
    
    /**
     * Returns InputMessage of this JMSClientConnection
     * @return Associated InputMessage
     */
    public InputMessage getInputMessage() {	
        return inputMessage;
    }

    /**
     * Sets InputMessage for this JMSClientConnection
     * @param inputMessage InputMessage to be associated with this JMSClientConnection
     * @pre inputMessage must not be null
     */
    public void setInputMessage(final InputMessage inputMessage) {
        this.inputMessage = inputMessage;
    }

    /**
     * Returns OutputMessage of this JMSClientConnection
     * @return OutputMessage of this JMSClientConnection
     * @post return value is not null
     */
    public OutputMessage getOutputMessage() {
        return outputMessage;
    }

    /**
     * Sets OutputMessage for this JMSClientConnection
     * @param outputMessage OutputMessage to be associeted with this JMSClientConnection 
     * @pre outputMessage must not be null
     */
    public void setOutputMessage(final OutputMessage outputMessage) {
        this.outputMessage = outputMessage;
    }
    
    /**
     * Returns TransportMethod associated with this JMSClientConnection
     * @return Result TransportMethod of this JMSClientConnection
     */
    public TransportMethod getMethod() {
        return method;
    }

    /**
     * Retrieves URI associated with this JMSClientConnection
     * @return URI associated with this JMSClientConnection
     */
    public URI getURI() {
        return uri;
    }

    /**
     * Initializes JMSClientConnection
     * Does nothing in this case
     * @param method Method which determines type of connection to be initialized
     * @exception IOException is thrown if initialization was not succesfull 
     */
    void init(TransportMethod method) throws IOException{
    }

    /**
     * Sets timeout for the time the client will wait for response (if used as sync connection)
     * @param time Time for which the InputMessage will listen after response
     */
    public void setTimeout(int time){
        timeout = time;
    }
}
