/*
 * Holds the state of one reliable-messaging sequence, input or output, and makes every state
 * change a small transaction. Most setters pack a Checker that validates, a Worker that mutates
 * fields, and an optional listener into invocationTemplate, which hands them to Template.invoke
 * with this object as the lockable resource. Before completion the sequence is pushed to the
 * shared static registry through update(), and begin/rollback snapshot and restore the mutable
 * fields if the transaction fails. Simple getters take the same reentrant lock, and setActive
 * binds the sequence to the current client or call context data.
 */
package com.ixretia.wasp.sequence;

import com.garnetor.debug.Category;
import com.ixretia.util.ReentrantLock;
import com.ixretia.util.ReentrantThreadLockImpl;

import java.util.Date;
import java.util.Map;

import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.PersistentSequenceStore;
import org.ixretia.wasp.sequence.Provider;
import org.ixretia.wasp.sequence.Sequence;
import org.ixretia.wasp.sequence.SequenceException;
import org.ixretia.wasp.sequence.SequenceProviderData;
import org.ixretia.wasp.transaction.CompletionException;
import org.ixretia.wasp.transaction.LockableResource;
import org.ixretia.wasp.transaction.PropagationContext;
import org.ixretia.wasp.transaction.ResourceOperationException;
import org.ixretia.wasp.transaction.Template;
import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.Processing;
import org.ixretia.wasp.webservice.ServiceClient;
import org.ixretia.wasp.webservice.ServiceEndpoint;

/**
 * Serves as both the sequence and its own transactional resource, so Template.invoke locks,
 * snapshots and restores this object directly.
 */
public class SequenceImpl extends ISequence implements LockableResource {

    /**
     * Resolves the class by name once, caches it in sequenceImplClass, and uses its name as the
     * logging category.
     */
    protected final static Category log = Category.getCategory(
            (SequenceImpl.sequenceImplClass == null ?
            (SequenceImpl.sequenceImplClass = classForName("com.ixretia.wasp.sequence.SequenceImpl")) : SequenceImpl.sequenceImplClass
            ).getName()
    );
    /**
     * Marks a processingId that is not bound to any processing; release() stores it, and the
     * persistent-data constructor rebinds such a sequence.
     */
    public static final int UNKNOWN = -1;

    private final String id;
    private final boolean output;
    private final String endpointPath;
    private long processingId;
    private final Processing processing;

    private String providerName;
    private Sequence.State state;
    /**
     * Defaults to one year ahead: 60*60*24*365 is 31,536,000 seconds, and the 1000L factor turns
     * that into 31,536,000,000 ms as a long.
     */
    private Date expires = new Date(System.currentTimeMillis() + 60 * 60 * 24 * 365 * 1000L) ;
    private boolean expired = false;
    private boolean explicitConfirmation = false;
    /**
     * A length of -1 means the total length is not yet known; setLength accepts any value while it
     * is -1, and toString prints it as <unknown>.
     */
    private long length = -1;
    private long currentLength = 0;
    private boolean lastMessage;
    private final SequenceProviderData providerMetadata;

    /**
     * These copies are filled by begin() and written back by rollback(); active, cacheKeyReference
     * and the per-thread message number are not included.
     */
    Sequence.State stateClone;
    Date expiresClone;
    boolean expiredClone;
    boolean explicitConfirmationClone;
    long lengthClone;
    long currentLengthClone;
    boolean lastMessageClone;
    long processingIdClone;
    String providerNameClone;
    
    private boolean active = false;
    private Object cacheKeyReference;
    /**
     * Being an InheritableThreadLocal, each thread sees its own current message number, and
     * threads it starts inherit the value; it is not locked or rolled back.
     */
    private final InheritableThreadLocal currentMessageNumber = new InheritableThreadLocal();

    /**
     * Both constructors, update() and most workers call this registry, so setRegistry must run
     * before any sequence is created.
     */
    protected static SequenceRegistryImpl registry;
    
    /**
     * Shared checker with no label, used by setActive and setCurrentMessageNumber outside any
     * transaction.
     */
    private final ExpirationBrokenChecker expirationBrokenChecker = new ExpirationBrokenChecker();

    /**
     * The lock name encodes direction and id, e.g. output sequence "abc" gives "sequence output
     * abc".
     */
    final private ReentrantLock lock;

    static Class sequenceImplClass;

    /**
     * Constructor.
     */
    public SequenceImpl(final String id, final boolean output, Processing processing) throws SequenceException {
        // New output sequences start DELIVERED and input ones OPEN; endpointPath is kept only when
        // the processing is a ServiceEndpoint.
        this.id = id;
        this.output = output;
        this.lock = new ReentrantThreadLockImpl("sequence " + (output ? "out" : "in") + "put " + id);


        endpointPath = processing instanceof ServiceEndpoint ? ((ServiceEndpoint)processing).getPath() : null;
        // Registration hands back the processing id that toString, release and the persistent data
        // refer to.
        processingId = registry.registerSequenceForProcessing(processing);

        this.processing = processing;
        providerMetadata = new SequenceProviderData();
        state = output ? Sequence.State.DELIVERED : Sequence.State.OPEN;
    }

    /**
     * Rebuilds a sequence from stored data; the processing passed in is used only when the stored
     * processing id is UNKNOWN.
     */
    public SequenceImpl(PersistentSequenceStore.SequenceData data, Processing processing) throws SequenceException {    
        id = data.getIdPK();
        output = data.isOutputPK();
        this.lock = new ReentrantThreadLockImpl("sequence " + (output ? "out" : "in") + "put " + id);

        endpointPath = data.getEndpointPath();
        providerName = data.getProviderName();
        state = Sequence.State.fromValue(data.getState());
        expires = new Date(data.getExpires());
        expired = data.isExpired();
        explicitConfirmation = data.isExplicitConfirmation();
        length = data.getLength();
        currentLength = data.getCurrentLength();
        lastMessage = data.isLastMessage();
        // The stored metadata must be a SequenceProviderData, or the cast throws
        // ClassCastException.
        providerMetadata = (SequenceProviderData) data.getProviderMetadata();
        long processingId = data.getProcessingId();
        // A sequence released earlier has no processing, so it is bound to the given one,
        // re-registered, handed to its provider's blockSequence with false, and then saved so the
        // new processingId is stored.
        if(processingId == SequenceImpl.UNKNOWN) {
            this.processing = processing;
            this.processingId = registry.registerSequenceForProcessing(processing);
            Provider provider = registry.getProvider(providerName);
            if (provider != null) {
                provider.blockSequence(this, false);
            }
            update();
        } else {
            this.processingId = processingId;
            // Otherwise the processing is looked up by the stored id instead of using the
            // argument.
            this.processing = registry.getProcessing(this.processingId);
        }
    }


    protected static void setRegistry(SequenceRegistryImpl reg) {
        registry = reg;
    }

    /**
     * Detaches the sequence from its processing by setting processingId to UNKNOWN, and saves it
     * before the transaction completes so the stored data shows the detachment.
     */
    public void release() throws SequenceException {
        Worker worker = new Worker() {
            public Object work() throws SequenceException {
                processingId = SequenceImpl.UNKNOWN;
                return null;
            }
        };
        PropagationContext.TransactionListener listener = new PropagationContext.TransactionListener() {
            public void beforeCompletion(PropagationContext transaction) throws CompletionException {
                try {
                    SequenceImpl.this.update();
                } catch (SequenceException e) {
                    // Wrapping lets the transaction machinery see the save failure as a completion
                    // failure.
                    throw new CompletionException(e);
                }
            }

            public void afterCompletion(PropagationContext transaction, int status) {
            }
        };
        invocationTemplate(null, worker, listener);
    }

    public String getProviderName() {
        lock();
        try {
            return providerName;
        } finally {
            unlock();
        }
    }

    /**
     * Runs through invocationTemplate, so an expired, BROKEN or DESTROYED sequence rejects the
     * change with an exception.
     */
    public void setProviderName(final String providerName) throws SequenceException {
        final ExpirationBrokenChecker checker = new ExpirationBrokenChecker("provider name");
        final Worker worker = new Worker() {
            public Object work() {
                SequenceImpl.this.providerName = providerName;
                return null;
            }
        };
        invocationTemplate(checker, worker, null);
    }

    public Processing getProcessing() {
        return processing;
    }

    public SequenceProviderData getProviderData() {
        return providerMetadata;
    }

    public Sequence.State getState() {
        lock();
        try {
            return state;
        } finally {
            unlock();
        }
    }

    public void setState(Sequence.State state) throws SequenceException {
        setState(state, null);
    }

    /**
     * Validates, switches the state, and after a successful transaction notifies registry state
     * listeners with the previous and new state and the optional cause.
     */
    private void setState(final Sequence.State newState, final SequenceException exception) throws SequenceException {
        Checker checker = new Checker() {
            // Expired sequences reject any state change; the result is false when the state would
            // not change, e.g. OPEN to OPEN.
            public boolean check() throws SequenceException {
                if (expired) {
                    throw new SequenceException("Can't set state on expired sequence");
                }
                return !newState.equals(getState());
            }
        };
        // Only a move to BROKEN skips the broken/destroyed guard, so a DESTROYED sequence can
        // still be set BROKEN while other targets are refused.
        if (!newState.equals(Sequence.State.BROKEN)) {
            checker = new ExpirationBrokenChecker("state", checker);
        }
        final Worker worker = new Worker() {
            public Object work() throws SequenceException {
                // registry.onBroken fires only on the transition into BROKEN, not when an already
                // broken sequence is set BROKEN again.
                if (!SequenceImpl.this.state.equals(Sequence.State.BROKEN) &&
                        newState.equals(Sequence.State.BROKEN)) {
                    registry.onBroken(id, output);
                }

                SequenceImpl.this.state = newState;

                return null;
            }
        };
        PropagationContext.TransactionListener listener = new PropagationContext.TransactionListener() {
            // Captured when the listener is built, before invocationTemplate runs the worker, so
            // it holds the state prior to the change.
            final Sequence.State previousState = getState();

            public void beforeCompletion(PropagationContext transaction) {
            }

            public void afterCompletion(PropagationContext transaction, int status) {
                // Listeners are notified only for completion status 0; their failures are logged
                // rather than thrown, since the transaction is already finished.
                if (status == 0) {
                    try {
                        registry.onSetState(SequenceImpl.this, previousState, newState, exception);
                    } catch (SequenceException e) {
                        log.warn("exception while invoking sequence listeners", e);

                    }
                }
            }
        };
        invocationTemplate(checker, worker, listener);
    }

    public String getID() {
        return id;
    }

    public boolean isActive() {
        lock();
        try {
            return active;
        } finally {
            unlock();
        }
    }

    /**
     * Makes this sequence the active one in the context data, or deactivates it, holding this
     * sequence's lock for the whole switch.
     */
    public void setActive(boolean active) throws SequenceException {
        lock();
        try {
            expirationBrokenChecker.check();
            Map contextData = null;
            // A client sequence uses the client's context; otherwise the current call context is
            // used, and without one the method returns leaving the active flag unchanged.
            if (processing instanceof ServiceClient) {
                contextData = ((ServiceClient)processing).getContext().getContextData();
            } else {
                CallContext callData = Current.getCallContext();
                if (callData == null) return;
                contextData = callData.getContextData();
            }
            if (output) {
                // Output sequences are tracked through a ThreadLocal stored under
                // "sequence.output"; it is created only when activating, so deactivating with no
                // entry does nothing here.
                ThreadLocal tl = (ThreadLocal)contextData.get("sequence.output");
                if (tl == null) {
                    if (active) {
                        tl = new ThreadLocal();
                        contextData.put("sequence.output", tl);
                        tl.set(this);
                    }
                } else {
                    SequenceImpl sequenceToInactivate = (SequenceImpl)tl.get();
                    if (sequenceToInactivate != null) {
                        // The displaced sequence is marked inactive under its own lock while this
                        // lock is still held; if it is this same sequence the reentrant lock is
                        // simply taken again.
                        sequenceToInactivate.lock();
                        sequenceToInactivate.active = false;
                        tl.set(active ? this : null);
                        sequenceToInactivate.unlock();
                    } else {
                        tl.set(active ? this : null);
                    }
                }
                // The active output sequence is also published through ISequence, or cleared with
                // null when deactivating.
                ISequence.setActiveOutputSequence(active ? this : null, contextData);
            } else {
                // Input sequences are stored directly under "sequence.input", and the previous
                // holder is marked inactive.
                if (active) {
                    // setting this SequenceImpl and replacing old one,
                    SequenceImpl sequenceToInactivate = (SequenceImpl)contextData.get("sequence.input");
                    if (sequenceToInactivate != null) {
                        sequenceToInactivate.lock();
                        sequenceToInactivate.active = false;
                        contextData.put("sequence.input", this);
                        sequenceToInactivate.unlock();
                    } else {
                        contextData.put("sequence.input", this);                        
                    }
                } else if (contextData.get("sequence.input") == this) {
                    contextData.remove("sequence.input");
                }
            }
            this.active = active;
        } finally {
            unlock();
        }
    }

    public void abort() throws SequenceException {
        // Aborting is a move to BROKEN with an exception that state listeners receive as the
        // cause.
        setState(Sequence.State.BROKEN, new SequenceException("Sequence aborted.", this));
    }

    public Date getExpires() {
        lock();
        try {
            return expires;
        } finally {
            unlock();
        }
    }

    /**
     * Unlike the other setters, this locks the sequence queue resource together with this sequence
     * and calls Template.invoke directly, so the queue takes part in the same transaction.
     */
    public void setExpires(final Date expires) throws SequenceException {
        try {
            LockableResource[] resources = {SequenceQueueImpl.getResource(), this};
            Checker checker = new ExpirationBrokenChecker("expires");
            Worker worker = new Worker() {
                public Object work() throws SequenceException {
                    SequenceImpl.this.expires = expires;
                    // The registry is told of the new expiry inside the worker, while the queue
                    // resource is held.
                    registry.onSetExpires(SequenceImpl.this);
                    return null;
                }
            };
            PropagationContext.TransactionListener listener = new PropagationContext.TransactionListener() {
                public void beforeCompletion(PropagationContext transaction) throws CompletionException {
                    try {
                        SequenceImpl.this.update();
                    } catch (SequenceException e) {
                        throw new CompletionException(e);
                    }
                }

                public void afterCompletion(PropagationContext transaction, int status) {
                }
            };
            Template.invoke(resources, checker, worker, listener);
        } catch (RuntimeException e) {
            throw e;
        } catch(SequenceException e) {
            throw e;
        } catch(Exception e) {
            throw new SequenceException(e);
        }
    }

    /**
     * Marks the sequence expired and BROKEN at once and reports the move to state listeners with
     * an explanatory exception.
     */
    public void expire() throws SequenceException {
        final StateHolder stateHolder = new StateHolder();
        Checker checker = new Checker() {
            // The result is false once expired, so a second expire call finds nothing to change.
            public boolean check() {
                return !expired;
            }
        };
        Worker worker = new Worker() {
            public Object work() throws SequenceException {
                // The prior state is kept in a holder because afterCompletion runs after the state
                // has become BROKEN; e.g. an OPEN sequence is reported as "Sequence expired in
                // OPEN state."
                stateHolder.setState(state);
                state = Sequence.State.BROKEN;
                expired = true;
                // The registry is told of the expiry inside the transaction, before listeners are
                // notified.
                registry.expire(SequenceImpl.this);
                return null;
            }
        };
        PropagationContext.TransactionListener listener =
            new PropagationContext.TransactionListener() {
                public void beforeCompletion(PropagationContext transaction) {
                }

                public void afterCompletion(PropagationContext transaction, int status) {
                    Sequence.State previousState = stateHolder.getState();
                    if (status == 0) {
                        try {
                            registry.onSetState(SequenceImpl.this, previousState, Sequence.State.BROKEN,
                                    new SequenceException("Sequence expired in " + previousState + " state.", SequenceImpl.this));
                        } catch (SequenceException e) {
                            log.warn("exception while expiring sequence", e);
                        }
                    }
                }
            };
        invocationTemplate(checker, worker, listener);
    }

    public boolean isExpired() {
        lock();
        try {
            return expired;
        } finally {
            unlock();
        }
    }

    public long getLength() {
        lock();
        try {
            return length;
        } finally {
            unlock();
        }
    }

    public void setCurrentLength(final long currentLength) throws SequenceException {
        final Checker checker = new ExpirationBrokenChecker("current length");
        final Worker worker = new Worker() {
            public Object work() {
                SequenceImpl.this.currentLength = currentLength;
                return null;
            }
        };
        invocationTemplate(checker, worker, null);
    }

    public long getCurrentLength() {
        lock();
        try {
            return currentLength;
        } finally {
            unlock();
        }
    }

    public void setLength(final long length) throws SequenceException {
        // A known length is fixed: with length 5, setting 5 passes and setting 6 throws; from -1
        // any value is accepted.
        final Checker checker = new ExpirationBrokenChecker("length", new Checker() {
            public boolean check() throws SequenceException {
                if (SequenceImpl.this.length != -1 && SequenceImpl.this.length != length) {
                    throw new SequenceException("Can not change sequence length from " + SequenceImpl.this.length +
                            " to " + length);
                }
                return true;
            }
        });
        final Worker worker = new Worker() {
            public Object work() {
                SequenceImpl.this.length = length;
                return null;
            }
        };
        invocationTemplate(checker, worker, null);
    }

    public void setLastMessage() throws SequenceException {
        // The last-message flag can be set only once; a second call throws even though it would
        // set the same value.
        final Checker checker = new ExpirationBrokenChecker("last message", new Checker() {
            public boolean check() throws SequenceException {
                if(SequenceImpl.this.lastMessage) {
                    throw new SequenceException("Last message has been already set!!");
                }
                return true;
            }
        });
        final Worker worker = new Worker() {
            public Object work() {
                SequenceImpl.this.lastMessage = true;
                return null;
            }
        };
        invocationTemplate(checker, worker, null);
    }

    public boolean isLastMessage() {
        lock();
        try {
            return lastMessage;
        } finally {
            unlock();
        }
    }

    /**
     * Only the expiration guard applies here, so the state of a message can still be queried on a
     * BROKEN or DESTROYED sequence.
     */
    public Sequence.MessageState getMessageState(final long messageNumber) throws SequenceException {
        final Checker checker = new ExpirationChecker();
        final Worker worker = new Worker() {
            public Object work() throws SequenceException {
                // A COMPLETE sequence answers without the registry: with length 3, numbers 1 to 3
                // are DELIVERED and 0 or 4 are NOT_PRESENT; while length is -1 no number
                // qualifies.
                if (state == Sequence.State.COMPLETE) {
                    return messageNumber >= 1 && messageNumber <= length ? Sequence.MessageState.DELIVERED :
                            Sequence.MessageState.NOT_PRESENT;
                } else {
                    return registry.getMessageState(SequenceImpl.this, messageNumber);
                }
            }
        };
        // The worker's result comes back from invocationTemplate, which returns null only if an
        // unexpected Throwable was logged.
        return (Sequence.MessageState) invocationTemplate(checker, worker, null);
    }

    public boolean isOutput() {
        return output;
    }

    /**
     * Returns -1 when no message number was set on this thread or inherited by it.
     */
    public long getCurrentMessageNumber() {
        Long value = (Long) currentMessageNumber.get();
        return value == null ? -1L : value.longValue();
    }

    /**
     * Checks expiry and broken state but does not lock or enlist in a transaction; the value is
     * stored only for the calling thread.
     */
    public void setCurrentMessageNumber(final long currentMessageNumber) throws SequenceException {
        expirationBrokenChecker.check("current message number");

        Long value = (Long) this.currentMessageNumber.get();
        // Writes a new Long only when the value actually changes.
        if (value == null || value.longValue() != currentMessageNumber) {
            this.currentMessageNumber.set(new Long(currentMessageNumber));
        }
    }

    public void setExplicitConfirmation(final boolean explicitConfirmation) throws SequenceException {
        final Checker checker = new Checker() {
            public boolean check() throws SequenceException {
                // Only input sequences may enable explicit confirmation; disabling it is accepted
                // in both directions.
                if (output && explicitConfirmation) {
                    throw new SequenceException("Can not enable explicit confirmation on an output sequence " +
                            SequenceImpl.this.id);
                }
                return true;
            }
        };
        ExpirationBrokenChecker expirationChecker =
                new ExpirationBrokenChecker("explicit confirmation", checker);
        final Worker action = new Worker() {
            public Object work() {
                SequenceImpl.this.explicitConfirmation = explicitConfirmation;
                return null;
            }
        };
        invocationTemplate(expirationChecker, action, null);
    }

    public boolean isExplicitConfirmation() {
        lock();
        try {
            return explicitConfirmation;
        } finally {
            unlock();
        }
    }

    public String getEndpointPath() {
        return endpointPath;
    }

    public long getProcessingId() {
        return processingId;
    }

    /**
     * Confirms one message of an input sequence through the registry; output sequences, and
     * expired, BROKEN or DESTROYED ones, are rejected first.
     */
    public void confirmMessage(final long messageNumber) throws SequenceException {
        Checker checker = new Checker() {
                public boolean check() throws SequenceException {
                    if (output) {
                        throw new SequenceException("Can not confirm message in output sequence!");
                    }
                    return true;
                }
            };
        ExpirationBrokenChecker expirationChecker =
                new ExpirationBrokenChecker("explicit confirmation", checker);
        Worker worker = new Worker() {
                public Object work() throws SequenceException {
                    try {
                        SequenceImpl.registry.onMessageConfirmation(SequenceImpl.this, messageNumber);
                        return null;
                    } catch(ResourceOperationException e) {
                        // Registry resource failures surface as SequenceException, the only
                        // checked type a Worker may throw.
                        throw new SequenceException(e);
                    }
                }
            };
        invocationTemplate(expirationChecker, worker, null);
    }

    public void confirmCurrentMessage() throws SequenceException {
        // If no message number was set on this thread, -1 is passed on to confirmMessage.
        confirmMessage(getCurrentMessageNumber());
    }

    /**
     * Pushes the sequence to the registry only while it is live, so expired, BROKEN or DESTROYED
     * sequences are not written back here.
     */
    private void update() throws SequenceException {
        Sequence.State state = getState();
        if (!isExpired() && state != Sequence.State.BROKEN && state != Sequence.State.DESTROYED) {
            registry.update(this);
        }
    }

    /**
     * Chains the guards in a fixed order: expiry first, then BROKEN/DESTROYED, then the optional
     * inner checker, each using the same label in its message.
     */
    private class ExpirationBrokenChecker implements Checker {
        private final ExpirationChecker inner;

        public ExpirationBrokenChecker() {
            this(null);
        }

        public ExpirationBrokenChecker(String what) {
            this(what, null);
        }

        public ExpirationBrokenChecker(String what, Checker inner) {
            this.inner = new ExpirationChecker(what, new BrokenChecker(what, inner));
        }

        public boolean check() throws SequenceException {
            return inner.check();
        }
        
        /**
         * The label passed here replaces the construction label only in the expiration message;
         * the broken guard keeps its own.
         */
        public boolean check(String what) throws SequenceException {
            return inner.check(what);
        }
    }

    private class ExpirationChecker implements Checker {
        private final String what;
        private final Checker inner;

        public ExpirationChecker() {
            this(null, null);
        }

        public ExpirationChecker(String what) {
            this(what, null);
        }

        public ExpirationChecker(String what, Checker inner) {
            this.what = what;
            this.inner = inner;
        }

        public boolean check() throws SequenceException {
            return check(what);
        }

        /**
         * An expired sequence fails before any inner checker runs; otherwise the inner result, or
         * true, is returned.
         */
        public boolean check(String what) throws SequenceException {
            if (expired) {
                throw new SequenceException("Can not change/get " + what +
                        " on already expired sequence!");
            }
            if (inner != null) {
                return inner.check();
            }
            return true;            
        }
    }


    private class BrokenChecker implements Checker {

        private final String what;
        private final Checker inner;

        public BrokenChecker(String what) {
            this(what, null);
        }

        public BrokenChecker(String what, Checker inner) {
            this.what = what;
            this.inner = inner;
        }

        public boolean check() throws SequenceException {
            // BROKEN and DESTROYED sequences reject changes, e.g. "Can not change length on BROKEN
            // sequence!".
            if (state == Sequence.State.BROKEN || state == Sequence.State.DESTROYED) {
               throw new SequenceException("Can not change " + what + " on "
                       + state + " sequence!");
            }
            if (inner != null) {
                return inner.check();
            }
            return true;
        }
    }

    public void setPersistent(boolean persistent) {
    }

    public boolean isPersistent() {
        return true;
    }

    public void setCacheKeyReference(Object cacheKeyReference) {
        this.cacheKeyReference = cacheKeyReference;
    }

    /**
     * Builds a one-line debug description such as output
     * sequence(id="abc",provider="<unknown>",...), adding the expired flag, expiry and current
     * message number only when present.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(output ? "output" : "input");
        sb.append(" sequence(id=\"");
        sb.append(id);
        sb.append("\",provider=\"");
        sb.append(providerName == null ? "<unknown>" : providerName);
        sb.append("\",processing=\"");
        // Clients are shown by WSDL location and endpoints by path; any other processing appears
        // as <unknown>.
        if (processing instanceof ServiceClient) {
            sb.append("client:WSDL=\"");
            sb.append(((ServiceClient)processing).getWSDLLocation());
            sb.append("\"");
        } else if (processing instanceof ServiceEndpoint) {
            sb.append("endpoint:path=\"");
            sb.append(((ServiceEndpoint)processing).getPath());
            sb.append("\"");
        } else {
            sb.append("<unknown>");
        }
        sb.append(",processingId=");
        sb.append(processingId);
        sb.append("\",state=");
        sb.append(state);
        sb.append(',');
        if (!active) sb.append("in");
        sb.append("active,");

        if (expired) {
            sb.append("expired,");
        }
        if (expires != null) {
            sb.append("expires=");
            sb.append(expires);
            sb.append(',');
        }
        Long msgNumber = (Long)currentMessageNumber.get();
        if (msgNumber != null) {
            sb.append("currentMessageNumber=");
            sb.append(msgNumber.longValue());
            sb.append(',');
        }
        sb.append("length=");
        sb.append(length == -1 ? "<unknown>" : Long.toString(length));
        sb.append(",currentLength=");
        sb.append(currentLength);
        if (explicitConfirmation) {
            sb.append(",explicit confirmation on");
        }
        sb.append(')');
        return sb.toString();
    }



    /**
     * @see org.ixretia.wasp.transaction.LockableResource#lock
     */
    public void lock() {
        lock.lock();
    }

    /**
     * @see org.ixretia.wasp.transaction.LockableResource#unlock
     */
    public void unlock() {
        lock.unlock();
    }

    /**
     * @see org.ixretia.wasp.transaction.LockableResource#unlock
     */
    public void unlock(int level) {
      lock.unlock(level);
    }


    /**
     * Adds a store step in front of the caller's listener, so update() runs before the caller's
     * beforeCompletion, and a failed save becomes a CompletionException.
     */
    public Object invocationTemplate(final Checker checker, final Worker worker,
            final PropagationContext.TransactionListener listener) throws SequenceException {
        PropagationContext.TransactionListener storeListener =
            new PropagationContext.TransactionListener() {
                public void beforeCompletion(PropagationContext transaction) throws CompletionException {
                    try {
                        SequenceImpl.this.update();
                    } catch (SequenceException e) {
                        throw new CompletionException(e);
                    }
                    if (listener != null) {
                        listener.beforeCompletion(transaction);
                    }
                }

                public void afterCompletion(PropagationContext transaction, int status) {
                    if (listener != null) {
                        listener.afterCompletion(transaction, status);
                    }
                }
            };
        try {
            // Returns the worker result obtained from Template.invoke with this object as the only
            // locked resource.
            return Template.invoke(this, checker, worker, storeListener);
        }  catch (SequenceException e) {
            throw e;
        } catch (CompletionException e) {
            throw new SequenceException(e);
        } catch (ResourceOperationException e) {
            throw new SequenceException(e);
        } catch (RuntimeException e) {
            throw e;
        } catch (ThreadDeath e) {
            throw e;
        } catch (Throwable e) {
            // Any other Throwable is logged and printed, and the method then returns null instead
            // of throwing.
            log.error("Should never happen ", e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Snapshots every transactional field so rollback() can restore them; the provider metadata
     * keeps its own snapshot.
     */
    public void begin() {
        processingIdClone = processingId;
        providerNameClone = providerName;

        stateClone = state;
        expiresClone = expires;
        expiredClone = expired;
        explicitConfirmationClone = explicitConfirmation;
        lengthClone = length;
        currentLengthClone = currentLength;
        lastMessageClone = lastMessage;
        providerMetadata.begin();
    }

    /**
     * The fields need no extra commit work, since the changed values are already in place; only
     * the provider metadata is told to commit.
     */
    public void commit() {
        providerMetadata.commit();
    }

    /**
     * Restores every field captured by begin(), including processingId, and the provider
     * metadata's own snapshot.
     */
    public void rollback() {
        processingId = processingIdClone;
        providerName = providerNameClone;

        state = stateClone;
        expires = expiresClone;
        expired = expiredClone;
        explicitConfirmation = explicitConfirmationClone;
        length = lengthClone;
        currentLength = currentLengthClone;
        lastMessage = lastMessageClone;
        providerMetadata.rollback();
    }

    /**
     * Narrows the transaction Checker so implementations may throw only SequenceException.
     */
    public interface Checker extends org.ixretia.wasp.transaction.Checker {
        boolean check() throws SequenceException;
    }

    /**
     * Narrows the transaction Worker so work may throw only SequenceException, which is why
     * registry resource errors are wrapped.
     */
    public interface Worker extends org.ixretia.wasp.transaction.Worker {
        Object work() throws SequenceException;
    }

    /**
     * Mutable box that lets the expire worker hand the previous state to its listener, since both
     * are anonymous classes that capture only final locals.
     */
    private static class StateHolder {
        private Sequence.State state;

        public StateHolder() {
        }

        public Sequence.State getState() {
            return state;
        }

        public void setState(Sequence.State state) {
            this.state = state;
        }
    }

    /**
     * A missing class is reported as NoClassDefFoundError, so a failed lookup while the logger is
     * set up stops class loading.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
