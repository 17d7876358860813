package org.ixretia.transport.jms;

import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.naming.NamingException;

/**
 * The part of the JMS transport that a provider may change: how destinations and factories are
 * found by name, and how requests and replies travel as JMS messages. The JMS transport loads the
 * class its configuration names, one instance for each listening destination and each client
 * connection.
 */
public interface Reduction {

    /**
     * Prepares the name lookups with the properties of the reduction's configuration.
     */
    public void startResolving(Map properties) throws NamingException;

    public void stopResolving() throws NamingException;

    /**
     * Tells whether this reduction can work here.
     */
    public boolean check();

    public Queue resolveQueue(String name) throws NamingException;

    public Topic resolveTopic(String name) throws NamingException;

    public QueueConnectionFactory resolveQueueConnectionFactory(String name) throws NamingException;

    public TopicConnectionFactory resolveTopicConnectionFactory(String name) throws NamingException;

    /**
     * Sends a request to the queue, with the reply queue, and closes the session.
     */
    public void sendClientData(QueueSession session, Queue queue, Queue replyQueue, byte[] data,
                               Map jmsProperties, int deliveryMode, int priority, int timeToLive)
        throws JMSException;

    /**
     * Waits up to the timeout for the reply to the request this reduction sent; puts its headers
     * and status into the properties. Returns null when none came.
     */
    public byte[] receiveClientData(QueueSession session, Queue queue, long timeout, Map properties)
        throws JMSException;

    /**
     * Publishes a one-way request to the topic and closes the session.
     */
    public void publishClientData(TopicSession session, Topic topic, byte[] data, Map jmsProperties,
                                  int deliveryMode, int priority, int timeToLive)
        throws JMSException;

    /**
     * Hands each request that arrives on the queue to the handler.
     */
    public void startQueueListening(JmsDataHandler handler, QueueSession session, Queue queue,
                                    String serverSelector)
        throws JMSException;

    /**
     * Hands each request published on the topic to the handler; a durable ID keeps a durable
     * subscription.
     */
    public void startTopicListening(JmsDataHandler handler, TopicSession session, Topic topic,
                                    String serverSelector, String durableId)
        throws JMSException;

    public void stopListening();

    /**
     * Sends a reply to the queue and closes the session.
     */
    public void sendData(QueueSession session, Queue queue, byte[] data, Map outputProperties,
                         int deliveryMode, int priority, int timeToLive)
        throws JMSException;
}
