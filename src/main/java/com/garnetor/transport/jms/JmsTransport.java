package com.garnetor.transport.jms;

import com.garnetor.debug.Category;
import com.garnetor.transport.jms.client.JMSClientConnection;
import com.garnetor.transport.jms.server.JMSServerConnection;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.naming.NamingException;

import org.garnetor.config.Configurable;
import org.garnetor.transport.Transport;
import org.garnetor.transport.TransportMethod;
import org.garnetor.transport.TransportStartException;
import org.garnetor.transport.URI;
import org.garnetor.transport.client.ClientConnection;
import org.garnetor.transport.client.Endpoint;
import org.garnetor.transport.jms.JMSConfig;
import org.garnetor.transport.server.ConnectionHandler;
import org.ixretia.transport.jms.JmsDataHandler;
import org.ixretia.transport.jms.Reduction;

/**
 * The JMS transport. Its server side (JMSServer) listens on the destinations of its configuration
 * and hands each request to the server's connection handler; the reply goes to the request's reply
 * queue. Its client side (JMSClient) sends requests to <code>jms:</code> URIs. Destinations and
 * connection factories are found by the reduction that the configuration names.
 */
public abstract class JmsTransport implements Transport {

    /**
     * 1 for the server side, 2 for the client side; set by the subclass.
     */
    protected int TRANSPORT_TYPE;

    protected static Category log = Category.getCategory("com.garnetor.transport.jms.JmsTransport");

    private static Set methods = new HashSet(4);

    static {
        methods.add(TransportMethod.POST);
        methods.add(TransportMethod.GET);
        methods.add(TransportMethod.PUT);
        methods.add(TransportMethod.DELETE);
    }

    private JMSConfig jmsConfig;

    private ConnectionHandler handler;

    private boolean started = false;

    private List listening = new ArrayList();

    private List connections = new ArrayList();

    /**
     * A destination the server listens on: its name and its factory's name, as looked up, and
     * the reduction that listens there and sends the replies.
     */
    public static class DestConfig {
        public String dest;
        public String destFact;
        public Reduction reduction;

        public DestConfig(String dest, String destFact, Reduction reduction) {
            this.dest = dest;
            this.destFact = destFact;
            this.reduction = reduction;
        }
    }

    public void load(Configurable config) {
        jmsConfig = (JMSConfig) config.narrow(JMSConfig.class);
    }

    /**
     * The server side starts listening on the configured destination and on each of the listed
     * ones; the client side has nothing to start.
     */
    public synchronized void start(URI url) throws TransportStartException {
        if (started) {
            return;
        }
        if (TRANSPORT_TYPE == 1) {
            try {
                if (jmsConfig.getJMSDestName() != null) {
                    listen(jmsConfig.getJMSDestName(), jmsConfig.getJMSDestFactoryName(),
                           jmsConfig.getType(), jmsConfig.getDurableId(),
                           jmsConfig.getUsername(), jmsConfig.getPassword());
                }
                JMSConfig.DestConfig[] dests = jmsConfig.getDestinations();
                for (int i = 0; dests != null && i < dests.length; i++) {
                    listen(dests[i].getJMSDestName(), dests[i].getJMSDestFactoryName(),
                           dests[i].getType(), dests[i].getDurableId(),
                           dests[i].getUsername(), dests[i].getPassword());
                }
            } catch (Exception e) {
                stop();
                throw new TransportStartException("JMS transport cannot start: " + e);
            }
        }
        started = true;
    }

    private void listen(String destName, String factName, String destType, String durableId,
                        String username, String password) throws NamingException, JMSException {
        String dest = baseContext() + destName;
        String destFact = baseContext() + factName;
        boolean subPub = JmsUri.TOPIC_TYPE.equals(destType);
        Reduction reduction = newReduction();
        Destination destination;
        ConnectionFactory factory;
        try {
            if (subPub) {
                factory = reduction.resolveTopicConnectionFactory(destFact);
                destination = reduction.resolveTopic(dest);
            } else {
                factory = reduction.resolveQueueConnectionFactory(destFact);
                destination = reduction.resolveQueue(dest);
            }
        } finally {
            reduction.stopResolving();
        }
        Connection connection = createConnection(factory, subPub, username, password);
        connections.add(connection);
        DestConfig destConf = new DestConfig(dest, destFact, reduction);
        if (subPub) {
            TopicSession session = ((TopicConnection) connection).createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
            reduction.startTopicListening(new Handler(destConf, connection), session, (Topic) destination,
                                          jmsConfig.getServerID(), durableId);
        } else {
            QueueSession session = ((QueueConnection) connection).createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            reduction.startQueueListening(new Handler(destConf, connection), session, (Queue) destination,
                                          jmsConfig.getServerID());
        }
        listening.add(destConf);
        connection.start();
        log.info("JMS transport listens on " + (subPub ? "topic " : "queue ") + dest);
    }

    private static Connection createConnection(ConnectionFactory factory, boolean subPub,
                                               String username, String password) throws JMSException {
        boolean anonymous = username == null || username.equals("");
        if (subPub) {
            return anonymous ? ((TopicConnectionFactory) factory).createTopicConnection()
                : ((TopicConnectionFactory) factory).createTopicConnection(username, password);
        }
        return anonymous ? ((QueueConnectionFactory) factory).createQueueConnection()
            : ((QueueConnectionFactory) factory).createQueueConnection(username, password);
    }

    private String baseContext() {
        String base = jmsConfig.getBaseContext();
        return base == null ? "" : base;
    }

    /**
     * Returns a new instance of the first configured reduction that passes its check, ready to
     * resolve names with the properties configured for it; without one, a JndiReduction with the
     * default naming environment.
     */
    private Reduction newReduction() throws NamingException {
        JMSConfig.ReductionConfig[] reductions = jmsConfig.getReductions();
        for (int i = 0; reductions != null && i < reductions.length; i++) {
            Reduction reduction;
            try {
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                reduction = (Reduction) Class.forName(reductions[i].getClassName(), true,
                    loader == null ? JmsTransport.class.getClassLoader() : loader).newInstance();
            } catch (Exception e) {
                log.warn("Cannot load the reduction " + reductions[i].getClassName(), e);
                continue;
            }
            if (!reduction.check()) {
                continue;
            }
            Map properties = new HashMap();
            JMSConfig.ReductionConfig.PropertyConfig[] props = reductions[i].getProperties();
            for (int j = 0; props != null && j < props.length; j++) {
                properties.put(props[j].getKey(), props[j].getValue());
            }
            reduction.startResolving(properties);
            return reduction;
        }
        Reduction reduction = new JndiReduction();
        reduction.startResolving(null);
        return reduction;
    }

    public synchronized void stop() {
        for (int i = 0; i < listening.size(); i++) {
            ((DestConfig) listening.get(i)).reduction.stopListening();
        }
        listening.clear();
        for (int i = 0; i < connections.size(); i++) {
            try {
                ((Connection) connections.get(i)).close();
            } catch (JMSException e) {
                log.debug("Cannot close a JMS connection", e);
            }
        }
        connections.clear();
        started = false;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public ConnectionHandler setHandler(ConnectionHandler handler) {
        ConnectionHandler old = this.handler;
        this.handler = handler;
        return old;
    }

    public Set getMethods() {
        return methods;
    }

    /**
     * Opens a connection to the destination of a <code>jms:</code> URI, with a new reduction:
     * the request goes out when its output message is closed (a GET at once); a queue's reply is
     * awaited on the URI's reply queue, or on the request queue when it names none; a topic takes
     * one-way requests.
     */
    public ClientConnection newConnection(URI uri, TransportMethod method, Map properties)
        throws IOException {
        JmsUri jmsUri = uri instanceof JmsUri ? (JmsUri) uri : new JmsUri();
        if (jmsUri != uri) {
            jmsUri.setURI(uri.toExternalForm());
        }
        try {
            Reduction reduction = newReduction();
            ConnectionFactory factory;
            Destination dest;
            Destination replyDest = null;
            try {
                if (jmsUri.isTopicType()) {
                    factory = reduction.resolveTopicConnectionFactory(baseContext() + jmsUri.getDestFactoryName());
                    dest = reduction.resolveTopic(baseContext() + jmsUri.getDestName());
                } else {
                    factory = reduction.resolveQueueConnectionFactory(baseContext() + jmsUri.getDestFactoryName());
                    dest = reduction.resolveQueue(baseContext() + jmsUri.getDestName());
                    replyDest = jmsUri.getReplyToName() == null ? dest
                        : reduction.resolveQueue(baseContext() + jmsUri.getReplyToName());
                }
            } finally {
                reduction.stopResolving();
            }
            return new JMSClientConnection(factory, dest, replyDest, method, jmsUri,
                                           jmsUri.isTopicType(), jmsConfig, reduction);
        } catch (NamingException e) {
            throw new IOException("Cannot resolve " + uri.toExternalForm() + ": " + e);
        }
    }

    public int getType() {
        return TRANSPORT_TYPE;
    }

    /**
     * Returns the path of a <code>jms:</code> URI that names a destination this server listens
     * on, or null.
     */
    public String getLocalPath(URI uri) {
        if (!(uri instanceof JmsUri)) {
            return null;
        }
        String dest = baseContext() + ((JmsUri) uri).getDestName();
        synchronized (this) {
            for (int i = 0; i < listening.size(); i++) {
                if (dest.equals(((DestConfig) listening.get(i)).dest)) {
                    return uri.getPath();
                }
            }
        }
        return null;
    }

    /**
     * A JMS address is no URL of host and port, so there is none to give.
     */
    public Endpoint[] getAbsolutePath(String path) throws MalformedURLException {
        return new Endpoint[0];
    }

    /**
     * Makes a server connection of each request that arrives on a destination and hands it to the
     * server's handler by its method.
     */
    private class Handler implements JmsDataHandler {

        private DestConfig destConf;

        private Connection connection;

        Handler(DestConfig destConf, Connection connection) {
            this.destConf = destConf;
            this.connection = connection;
        }

        public void processData(byte[] data, Map properties, Map outputProperties,
                                Reduction reduction, Destination replyTo)
            throws JMSException, IOException {
            JMSServerConnection conn = new JMSServerConnection(data, properties, outputProperties,
                                                               destConf, connection, replyTo, jmsConfig);
            TransportMethod method = conn.getMethod();
            if (method == TransportMethod.GET) {
                handler.handleGet(conn);
            } else if (method == TransportMethod.PUT) {
                handler.handlePut(conn);
            } else if (method == TransportMethod.DELETE) {
                handler.handleDelete(conn);
            } else {
                handler.handlePost(conn);
            }
        }
    }
}
