/*
 * Keeps the registry of message sequences: it creates, looks up, expires and removes sequences,
 * holds them in a shared cache backed by a persistent store taken from the Context, and passes
 * lifecycle events to named Provider objects and to per-Processing SequenceListener lists. load
 * must run before init: load publishes the registry and adds a buffering endpoint listener, and
 * init looks up the store, replays the endpoints published in between, then listens for endpoints
 * itself. Most store and cache work runs as Worker (and optional Checker) objects through
 * invocationTemplate and Template.invoke, optionally with a transaction listener. An expiration
 * queue thread starts once there is both a store and at least one provider, and each new sequence
 * enters it keyed by its negated expiry time. ProcessingHelper reference-counts the Processing
 * objects that own sequences and keeps their listener lists.
 */
package com.ixretia.wasp.sequence;

import com.garnetor.debug.Category;
import com.garnetor.util.UUID;
import com.garnetor.wasp.InitialReferencesRegistrar;
import com.ixretia.wasp.webservice.ServiceEndpointImpl;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.Module;
import org.garnetor.wasp.WaspInternalException;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.ISequenceRegistry;
import org.ixretia.wasp.sequence.PersistentSequenceStore;
import org.ixretia.wasp.sequence.PersistentStoreException;
import org.ixretia.wasp.sequence.Provider;
import org.ixretia.wasp.sequence.Sequence;
import org.ixretia.wasp.sequence.SequenceException;
import org.ixretia.wasp.sequence.SequenceListener;
import org.ixretia.wasp.sequence.SequenceQueue;
import org.ixretia.wasp.transaction.CompletionException;
import org.ixretia.wasp.transaction.PropagationContext;
import org.ixretia.wasp.transaction.ResourceOperationException;
import org.ixretia.wasp.transaction.Template;
import org.ixretia.wasp.webservice.IServiceEndpointListener;
import org.ixretia.wasp.webservice.Processing;
import org.ixretia.wasp.webservice.PublishException;
import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceClient;
import org.ixretia.wasp.webservice.ServiceEndpoint;

/**
 * Serves as a Module (load, init, destroy), as the ISequenceRegistry service and, once init has
 * found a store, as its own endpoint listener.
 */
public class SequenceRegistryImpl implements Module, ISequenceRegistry, IServiceEndpointListener {

    /**
     * The category name is the class name, resolved once through classForName and cached in
     * sequenceRegistryImplClass.
     */
    private static final Category log = Category.getCategory((SequenceRegistryImpl.sequenceRegistryImplClass != null ? SequenceRegistryImpl.sequenceRegistryImplClass : (SequenceRegistryImpl.sequenceRegistryImplClass = classForName("com.ixretia.wasp.sequence.SequenceRegistryImpl"))).getName());

    /**
     *  Map<String, Provider>
     */
    private static final Map providers = new HashMap();
    /**
     * Static like the other registry state, so every instance shares one queue; it stays null
     * until startExpirationThreadOnce runs and is set back to null by destroy.
     */
    private static SequenceQueue expirationQueue;
    private static final SequenceCache sequenceCache = new SequenceCache();
    /**
     * Null when no store is registered in the Context; addProvider reads a non-null value here as
     * a sign that init has completed with a store.
     */
    private static PersistentSequenceStore persistentStore;

    /**
     * Buffers endpoints published between load and init; init drains it and sets it to null, and
     * from then on the buffering listener forwards each new endpoint straight to onPublishDone.
     */
    private List publishedServices = new LinkedList();

    /**
     * A temporary listener that only records publish completions until init is ready to handle
     * them. Its synchronized (this) locks the listener object itself, which is the same lock load
     * and init take through endpointListener.
     */
    private IServiceEndpointListener endpointListener = new IServiceEndpointListener() {
        public void onPublish(ServiceEndpoint serviceEndpoint) throws PublishException {
        }

        public void onUnpublish(ServiceEndpoint serviceEndpoint) throws PublishException {
        }

        public void onPublishDone(ServiceEndpoint serviceEndpoint) {
            synchronized (this) {
                if (publishedServices != null) {
                    publishedServices.add(serviceEndpoint);
                    return;
                }
            }
            // Reached only after init has set publishedServices to null, so the endpoint is
            // handled right away instead of being buffered.
            SequenceRegistryImpl.this.onPublishDone(serviceEndpoint);
        }
    };

    public void load(Configurable config) throws WaspInternalException {
        // Publishes this registry under the ISequenceRegistry interface name so other code can
        // look it up as an initial reference.
        InitialReferencesRegistrar.addInitialReference("org.ixretia.wasp.sequence.ISequenceRegistry", this);

        SequenceImpl.setRegistry(this);
        // Registering under the listener's own lock keeps a publish callback from reaching the
        // buffer before registration is complete.
        synchronized (endpointListener) {
            Registry.addListener(endpointListener);
        }
    }

    public void init() throws WaspInternalException {
        if (persistentStore == null) {
            // The Class object for the store interface is resolved lazily and cached in
            // persistentSequenceStoreClass, so classForName runs at most once.
            if (Context.isRegistered(persistentSequenceStoreClass != null ? persistentSequenceStoreClass : (persistentSequenceStoreClass = classForName("org.ixretia.wasp.sequence.PersistentSequenceStore")))) {
                persistentStore = (PersistentSequenceStore) Context.getInstance(persistentSequenceStoreClass != null ? persistentSequenceStoreClass : (persistentSequenceStoreClass = classForName("org.ixretia.wasp.sequence.PersistentSequenceStore")));
            } else {
                persistentStore = null;
            }
        }
        if (persistentStore == null) {
            // Without a store this registry never adds itself as an endpoint listener, and
            // addProvider never starts the expiration queue.
            log.info("Persistent sequence store not found/loaded. Sequence API will not work!");
        } else {
            synchronized (endpointListener) {
                // Adding this listener before the buffering one is removed means no publish event
                // falls between the two, and holding the buffer's lock keeps it from adding to the
                // list while the loop drains it.
                Registry.addListener(this);
                /* process all Services published before */
                for (Iterator it = publishedServices.iterator(); it.hasNext();) {
                    ServiceEndpoint endpoint = (ServiceEndpoint) it.next();
                    onPublishDone(endpoint);
                }
                publishedServices.clear();
                // Setting the list to null switches the buffering listener, should it still be
                // called, to forwarding mode.
                publishedServices = null;
                Registry.removeListener(endpointListener);
                endpointListener = null;
            }

            // addProvider takes the same lock, so whichever of init and the first addProvider runs
            // later starts the queue, and only one queue is made.
            synchronized (providers) {
                if (!providers.isEmpty()) {
                    /* it has been initialized recently => start expiration queue, otherwise has been or will be running */
                    startExpirationThreadOnce();
                }
            }
        }
    }

    public void destroy() {
        if (persistentStore != null) {
            // The registry was added as an endpoint listener only when a store was found, so it is
            // removed under the same condition.
            Registry.removeListener(this);
        }
        providers.clear();
        sequenceCache.clear();
        processingHelper.clear();

        // Stopping and discarding the queue allows a later init or addProvider to create a fresh
        // one; since the store is then null, addProvider alone will not do so.
        if (expirationQueue != null) {
            expirationQueue.stop();
            expirationQueue = null;
        }
        persistentStore = null;
    }

    /**
     * Needs at least one provider. With generateSuffix false the prefix is used as the full ID and
     * must not already exist; otherwise a generated UUID is appended. Providers are told inside
     * the template invocation, while listeners are told only after completion with status 0.
     */
    public ISequence createSequence(String prefix, boolean generateSuffix, final Processing processing, boolean output) throws SequenceException {
        if (providers.size() == 0) {
            throw new IllegalStateException("No Sequence API provider installed, can not create sequence!");
        }

        /* if the sequence ID is not generated, check that the sequence does not exist yet */
        if (!generateSuffix) {
            // Calls the four-argument getSequence with matchPrefix false, so the lookup is an
            // exact ID match through the cache and then the store.
            Sequence existingSequence = getSequence(prefix, false, processing, output);
            if (existingSequence != null) {
                throw new SequenceException("Can not create sequence which already exists (id = " + existingSequence.getID() + ")");
            }
        }
        String generatedID;
        if (generateSuffix) {
            String suffix = UUID.uuidgen();
            // For example a prefix of "seq-" gives "seq-" followed by the UUID, and a null prefix
            // gives "urn:" followed by the UUID.
            generatedID = (prefix == null) ? "urn:" + suffix : prefix + suffix;
        } else {
            generatedID = prefix;
        }
        final SequenceImpl sequence = new SequenceImpl(generatedID, output, processing);
        invocationTemplate(
                null,
                new Worker() {
                    public Object work() throws SequenceException {
                        try {
                            // The queue resource and the new sequence are registered with Template
                            // before any of their state is changed within this invocation.
                            Template.registerNewResource(SequenceQueueImpl.getResource());
                            Template.registerNewResource(sequence);
                            Date date = sequence.getExpires();
                            // The key is the negated expiry in milliseconds: an expiry at 5000 ms
                            // is inserted with key -5000. This assumes the queue was started, that
                            // is, that a store and a provider exist.
                            expirationQueue.insert(sequence, -date.getTime());

                            Map clone;
                            // Providers are called on a snapshot taken under the lock, so they run
                            // without holding it and a concurrent add or remove cannot disturb the
                            // iteration.
                            synchronized (providers) {
                                clone = (Map) ((HashMap) providers).clone();
                            }
                            for (Iterator it = clone.entrySet().iterator(); it.hasNext();) {
                                Map.Entry entry = (Map.Entry) it.next();
                                Provider provider = (Provider) entry.getValue();
                                provider.onCreate(sequence);
                            }
                            // Stored and cached only after every provider accepted the new
                            // sequence, and marked active last, so an exception from a provider
                            // leaves nothing stored.
                            storeNewSequence(sequence);
                            sequence.setActive(true);
                        } catch (ResourceOperationException e) {
                            throw new SequenceException(e);
                        }
                        return null;
                    }
                },
                new PropagationContext.TransactionListener() {
                    public void beforeCompletion(PropagationContext transaction) {
                    }

                    public void afterCompletion(PropagationContext transaction, int status) {
                        if (status == 0) {
                            // The listener list is a copy, or null when the processing has no
                            // listeners, which the loop condition covers.
                            for (final Iterator listener = getCloneListenersForProcessing(processing); listener != null && listener.hasNext();) {
                                ((SequenceListener) listener.next()).onCreate(sequence);
                            }
                        }
                    }
                });
        return sequence;
    }

    /**
     * Inserts into the store first, so the cache receives the sequence only after the store
     * accepted it.
     */
    private void storeNewSequence(SequenceImpl sequence) throws ResourceOperationException {
        try {
            persistentStore.insertSequence(sequence);
        } catch (PersistentStoreException e) {
            throw e;
        }
        sequenceCache.put(sequence);
    }

    public ISequence getSequence(String sequenceID, boolean output) throws SequenceException {
        return getSequence(sequenceID, output, null);
    }

    /**
     * Checks the cache first; on a miss getSequenceFromStore loads the sequence and caches it, and
     * null means neither has it.
     */
    private SequenceImpl getSequence(final String id, final boolean output, final Processing processing) throws SequenceException {
        return (SequenceImpl) invocationTemplate(
                null,
                new Worker() {
                    public Object work() throws SequenceException {
                        SequenceImpl sequence = sequenceCache.get(id, output);

                        if (sequence == null) {
                            sequence = getSequenceFromStore(id, output, processing);
                        }

                        return sequence;
                    }
                },
                null
                );
    }

    /**
     * Builds the sequence from stored data bound to the given processing and caches it, so later
     * lookups of the same ID and direction hit the cache.
     */
    private SequenceImpl getSequenceFromStore(final String id, final boolean output, final Processing processing) throws SequenceException {
        return (SequenceImpl) invocationTemplate(
                null,
                new Worker() {
                    public Object work() throws SequenceException {
                        PersistentSequenceStore.SequenceData sequenceData = null;
                        try {
                            sequenceData = persistentStore.getSequence(id, output);
                        } catch (PersistentStoreException e) {
                            throw new SequenceException(e);
                        }
                        if (sequenceData == null) {
                            return null;
                        }
                        SequenceImpl sequence = new SequenceImpl(sequenceData, processing);
                        sequenceCache.put(sequence);
                        return sequence;
                    }
                },
                null
                );
    }

    /**
     * With matchPrefix false the prefix is an exact ID. With matchPrefix true the store's
     * findSequence picks a match, which is built and cached without first checking the cache.
     */
    public ISequence getSequence(final String prefix, boolean matchPrefix, final Processing processing, final boolean output) throws SequenceException {
        final SequenceImpl sequence;
        if (!matchPrefix) {
            sequence = getSequence(prefix, output, processing);
        } else {
            sequence = (SequenceImpl) invocationTemplate(
                    null,
                    new Worker() {
                        public Object work() throws SequenceException {
                            PersistentSequenceStore.SequenceData sequenceData = null;
                            try {
                                sequenceData = persistentStore.findSequence(prefix, output);
                            } catch (PersistentStoreException e) {
                                throw new SequenceException(e);
                            }
                            if (sequenceData == null) {
                                return null;
                            }
                            SequenceImpl sequence = new SequenceImpl(sequenceData, processing);
                            sequenceCache.put(sequence);
                            return sequence;
                        }
                    },
                    null
                    );
        }
        return sequence;
    }

    /**
     * One shared empty array returned whenever the store finds nothing, so callers never receive
     * null.
     */
    private static final ISequence[] NO_ISEQUENCE = new ISequence[] {
    };

    /**
     * Every stored match is built afresh, put into the cache and returned in the order the store
     * listed them.
     */
    private ISequence[] getSequences(final String prefix, final Processing processing, final boolean output) throws SequenceException {
        return (ISequence[]) invocationTemplate(
                null,
                new Worker() {
                    public Object work() throws SequenceException {
                        ISequence[] sequences = NO_ISEQUENCE;
                        List list = null;
                        try {
                            list = persistentStore.findSequences(prefix, output);
                        } catch (PersistentStoreException e) {
                            throw new SequenceException(e);
                        }
                        if (list == null || list.size() == 0) {
                            return sequences;
                        }
                        sequences = new ISequence[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            PersistentSequenceStore.SequenceData data = (PersistentSequenceStore.SequenceData) list.get(i);
                            SequenceImpl sequence = new SequenceImpl(data, processing);
                            sequenceCache.put(sequence);
                            sequences[i] = sequence;
                        }
                        return sequences;
                    }
                },
                null
                );
    }

    public ISequence[] getOutputSequences(String prefix, Processing processing) throws SequenceException {
        return getSequences(prefix, processing, true);
    }

    /**
     * Lookup and creation run inside one template invocation. The provider name is set only on a
     * newly created input sequence; an existing sequence keeps its own.
     */
    public final ISequence getAndCreateSequence(final String sequenceId, final Processing processing, final String providerName) throws SequenceException {
        ISequence destinationSequence = (ISequence) invocationTemplate(
                null,
                new ISequenceRegistry.Worker() {
                    public Object work() throws SequenceException {
                        ISequence destinationSequence = getSequence(sequenceId, false, processing, false);
                        if (destinationSequence == null) {
                            destinationSequence = createSequence(sequenceId, false, processing, false);
                            destinationSequence.setProviderName(providerName);
                        }
                        return destinationSequence;
                    }
                },
                null);
        return destinationSequence;
    }

    public void addProvider(String providerName, Provider listener) {
        synchronized (providers) {
            // A second provider under the same name replaces the first.
            providers.put(providerName, listener);
            if (persistentStore != null) { //i.e. there is persistent store and the module is initialized
                startExpirationThreadOnce();
            }
        }
    }

    public void removeProvider(String providerName) {
        synchronized (providers) {
            providers.remove(providerName);
        }
    }

    /**
     * Does nothing while no provider is installed. Otherwise it loads every input and output
     * sequence stored for the endpoint's path into the cache, bound to the endpoint as their
     * processing; failures are logged and not passed to the publisher.
     */
    public void onPublishDone(final ServiceEndpoint serviceEndpoint) {
        if (providers.size() == 0) {
            return;
        }

        final String endpointPath = serviceEndpoint.getPath();
        try {
            invocationTemplate(
                    new ISequenceRegistry.Worker() {
                        public Object work() throws SequenceException {
                            String[] sequenceIDs = null;
                            try {
                                sequenceIDs = persistentStore.findSequenceIDs(endpointPath);
                            } catch (PersistentStoreException e) {
                                log.error("An exception while finding sequences, no sequence has been loaded, not processed messages may remain blocked.", e);
                                throw new SequenceException(e);
                            }
                            for (int i = 0; i < sequenceIDs.length; i++) {
                                String sequenceID = sequenceIDs[i];
                                // Both directions are looked up per ID because input and output
                                // sequences are kept apart by the output flag.
                                getSequence(sequenceID, false, serviceEndpoint);
                                getSequence(sequenceID, true, serviceEndpoint);
                            }
                            return null;
                        }
                    });
        } catch (SequenceException e) {
            log.error("An exception during unblocking the input sequences of the service at " + endpointPath + " not processed sequences may remain blocked.", e);
        }
    }

    public void onPublish(ServiceEndpoint serviceEndpoint) throws PublishException {
    }

    /**
     * For each sequence stored for the endpoint's path, the owning provider blocks it, both
     * directions are removed from the cache and released, and the endpoint's sequence count drops
     * by one. A store error is logged and the unpublish goes on.
     */
    public void onUnpublish(ServiceEndpoint serviceEndpoint) throws PublishException {
        if (providers.size() == 0) {
            return;
        }

        String endpointPath = serviceEndpoint.getPath();
        String[] sequenceIDs = null;
        try {
            sequenceIDs = persistentStore.findSequenceIDs(endpointPath);
        } catch (PersistentStoreException e) {
            log.error("An exception while finding sequences, no sequence has been loaded, not processed messages may remain unblocked.", e);
            return;
        }

        try {
            for (int i = 0; i < sequenceIDs.length; i++) {
                String sequenceID = sequenceIDs[i];
                ISequence iSequence = getSequence(sequenceID, false, serviceEndpoint);
                ISequence oSequence = getSequence(sequenceID, true, serviceEndpoint);
                // The provider is taken from the input sequence when one exists, otherwise from
                // the output one.
                ISequence sequence = iSequence == null ? oSequence : iSequence;

                if (sequence != null) {
                    // An unknown provider name only logs an error; the sequences are still removed
                    // below.
                    Provider provider = (Provider) providers.get(sequence.getProviderName());
                    if (provider == null) {
                        log.error("Provider " + sequence.getProviderName() + "is not registered, the input sequence " + sequenceID + "cannot be stopped!!");
                    } else {
                        provider.blockSequence(sequence, true);
                    }
                    if (iSequence != null) {
                        removeSequence(iSequence);
                    }
                    if (oSequence != null) {
                        removeSequence(oSequence);
                    }

                    // Called once per ID that had at least one sequence, matching the references
                    // counted for this endpoint.
                    unregisterSequenceForProcessing(serviceEndpoint);
                }
            }
        } catch (SequenceException e) {
            throw new PublishException(e);
        }
    }

    /**
     * The checker reports whether the sequence is not yet expired and is passed to Template.invoke
     * with the worker, which drops the sequence from the cache and releases it.
     */
    private final void removeSequence(final ISequence sequence) throws SequenceException {
        invocationTemplate(
                new Checker() {
                    public boolean check() throws SequenceException {
                        return !sequence.isExpired();
                    }
                },
                new Worker() {
                    public Object work() throws SequenceException {
                        sequenceCache.remove(sequence);
                        sequence.release();
                        return null;
                    }
                },
                null
                );
    }

    /**
     * Writes the sequence's current state to the store directly, outside any template invocation,
     * and wraps store failures as SequenceException.
     */
    void update(SequenceImpl sequence) throws SequenceException {
        try {
            persistentStore.updateSequence(sequence);
        } catch (PersistentStoreException e) {
            throw new SequenceException(e);
        }
    }

    void onMessageConfirmation(ISequence sequence, long messageNumber) throws ResourceOperationException, SequenceException {
        // Confirmations for a sequence whose provider is not registered are ignored.
        Provider provider = (Provider) providers.get(sequence.getProviderName());
        if (provider != null) {
            provider.onMessageConfirmation(sequence, messageNumber);
        }
    }

    /**
     * Maps state value 1 to onDelivered, 2 to onComplete and 3 to onBroken for each listener of
     * the sequence's processing. The value is the same for every listener, so any other value
     * returns at the first listener and none is notified.
     */
    void onSetState(ISequence sequence, Sequence.State previousState, Sequence.State newState, SequenceException exception) throws SequenceException {
        int newStateValue = newState.getValue();

        Iterator listener = getCloneListenersForProcessing(sequence.getProcessing());

        if (listener == null) {
            return;
        }

        SequenceListener sequenceListener;
        while (listener.hasNext()) {
            sequenceListener = (SequenceListener) listener.next();
            switch (newStateValue) {
                case 1: {
                    sequenceListener.onDelivered(sequence, previousState);
                    break;
                }
                case 2: {
                    sequenceListener.onComplete(sequence, previousState);
                    break;
                }
                case 3: {
                    sequenceListener.onBroken(exception, previousState);
                    break;
                }
                default:
                    return;
            }
        }
    }

    /**
     * Every provider hears of the broken sequence, on a snapshot of the providers taken under the
     * lock.
     */
    void onBroken(String sequenceId, boolean isOutput) throws SequenceException {
        Map clone;
        synchronized (providers) {
            clone = (Map) ((HashMap) providers).clone();
        }
        for (Iterator it = clone.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            Provider provider = (Provider) entry.getValue();
            provider.onBroken(sequenceId, isOutput);
        }
    }

    /**
     * Returns an iterator over a copy of the listener list, so listeners may add or remove
     * listeners while being notified; it returns null when none are registered.
     */
    private Iterator getCloneListenersForProcessing(Processing processing) {
        if (processing != null && (processing instanceof ServiceEndpointImpl)) {
            ServiceEndpointImpl se = (ServiceEndpointImpl) processing;
            // asynchronous endpoints deliver to the listeners of their client
            if (se.getType() == 1) {
                // Looks up the client stored under "async.client" in the endpoint's context data
                // and uses it in place of the endpoint.
                processing = (ServiceClient) se.getContext().getContextData().get("async.client");
            }
        }
        return processingHelper.getListenersIteratorClone(processing);
    }

    void onSetExpires(ISequence sequence) throws SequenceException {
        Date date = sequence.getExpires();
        // Keeps the queue key in step with the new expiry, negated the same way as in
        // createSequence.
        expirationQueue.update(sequence, -date.getTime());
    }

    /**
     * A null name yields null without touching the map.
     */
    Provider getProvider(String providerName) {
        if (providerName == null) {
            return null;
        }
        return (Provider) providers.get(providerName);
    }

    /**
     * The three maps are static, but the methods lock the instance; since only the single
     * processingHelper instance exists, they share one lock.
     */
    private static class ProcessingHelper {

        /**
         * Counts how many sequences are bound to one Processing and gives that Processing a
         * numeric ID.
         */
        private static class ProcessingInfo {

            private long id;
            private long sequences;

            private static volatile long topOfIDs;

            public ProcessingInfo() {
                // IDs come from a shared counter starting at 0 and incremented here, under the
                // lock of registerSequenceForProcessing, the only caller.
                id = topOfIDs++;
                sequences = 0;
            }

            public long getId() {
                return id;
            }

            public long getSequences() {
                return sequences;
            }

            public long registerSequence() {
                return ++sequences;
            }

            public long unregisterSequence() {
                return --sequences;
            }

            public String toString() {
                return "ProcessingInfo, id: " + id + " registered for " + sequences + " sequences";
            }
        }

        /**
         * Keyed by boxed ID, so a Processing can be found again from the ID returned by
         * registerSequenceForProcessing.
         */
        private static final Map processingIDToProcessing = new HashMap();
        private static final Map processingToProcessingInfo = new HashMap();
        /**
         *  Map<Processing, List<SequenceListener>>
         */
        private static final Map sequenceListeners = new WeakHashMap();

        synchronized Processing getProcessing(long processingID) {
            return (Processing) processingIDToProcessing.get(new Long(processingID));
        }

        /**
         * The first call for a Processing binds it to a new ID; each later call reuses that ID and
         * adds one to the count. Two registrations return the same ID with a count of 2.
         */
        synchronized long registerSequenceForProcessing(Processing processing) throws SequenceException {
            if (processing == null) {
                throw new SequenceException("Processing is null!!");
            }

            ProcessingInfo processingInfo = (ProcessingInfo) processingToProcessingInfo.get(processing);

            if (processingInfo == null) { /* this processing is not bound yet - bind it */
                processingInfo = new ProcessingInfo();
                processingToProcessingInfo.put(processing, processingInfo);
                processingIDToProcessing.put(new Long(processingInfo.getId()), processing);
            }

            processingInfo.registerSequence();

            return processingInfo.getId();
        }

        /**
         * Assumes a prior registration of this processing. When the count reaches 0, for example
         * after two unregistrations following two registrations, both mappings are removed and the
         * ID can no longer be resolved.
         */
        synchronized void unregisterSequenceForProcessing(Processing processing) {
            ProcessingInfo processingInfo = (ProcessingInfo) processingToProcessingInfo.get(processing);

            long sequences = processingInfo.unregisterSequence();
            if (sequences == 0) {
                processingToProcessingInfo.remove(processing);
                processingIDToProcessing.remove(new Long(processingInfo.getId()));
            }
        }

        synchronized void addSequenceListener(SequenceListener listener, Processing processing) {
            synchronized (sequenceListeners) {
                List listenerList = (List) sequenceListeners.get(processing);
                if (listenerList == null) {
                    listenerList = new LinkedList();
                    sequenceListeners.put(processing, listenerList);
                }

                // Adding the same listener twice for one processing leaves a single entry, so it
                // is notified once per event.
                if (!listenerList.contains(listener)) {
                    listenerList.add(listener);
                }
            }
        }

        synchronized void removeSequenceListener(SequenceListener listener, Processing processing) {
            List listenerList = (List) sequenceListeners.get(processing);

            if (listenerList != null) {
                listenerList.remove(listener);
                // Empty lists are dropped, so getListenersIteratorClone returns null rather than
                // an empty iterator.
                if (listenerList.isEmpty()) {
                    sequenceListeners.remove(processing);
                }
            }
        }

        synchronized Iterator getListenersIteratorClone(Processing processing) {
            // The cast holds because addSequenceListener is the only method that creates these
            // lists, always as LinkedList.
            LinkedList original = (LinkedList) sequenceListeners.get(processing);
            return original == null ? null : ((List) original.clone()).iterator();
        }

        synchronized void clear() {
            processingIDToProcessing.clear();
            processingToProcessingInfo.clear();
            sequenceListeners.clear();
        }
    }

    private static final ProcessingHelper processingHelper = new ProcessingHelper();

    public void addSequenceListener(SequenceListener listener, Processing processing) {
        processingHelper.addSequenceListener(listener, processing);
    }

    public void removeSequenceListener(SequenceListener listener, Processing processing) {
        processingHelper.removeSequenceListener(listener, processing);
    }

    public Processing getProcessing(long processingID) {
        return processingHelper.getProcessing(processingID);
    }

    public long registerSequenceForProcessing(Processing processing) throws SequenceException {
        return processingHelper.registerSequenceForProcessing(processing);
    }

    public void unregisterSequenceForProcessing(Processing processing) {
        processingHelper.unregisterSequenceForProcessing(processing);
    }

    /**
     * Both callers hold the providers lock, which keeps the null check and the creation from
     * interleaving; the queue receives the current store and this registry.
     */
    private void startExpirationThreadOnce() {
        if (expirationQueue == null) {
            expirationQueue = new SequenceQueueImpl(persistentStore, this, "SequenceExpirationQueue");
            expirationQueue.start();
        }
    }

    /**
     * Besides expiring the stored sequence, it unregisters the sequence's processing, but only
     * after the transaction completes with status 0.
     */
    protected void expire(final ISequence sequence) throws SequenceException {
        expire(sequence.getID(), sequence.isOutput(), new PropagationContext.TransactionListener() {
            public void beforeCompletion(PropagationContext transaction) {
            }

            public void afterCompletion(PropagationContext transaction, int status) {
                if (status == 0) {
                    unregisterSequenceForProcessing(sequence.getProcessing());
                }
            }
        });
    }

    protected void expire(final String sequenceId, final boolean isOutput) throws SequenceException {
        expire(sequenceId, isOutput, null);
    }

    /**
     * Providers are told of the broken sequence first, then it is removed from the cache and from
     * the store, all in one template invocation; a store failure is wrapped as SequenceException.
     */
    private void expire(final String sequenceId, final boolean isOutput, PropagationContext.TransactionListener listener) throws SequenceException {
        invocationTemplate(
                null,
                new Worker() {
                    public Object work() throws SequenceException {
                        onBroken(sequenceId, isOutput);
                        sequenceCache.remove(sequenceId, isOutput);
                        try {
                            persistentStore.removeSequence(sequenceId, isOutput);
                        } catch (PersistentStoreException e) {
                            throw new SequenceException(e);
                        }
                        return null;
                    }
                },
                listener);
    }

    /**
     * Holds the sequence lock during the provider query and always releases it in finally. A
     * sequence without a provider name is reported as NOT_PRESENT, and a name with no registered
     * provider raises SequenceException.
     */
    protected Sequence.MessageState getMessageState(final ISequence sequence, final long messageNumber) throws SequenceException {
        sequence.lock();
        try {
            String providerName = sequence.getProviderName();
            if (providerName == null) {
                return Sequence.MessageState.NOT_PRESENT;
            } else {
                Provider provider = (Provider) providers.get(providerName);
                if (provider == null) {
                    throw new SequenceException("Provider " + providerName + " is not registered");
                }
                return provider.getMessageState(sequence, messageNumber);
            }
        } catch (ResourceOperationException e) {
            throw new SequenceException(e);
        } catch (CompletionException e) {
            throw new SequenceException(e);
        } finally {
            sequence.unlock();
        }
    }

    /**
     * Lets one object serve as both checker and worker in the single-argument invocationTemplate
     * overloads.
     */
    private interface Invoker extends ISequenceRegistry.Checker, ISequenceRegistry.Worker {
    }

    /**
     * Runs the worker through Template.invoke with the sequence cache, passing any checker and
     * completion listener. SequenceException and RuntimeException pass through unchanged.
     */
    public Object invocationTemplate(Checker checker, Worker worker, final PropagationContext.TransactionListener listener) throws SequenceException {
        try {
            return Template.invoke(
                    sequenceCache,
                    checker,
                    worker,
                    listener);
        } catch (SequenceException e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            /* any other exception is wrapped */
            throw new SequenceException(e);
        }
    }

    public Object invocationTemplate(Worker worker, PropagationContext.TransactionListener listener) throws SequenceException {
        return invocationTemplate(null, worker, listener);
    }

    public Object invocationTemplate(Worker worker) throws SequenceException {
        return invocationTemplate(null, worker, null);
    }

    /**
     * The same object is passed as both checker and worker.
     */
    public Object invocationTemplate(Invoker invoker, PropagationContext.TransactionListener listener) throws SequenceException {
        return invocationTemplate(invoker, invoker, listener);
    }

    public Object invocationTemplate(Invoker invoker) throws SequenceException {
        return invocationTemplate(invoker, invoker, null);
    }

    static Class sequenceRegistryImplClass;
    static Class persistentSequenceStoreClass;

    /**
     * Converts a missing class into NoClassDefFoundError, which needs no throws clause, so it can
     * be used in the static field initializer.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
