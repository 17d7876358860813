/*
 * Connects the container's transport interface to Rendezvous subjects. load takes the section;
 * then start creates one event queue drained by a daemon dispatcher thread, the client's inbox
 * listener and the transport's own Subscriber, and registers for publications so each service
 * endpoint with its own section gets a Subscriber too. Every callback runs on the dispatcher: a
 * chunk of a message in progress is appended through addChunk and messagesInProgress, while a
 * first chunk opens a new TibcoInputMessage. Requests are handled on a thread of their own by
 * TibcoServerConnection; calls made through TibcoClientConnection wait in pendingReplies until
 * ReplyCallback or AdvisoryCallback completes them.
 */
package com.ixretia.transport.tibcorv;

import com.garnetor.debug.Category;
import com.garnetor.util.UUID;
import com.ixretia.transport.tibcorv.config.CachedCMConfig;
import com.ixretia.transport.tibcorv.config.CachedTibcoRVConfig;
import com.ixretia.wasp.ServiceManagerImpl;
import com.tibco.tibrv.TibrvCmListener;
import com.tibco.tibrv.TibrvCmMsg;
import com.tibco.tibrv.TibrvCmTransport;
import com.tibco.tibrv.TibrvException;
import com.tibco.tibrv.TibrvListener;
import com.tibco.tibrv.TibrvMsg;
import com.tibco.tibrv.TibrvMsgCallback;
import com.tibco.tibrv.TibrvQueue;
import com.tibco.tibrv.TibrvRvdTransport;
import com.tibco.tibrv.TibrvTransport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.garnetor.config.Configurable;
import org.garnetor.transport.InputMessage;
import org.garnetor.transport.OutputMessage;
import org.garnetor.transport.Transport;
import org.garnetor.transport.TransportMethod;
import org.garnetor.transport.TransportStartException;
import org.garnetor.transport.URI;
import org.garnetor.transport.client.ClientConnection;
import org.garnetor.transport.client.Endpoint;
import org.garnetor.transport.server.ConnectionHandler;
import org.garnetor.transport.server.ServerConnection;
import org.garnetor.wasp.Context;
import org.ixretia.transport.tibcorv.config.BusConfig;
import org.ixretia.transport.tibcorv.config.CMConfig;
import org.ixretia.transport.tibcorv.config.ClientConfig;
import org.ixretia.transport.tibcorv.config.EndpointConfig;
import org.ixretia.transport.tibcorv.config.TibcoRVConfig;
import org.ixretia.wasp.Wasp;
import org.ixretia.wasp.webservice.PublishException;
import org.ixretia.wasp.webservice.ServiceEndpoint;
import org.ixretia.wasp.webservice.ServiceEndpointListener;

/**
 * The TIBCO Rendezvous transport. A URI <code>tibrv://&lt;subject&gt;/&lt;path&gt;</code> names
 * the service at path behind the endpoint listening on subject. A request is sent on the subject
 * as chunked messages (fields: the headers, method, path, message-id, chunk-number, chunk-last,
 * body) with the client's inbox as reply subject; the reply comes back the same way, its
 * relates-to naming the request. Plain sends go over the bus's reliable transport, sends of a
 * section with &lt;cmConfig&gt; over certified delivery.
 * <p>
 * The transport's section holds the TibcoRV sections (&lt;clientConfig&gt;, &lt;endpointConfig&gt;,
 * &lt;busConfig&gt;); a published service whose section holds an &lt;endpointConfig&gt; gets an
 * endpoint of its own, inheriting what it lacks from the transport's.
 */
public class Tibco implements Transport, ServiceEndpointListener {

    private final static Category log = Category.getCategory(Tibco.class.getName());

    /**
     * Shared by every instance and returned as is by getMethods; these four are the methods
     * TibcoServerConnection.run dispatches on.
     */
    private static Set methods = new HashSet();

    static {
        methods.add(TransportMethod.POST);
        methods.add(TransportMethod.GET);
        methods.add(TransportMethod.PUT);
        methods.add(TransportMethod.DELETE);
    }

    /**
     * The runtime of a bus section: its reliable transport, the certified transports by their
     * configuration, the registries of the certified chunks sent, and the send throttle.
     */
    static class Bus {
        TibrvTransport rvdTransport;
        SentChunksRegistry chunksRegistry = new SentChunksRegistry();
        /**
         * Null unless the bus section sets a positive batch size.
         */
        BatchController batchController;
        /**
         * Keyed by CMConfig and filled only by getCmTransport, so equal configurations on one bus
         * reuse one certified transport.
         */
        Map cmTransports = new HashMap();
    }

    /**
     * The certified chunks sent, per subject: the sequence number of each chunk to its message id,
     * and of each last chunk to the reply awaiting its confirmation.
     */
    static class SentChunksRegistry {
        /**
         * Maps each send subject to the MapsHolder of the chunks sent on it; AdvisoryCallback
         * looks a holder up by the subject taken from the advisory.
         */
        Map subjectsToHolders = new HashMap();

        MapsHolder getNewMapsHolder() {
            return new MapsHolder();
        }

        static class MapsHolder {
            HashMap eachChunkRegistry = new HashMap();
            HashMap lastChunksRegistry = new HashMap();
        }
    }

    private String scheme;
    private TibcoRVConfig config;
    private CachedTibcoRVConfig clientConfig;
    private CachedTibcoRVConfig endpointConfig;
    /**
     * Handed to every CachedTibcoRVConfig built here, so all of them share one set.
     */
    private Set importedDocumentURLs = new HashSet();
    private ConnectionHandler handler;
    private boolean started = false;
    private TibrvQueue queue;
    private FTRegistry ftRegistry;
    /**
     * Maps each bus section name to its Bus; getBus fills it and stop empties it.
     */
    Map buses = new HashMap();
    private Bus clientBus;
    /**
     * The reply subject of every request this transport sends. It is made unique per start by a
     * generated id, and ReplyCallback listens on it.
     */
    private String inbox;
    /** Service path (null: the transport's own endpoint) to its Subscriber. */
    private Map subscribers = new HashMap();
    /** Request message id to the TibcoAdvisoryInputMessage awaiting its reply. */
    private Map pendingReplies = new HashMap();
    /**
     * Maps each message id to the stream still receiving that message's chunks. newInputMessage
     * fills it and addChunk reads it, both under its own lock.
     */
    private Map messagesInProgress = new HashMap();
    /**
     * Holds ids of messages whose later chunks addChunk accepts and drops; it is shared with each
     * TibcoInputMessage.
     */
    private Map errorMessages = new HashMap();

    /**
     * Must run before start, because start reads the config and the scheme taken here.
     */
    public void load(Configurable configurable) {
        scheme = ((Wasp.SectionConfig) configurable.narrow(Wasp.SectionConfig.class)).getScheme();
        config = (TibcoRVConfig) configurable.narrow(TibcoRVConfig.class);
    }

    /**
     * A second call after a successful start does nothing. The queue and its dispatcher thread are
     * created before any listener, since every listener is bound to that queue.
     */
    public synchronized void start(URI url) throws TransportStartException {
        if (started) {
            return;
        }
        try {
            queue = new TibrvQueue();
            ftRegistry = new FTRegistry(queue);
            Thread dispatcher = new Thread("TibcoRV dispatcher " + scheme) {
                public void run() {
                    // Dispatches events in a loop. A TibrvException ends the thread; a
                    // RuntimeException from a callback is logged and dispatching goes on.
                    while (true) {
                        try {
                            queue.dispatch();
                        } catch (TibrvException e) {
                            return;
                        } catch (RuntimeException e) {
                            log.error("TibcoRV callback failed", e);
                        }
                    }
                }
            };
            // A daemon thread, so it does not keep the JVM alive.
            dispatcher.setDaemon(true);
            dispatcher.start();
            if (config.getClientConfig() != null) {
                clientConfig = new CachedTibcoRVConfig(config, null, CachedTibcoRVConfig.CLIENT,
                                                       importedDocumentURLs);
                clientBus = getBus(clientConfig.getBusConfig());
                inbox = "_INBOX." + UUID.uuidgen();
                // A certified client confirms each reply chunk it receives.
                CMConfig cmConfig = clientConfig.getClientConfig().getCMConfig();
                if (cmConfig != null) {
                    new TibrvCmListener(queue, new ReplyCallback(), getCmTransport(clientBus, cmConfig), inbox, null);
                } else {
                    new TibrvListener(queue, new ReplyCallback(), clientBus.rvdTransport, inbox, null);
                }
            }
            if (config.getEndpointConfig() != null) {
                endpointConfig = new CachedTibcoRVConfig(config, null, CachedTibcoRVConfig.ENDPOINT,
                                                         importedDocumentURLs);
                // The null key marks the transport's own endpoint, which getAbsolutePath falls
                // back to.
                subscribers.put(null, new Subscriber(endpointConfig));
            }
            started = true;
            ServiceManagerImpl registry = (ServiceManagerImpl)
                Context.getInstance("org.ixretia.wasp.webservice.IRegistry");
            if (registry != null) {
                // Listening first and then replaying the endpoints already published gives
                // services published before start their Subscribers too.
                registry.addListener(this);
                ServiceEndpoint[] endpoints = registry.getServiceEndpoints();
                for (int i = 0; i < endpoints.length; i++) {
                    onPublish(endpoints[i]);
                }
            }
        } catch (Exception e) {
            // Releases whatever was built before the failure, then reports the failure.
            stop();
            throw new TransportStartException(e);
        }
    }

    /**
     * Destroys in dependency order: subscriber listeners and the fault-tolerant registry first,
     * then each bus's certified transports before the reliable transport they are built on, and
     * the queue last.
     */
    public synchronized void stop() {
        started = false;
        ServiceManagerImpl registry = (ServiceManagerImpl)
            Context.getInstance("org.ixretia.wasp.webservice.IRegistry");
        if (registry != null) {
            registry.removeListener(this);
        }
        for (Iterator it = subscribers.values().iterator(); it.hasNext();) {
            ((Subscriber) it.next()).destroy();
        }
        subscribers.clear();
        if (ftRegistry != null) {
            ftRegistry.destroy();
        }
        for (Iterator it = buses.values().iterator(); it.hasNext();) {
            Bus bus = (Bus) it.next();
            for (Iterator cm = bus.cmTransports.values().iterator(); cm.hasNext();) {
                ((TibrvTransport) cm.next()).destroy();
            }
            bus.rvdTransport.destroy();
        }
        buses.clear();
        if (queue != null) {
            queue.destroy();
        }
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
     * Server and client (1 | 2).
     */
    public int getType() {
        return 3;
    }

    /**
     * Fails for a transport without clientConfig. A null property map becomes an empty one, since
     * TibcoClientConnection calls containsKey on it.
     */
    public ClientConnection newConnection(URI uri, TransportMethod method, Map properties)
        throws IOException {
        if (clientConfig == null) {
            throw new IOException("TibcoRV transport " + scheme + " has no clientConfig");
        }
        return new TibcoClientConnection(uri, method, properties == null ? new HashMap() : properties);
    }

    /**
     * A URI is local when its scheme is this transport's and its host equals the subject of any
     * Subscriber. For example, with a subscriber on orders, a URI of this scheme with host orders
     * yields its path.
     */
    public synchronized String getLocalPath(URI uri) {
        if (uri.getScheme() == null || !uri.getScheme().equals(scheme)) {
            return null;
        }
        for (Iterator it = subscribers.values().iterator(); it.hasNext();) {
            if (((Subscriber) it.next()).subject.equals(uri.getHost())) {
                return uri.getPath();
            }
        }
        return null;
    }

    /**
     * Prefers the Subscriber published for the path, then the transport's own under the null key.
     * With neither, an empty array is returned.
     */
    public synchronized Endpoint[] getAbsolutePath(String path) throws MalformedURLException {
        Subscriber subscriber = (Subscriber) subscribers.get(path);
        if (subscriber == null) {
            subscriber = (Subscriber) subscribers.get(null);
        }
        if (subscriber == null) {
            return new Endpoint[0];
        }
        return new Endpoint[] {new Endpoint(scheme, null, subscriber.subject, -1, "", path)};
    }

    /**
     * Services without a configurable, or whose section has no endpointConfig, get no endpoint of
     * their own and fall back to the transport's.
     */
    public void onPublish(ServiceEndpoint serviceEndpoint) throws PublishException {
        Configurable configurable = serviceEndpoint.getServiceInstance().getConfigurable();
        if (configurable == null) {
            return;
        }
        TibcoRVConfig serviceConfig = (TibcoRVConfig) configurable.narrow(TibcoRVConfig.class);
        if (serviceConfig.getEndpointConfig() == null) {
            return;
        }
        try {
            // Builds the service's config with the transport's endpoint config as parent, so any
            // setting the service lacks is taken from there.
            CachedTibcoRVConfig cached = new CachedTibcoRVConfig(serviceConfig, endpointConfig,
                CachedTibcoRVConfig.ENDPOINT, importedDocumentURLs);
            // A service's endpoint is served once: with a <cmConfig> of its own by a certified
            // transport, without one by a plain transport (a certified one would lend it its own).
            CMConfig inherited = endpointConfig == null ? null : endpointConfig.getEndpointConfig().getCMConfig();
            CMConfig cmConfig = cached.getEndpointConfig().getCMConfig();
            // A subscriber is made only when "the service has its own cmConfig" matches "the
            // transport's endpoint is certified". With no inherited config, a service without
            // cmConfig gives false != false and is served, while one with cmConfig gives true !=
            // false and is skipped. With an inherited config, a different cmConfig gives true !=
            // true and is served, while reusing the inherited one gives false != true and is
            // skipped.
            if ((cmConfig != null && cmConfig != inherited) != (inherited != null)) {
                return;
            }
            Subscriber subscriber = new Subscriber(cached);
            synchronized (this) {
                subscribers.put(serviceEndpoint.getPath(), subscriber);
            }
        } catch (Exception e) {
            // Any failure, such as a Rendezvous error while creating a transport, is reported as a
            // PublishException naming the path.
            throw new PublishException("TibcoRV endpoint of " + serviceEndpoint.getPath() + ": " + e.getMessage(), e);
        }
    }

    /**
     * Removes the subscriber under the lock but destroys it outside the lock; an unknown path has
     * no subscriber, and then nothing is done.
     */
    public void onUnpublish(ServiceEndpoint serviceEndpoint) {
        Subscriber subscriber;
        synchronized (this) {
            subscriber = (Subscriber) subscribers.remove(serviceEndpoint.getPath());
        }
        if (subscriber != null) {
            subscriber.destroy();
        }
    }

    /**
     * Buses are shared by name. The first section with a name creates the reliable transport and,
     * for a positive batch size, a BatchController that listens for fast-producer warnings, with a
     * pause of 0 when unset. Later sections with that name get the same Bus, whatever their other
     * settings.
     */
    private synchronized Bus getBus(BusConfig busConfig) throws TibrvException {
        Bus bus = (Bus) buses.get(busConfig.getName());
        if (bus == null) {
            bus = new Bus();
            bus.rvdTransport = new TibrvRvdTransport(busConfig.getService(), busConfig.getNetwork(),
                                                     busConfig.getDaemon());
            if (busConfig.getBatchSize() != null && busConfig.getBatchSize().intValue() > 0) {
                bus.batchController = new BatchController(busConfig.getBatchSize().intValue(),
                    busConfig.getBatchPause() == null ? 0 : busConfig.getBatchPause().intValue());
                new TibrvListener(queue, bus.batchController, bus.rvdTransport,
                                  "_RV.WARN.SYSTEM.FASTPRODUCER", null);
            }
            buses.put(busConfig.getName(), bus);
        }
        return bus;
    }

    /**
     * The bus's certified transport of the configuration; equal configurations share one.
     */
    private synchronized TibrvCmTransport getCmTransport(Bus bus, CMConfig cmConfig) throws TibrvException {
        // Each new certified transport gets an AdvisoryCallback on the delivery advisory subjects
        // and, when the bus throttles, the same BatchController as its reliable transport. It is
        // stored under the config wrapped in CachedCMConfig, unless the config already is one.
        TibrvCmTransport cmTransport = (TibrvCmTransport) bus.cmTransports.get(cmConfig);
        if (cmTransport == null) {
            cmTransport = new TibrvCmTransport((TibrvRvdTransport) bus.rvdTransport,
                cmConfig.getCorrespondentName(), Boolean.TRUE.equals(cmConfig.getRequestOld()));
            new TibrvListener(queue, new AdvisoryCallback(bus), cmTransport, "_RV.*.RVCM.DELIVERY.*.>", null);
            if (bus.batchController != null) {
                new TibrvListener(queue, bus.batchController, cmTransport, "_RV.WARN.SYSTEM.FASTPRODUCER", null);
            }
            bus.cmTransports.put(cmConfig instanceof CachedCMConfig ? cmConfig : new CachedCMConfig(cmConfig),
                                 cmTransport);
        }
        return cmTransport;
    }

    /**
     * An unset integer setting takes the given default, such as 30 for reply timeouts and 0 for
     * chunk sizes.
     */
    private static int value(Integer value, int otherwise) {
        return value == null ? otherwise : value.intValue();
    }

    /**
     * Adds the chunk to the message it belongs to; returns false for the first chunk of a message
     * not seen yet.
     */
    private boolean addChunk(String messageID, TibrvMsg msg) throws IOException {
        ChunkedInputStreamOverTibco stream;
        synchronized (messagesInProgress) {
            stream = (ChunkedInputStreamOverTibco) messagesInProgress.get(messageID);
            if (stream == null) {
                // An unknown message counts as handled only when its id is in errorMessages, so
                // its chunks are dropped instead of starting a new message.
                return errorMessages.containsKey(messageID);
            }
        }
        synchronized (stream) {
            // A stream whose chunkOrderMap is null takes no more chunks; the chunk is dropped but
            // still reported as handled. Waiting readers are woken only after a chunk is added.
            if (stream.chunkOrderMap != null) {
                stream.addChunk(msg);
                stream.notifyAll();
            }
        }
        return true;
    }

    /**
     * Registers the message's stream under its id before returning, so chunks arriving on the
     * dispatcher afterwards reach it through addChunk.
     */
    private TibcoInputMessage newInputMessage(TibrvMsg msg, String messageID, int timeout) throws IOException {
        TibcoInputMessage in = new TibcoInputMessage(msg, timeout, messagesInProgress, errorMessages);
        synchronized (messagesInProgress) {
            messagesInProgress.put(messageID, in.getChunkedInputStream());
        }
        return in;
    }

    /**
     * The client's inbox: a reply's first chunk completes the call it relates to.
     */
    private class ReplyCallback implements TibrvMsgCallback {
        public void onMsg(TibrvListener listener, TibrvMsg msg) {
            try {
                String messageID = (String) msg.get("message-id");
                // Later chunks go to their stream; only the chunk of an unseen message is matched
                // to a call through relates-to.
                if (addChunk(messageID, msg)) {
                    return;
                }
                TibcoAdvisoryInputMessage reply;
                synchronized (pendingReplies) {
                    // Removing the entry means a second reply to the same call finds nothing and
                    // is dropped.
                    reply = (TibcoAdvisoryInputMessage) pendingReplies.remove(msg.get("relates-to"));
                }
                if (reply == null) {
                    log.debug("Reply to no pending call dropped: " + msg);
                    return;
                }
                // The reply stream gets the client's replyTimeout, or 30 when it is unset.
                int timeout = value(clientConfig.getClientConfig().getReplyTimeout(), 30);
                reply.setResult(newInputMessage(msg, messageID, timeout));
            } catch (Exception e) {
                log.error("Error while receiving a reply: " + e.getMessage(), e);
            }
        }
    }

    /**
     * Certified delivery advisories of a bus: a confirmed last chunk completes a one-way call, a
     * failed chunk fails its call.
     */
    private class AdvisoryCallback implements TibrvMsgCallback {
        private Bus bus;

        AdvisoryCallback(Bus bus) {
            this.bus = bus;
        }

        public void onMsg(TibrvListener listener, TibrvMsg msg) {
            try {
                // The limit of 6 keeps a dotted subject whole. For example,
                // _RV.INFO.RVCM.DELIVERY.CONFIRM.orders.a gives elements[1] INFO and elements[5]
                // orders.a.
                String[] elements = msg.getSendSubject().split("\\.", 6);
                // Only an INFO advisory confirms; an advisory of any other class is passed on as a
                // failure.
                boolean confirmed = elements[1].equals("INFO");
                SentChunksRegistry.MapsHolder holder;
                synchronized (bus.chunksRegistry.subjectsToHolders) {
                    holder = (SentChunksRegistry.MapsHolder) bus.chunksRegistry.subjectsToHolders.get(elements[5]);
                }
                // Advisories for subjects on which this bus sent no certified chunks are ignored.
                if (holder == null) {
                    return;
                }
                // The advisory's seqno is matched against the sequence numbers recorded when the
                // chunks were sent.
                Long sequence = new Long(((Number) msg.get("seqno")).longValue());
                String messageID;
                TibcoAdvisoryInputMessage last;
                synchronized (holder.eachChunkRegistry) {
                    // Both entries are removed under one lock, so each sequence number is acted on
                    // only once.
                    messageID = (String) holder.eachChunkRegistry.remove(sequence);
                    last = (TibcoAdvisoryInputMessage) holder.lastChunksRegistry.remove(sequence);
                }
                // A failed chunk that is not a last chunk still fails its call, found by message
                // id while the call awaits a reply; the call stays in pendingReplies.
                if (last == null && !confirmed && messageID != null) {
                    synchronized (pendingReplies) {
                        last = (TibcoAdvisoryInputMessage) pendingReplies.get(messageID);
                    }
                }
                if (last != null) {
                    last.delivered(confirmed);
                }
            } catch (Exception e) {
                log.error("Error while reading an advisory: " + e.getMessage(), e);
            }
        }
    }

    /**
     * An endpoint: listens on its subject and hands each request to the server's handler, while
     * its fault-tolerant group member (if any) is active. Over certified delivery a request is
     * confirmed when it is processed.
     */
    private class Subscriber implements TibrvMsgCallback {
        EndpointConfig config;
        Bus bus;
        TibrvCmTransport cmTransport;
        TibrvListener listener;
        String subject;
        /**
         * Passed to every ftRegistry call for this endpoint; destroy checks it for the group
         * member key.
         */
        Map contextData = new HashMap();
        /**
         * Maps each message id to the explicit confirmation gathering that message's chunks. An
         * entry is removed when its request has been processed or dropped.
         */
        Map confirmations = new HashMap();

        /**
         * A certified endpoint confirms explicitly, so a request is confirmed only after
         * TibcoServerConnection.run has finished it, not when it arrives.
         */
        Subscriber(CachedTibcoRVConfig cached) throws TibrvException {
            config = cached.getEndpointConfig();
            subject = config.getSubject();
            bus = getBus(cached.getBusConfig());
            if (config.getCMConfig() != null) {
                cmTransport = getCmTransport(bus, config.getCMConfig());
                TibrvCmListener cmListener = new TibrvCmListener(queue, this, cmTransport, subject, null);
                cmListener.setExplicitConfirm();
                listener = cmListener;
            } else {
                listener = new TibrvListener(queue, this, bus.rvdTransport, subject, null);
            }
            // Joins the fault-tolerant group now, so the member is active before requests come.
            ftRegistry.isActive(config.getFTConfig(), bus, contextData, subject);
        }

        /**
         * Leaves the fault-tolerant group only when contextData holds the member key.
         */
        void destroy() {
            listener.destroy();
            if (contextData.containsKey("org.ixretia.transport.tibcorv.ftMember")) {
                ftRegistry.unregister(config.getFTConfig().getGroupName());
            }
        }

        public void onMsg(TibrvListener listener, TibrvMsg msg) {
            try {
                String messageID = (String) msg.get("message-id");
                ExplicitCMConfirmationImpl confirmation = null;
                if (cmTransport != null) {
                    // Every chunk, first or not, joins its message's confirmation before addChunk
                    // runs, so all of the chunks are confirmed together.
                    synchronized (confirmations) {
                        confirmation = (ExplicitCMConfirmationImpl) confirmations.get(messageID);
                        if (confirmation == null) {
                            confirmation = new ExplicitCMConfirmationImpl((TibrvCmListener) listener);
                            confirmations.put(messageID, confirmation);
                        }
                    }
                    confirmation.addMessageChunk(msg);
                    // A chunk without chunk-last counts as the last one; only an explicit FALSE
                    // keeps the message open.
                    if (!Boolean.FALSE.equals(msg.get("chunk-last"))) {
                        confirmation.setMessageComplete();
                    }
                }
                if (addChunk(messageID, msg)) {
                    return;
                }
                // An inactive group member drops a new request and discards its confirmation
                // without confirming it.
                if (!ftRegistry.isActive(config.getFTConfig(), bus, contextData, subject)) {
                    synchronized (confirmations) {
                        confirmations.remove(messageID);
                    }
                    return;
                }
                // Running each request on its own thread keeps the dispatcher free to deliver the
                // chunks the handler is still reading. A reply goes certified only when the
                // request came from a certified sender.
                TibcoInputMessage in = newInputMessage(msg, messageID, value(config.getReplyTimeout(), 30));
                new Thread(new TibcoServerConnection(this, in, msg.getReplySubject(), messageID,
                           TibrvCmMsg.getSender(msg) == null ? null : cmTransport),
                           "TibcoRV request " + messageID).start();
            } catch (Exception e) {
                log.error("Error while receiving a request: " + e.getMessage(), e);
            }
        }
    }

    /**
     * A request received: its reply goes to the request's reply subject, certified when the
     * request came certified.
     */
    private class TibcoServerConnection implements ServerConnection, Runnable {
        private Subscriber subscriber;
        private InputMessage in;
        private OutputMessage out;
        private String replySubject;
        private String messageID;
        private TibrvCmTransport replyTransport;
        private Endpoint uri;
        private TransportMethod method;

        TibcoServerConnection(Subscriber subscriber, TibcoInputMessage in, String replySubject,
                              String messageID, TibrvCmTransport replyTransport) throws IOException {
            this.subscriber = subscriber;
            this.replyTransport = replyTransport;
            this.in = in;
            this.replySubject = replySubject;
            this.messageID = messageID;
            // A path such as /svc?wsdl is split at its first '?' into path /svc and query wsdl. A
            // missing path header leaves both the path and the query null.
            String path = in.getStringHeader("path");
            int question = path == null ? -1 : path.indexOf('?');
            uri = new Endpoint(scheme, null, subscriber.subject, -1, "",
                               question < 0 ? path : path.substring(0, question),
                               question < 0 ? null : path.substring(question + 1), null);
            // An unknown or missing method becomes POST.
            method = TransportMethod.fromString(in.getStringHeader("method"));
            if (method == null) {
                method = TransportMethod.POST;
            }
        }

        public URI getURI() {
            return uri;
        }

        public TransportMethod getMethod() {
            return method;
        }

        public String getClientAddress() {
            return replySubject;
        }

        public InputMessage getInputMessage() {
            return in;
        }

        public void setInputMessage(InputMessage message) {
            in = message;
        }

        /**
         * Created on first use. With no reply subject, the reply goes into an in-memory buffer;
         * otherwise it is chunked to the reply subject with the endpoint's timeout (30 when unset)
         * and chunk size (0 when unset), with messageID passed where the client passes its inbox,
         * as the request it relates to.
         */
        public synchronized OutputMessage getOutputMessage() {
            if (out == null) {
                try {
                    OutputStream stream = replySubject == null ? (OutputStream) new ByteArrayOutputStream()
                        : new ChunkedOutputStreamOverTibco(replySubject, subscriber.bus, replyTransport,
                              value(subscriber.config.getReplyTimeout(), 30),
                              value(subscriber.config.getChunkSize(), 0), null, messageID, null, null,
                              new HashMap());
                    out = new TibcoOutputMessage(stream);
                } catch (IOException e) {
                    // The interface method declares no IOException, so the exception is wrapped.
                    throw new org.garnetor.util.RuntimeWrappedException(e);
                }
            }
            return out;
        }

        public void setOutputMessage(OutputMessage message) {
            out = message;
        }

        public void run() {
            try {
                // Any method other than GET, PUT or DELETE goes to handlePost.
                if (method == TransportMethod.GET) {
                    handler.handleGet(this);
                } else if (method == TransportMethod.PUT) {
                    handler.handlePut(this);
                } else if (method == TransportMethod.DELETE) {
                    handler.handleDelete(this);
                } else {
                    handler.handlePost(this);
                }
                // Reads what the service left, so the whole request is there to confirm.
                while (((java.io.InputStream) in).read() != -1) {
                }
                in.close();
            } catch (Exception e) {
                log.error("Error while processing a request: " + e.getMessage(), e);
            }
            // The confirmation is sent even when the handler failed, since that exception was
            // caught above; a plain request has none recorded.
            ExplicitCMConfirmationImpl confirmation;
            synchronized (subscriber.confirmations) {
                confirmation = (ExplicitCMConfirmationImpl) subscriber.confirmations.remove(messageID);
            }
            try {
                if (confirmation != null) {
                    confirmation.confirm();
                }
            } catch (TibrvException e) {
                log.error("Error while confirming a request: " + e.getMessage(), e);
            }
        }
    }

    /**
     * A call: the request is sent when its output is closed; the input awaits the reply.
     */
    private class TibcoClientConnection implements ClientConnection {
        private URI uri;
        private TransportMethod method;
        private InputMessage in;
        private OutputMessage out;

        /**
         * Each call gets a fresh uuid message id. The oneway.method key in the call context marks
         * a one-way call.
         */
        TibcoClientConnection(URI uri, TransportMethod method, Map callContextData) throws IOException {
            this.uri = uri;
            this.method = method;
            ClientConfig config = clientConfig.getClientConfig();
            int timeout = value(config.getReplyTimeout(), 30);
            String messageID = "uuid:" + UUID.uuidgen();
            boolean oneWay = callContextData.containsKey("oneway.method");
            TibrvCmTransport cmTransport = null;
            try {
                if (config.getCMConfig() != null) {
                    cmTransport = getCmTransport(clientBus, config.getCMConfig());
                }
            } catch (TibrvException e) {
                throw new IOException("Certified transport: " + e.getMessage());
            }
            TibcoAdvisoryInputMessage reply = new TibcoAdvisoryInputMessage(messageID, timeout, oneWay,
                                                                            pendingReplies);
            // A plain one-way call gets neither a reply nor an advisory, so it completes at once
            // with a 202 result. Every other call waits in pendingReplies for a reply or, when
            // certified, for a delivery advisory.
            if (oneWay && cmTransport == null) {
                reply.setResult(new SimpleMessage(null, 202, null, messageID));
            } else {
                synchronized (pendingReplies) {
                    pendingReplies.put(messageID, reply);
                }
            }
            in = reply;
            // The request goes to the URI's host as its subject, with the inbox as reply subject
            // and reply as the call that the last chunk completes.
            out = new TibcoOutputMessage(new ChunkedOutputStreamOverTibco(uri.getHost(), clientBus, cmTransport,
                timeout, value(config.getChunkSize(), 0), messageID, null, inbox, reply, callContextData));
            out.setStringHeader("method", method.toString());
            // For example, path /svc with query a=1 is sent as the path /svc?a=1, which
            // TibcoServerConnection splits again.
            out.setStringHeader("path", uri.getPath() + (uri.getQuery() == null ? "" : "?" + uri.getQuery()));
        }

        public URI getURI() {
            return uri;
        }

        public TransportMethod getMethod() {
            return method;
        }

        public InputMessage getInputMessage() {
            return in;
        }

        public void setInputMessage(InputMessage message) {
            in = message;
        }

        public OutputMessage getOutputMessage() {
            return out;
        }

        public void setOutputMessage(OutputMessage message) {
            out = message;
        }
    }
}
