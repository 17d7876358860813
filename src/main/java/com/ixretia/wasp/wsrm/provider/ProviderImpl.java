/*
 * Runs the reliable-messaging provider as a module with a fixed lifecycle. load publishes this
 * object and a message factory, registers with the sequence registry under the 2003/03 rm
 * namespace and fetches the two message stores. init inserts one shared Handler into the client
 * and server handler chains, starts the inactivity-timeout queue and starts two leader/follower
 * pools of Sender jobs, one per store. load must run before init, because init hands the registry
 * and both stores onward. Sequence callbacks pick the source or destination store by the
 * sequence's direction, and handleFault terminates and aborts a sequence after a fault.
 */
package com.ixretia.wasp.wsrm.provider;

import com.garnetor.wasp.InitialReferencesRegistrar;
import com.ixretia.wasp.sequence.SequenceQueueImpl;
import com.ixretia.wasp.wsrm.Handler;
import com.ixretia.wasp.wsrm.msgstore.DestinationMessageStore;
import com.ixretia.wasp.wsrm.msgstore.SourceMessageStore;
import com.ixretia.wasp.wsrm.threadpool.LeaderFollowerThreadPool;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.soap.SOAPException;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.WaspInternalException;
import org.ixretia.logging.Category;
import org.ixretia.wasp.handler.HandlerRepository;
import org.ixretia.wasp.handler.WaspHandlerInfo;
import org.ixretia.wasp.policy.DefaultDomainExpression;
import org.ixretia.wasp.policy.EffectivePolicy;
import org.ixretia.wasp.policy.PolicyException;
import org.ixretia.wasp.policy.PolicyManager;
import org.ixretia.wasp.rpc.handler.ContextHolder;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.ISequenceRegistry;
import org.ixretia.wasp.sequence.PersistentSequenceStore;
import org.ixretia.wasp.sequence.Sequence;
import org.ixretia.wasp.sequence.SequenceException;
import org.ixretia.wasp.sequence.SequenceQueue;
import org.ixretia.wasp.soap.WaspInternalSOAPMessage;
import org.ixretia.wasp.transaction.Checker;
import org.ixretia.wasp.transaction.CompletionException;
import org.ixretia.wasp.transaction.ResourceOperationException;
import org.ixretia.wasp.transaction.Template;
import org.ixretia.wasp.transaction.Worker;

public class ProviderImpl implements Provider {

    /**
     * One Handler instance backs all three handler infos, so incoming, outgoing and fault traffic
     * go through the same object.
     */
    private Handler handler = new Handler();

    /**
     * These are the header names the handler infos are created with.
     */
    private QName[] handlerHeaders = {
        new QName("http://schemas.xmlsoap.org/ws/2003/03/rm", "Sequence"),
        new QName("http://schemas.xmlsoap.org/ws/2003/03/rm", "SequenceAcknowledgement"),
        new QName("http://schemas.xmlsoap.org/ws/2003/03/rm", "AckRequested")
    };

    /**
     * Three separate infos are kept so that init can give each one its own direction before it is
     * registered.
     */
    private final WaspHandlerInfo handlerIn = WaspHandlerInfo.create(handler, handlerHeaders);

    private final WaspHandlerInfo handlerOut = WaspHandlerInfo.create(handler, handlerHeaders);

    private final WaspHandlerInfo handlerFault = WaspHandlerInfo.create(handler, handlerHeaders);

    /**
     * Both pools are created in init and stopped in destroy, and both methods assign them while
     * holding this object's lock.
     */
    private LeaderFollowerThreadPool sourcePool;

    private LeaderFollowerThreadPool destinationPool;

    /**
     * This is a separate instance from the MessageFactoryImpl that load publishes as an initial
     * reference.
     */
    public static final MessageFactory messageFactory = new MessageFactoryImpl();
    /**
     * These static volatile fields are shared by every instance. load and init set them and
     * destroy nulls the registry and stores, so other threads see the latest values.
     */
    static volatile ISequenceRegistry sequenceRegistry;
    static volatile SourceMessageStore sourceMessageStore;
    static volatile DestinationMessageStore destinationMessageStore;
    static volatile SequenceQueue inactivityTimeoutQueue;

    private static Category log = Category.getCategory("com.ixretia.wasp.wsrm.provider.ProviderImpl");
    /**
     * Classification codes returned by getMessageType inside a MessageType.
     */
    public static final int NO_WSRM = 0;
    public static final int FAULT = 1;
    public static final int WSRM_FAULT = 2;
    public static final int WSRM = 3;
    public static final int WSRM_APP_FAULT = 4;

    // lazily resolved classes, see classForName
    static Class persistentSequenceStoreClass;
    static Class wsAddressingHandlerClass;
    static Class wsRoutingHandlerClass;

    public void load(Configurable config) throws WaspInternalException {

        // The provider and a new factory are published under their interface names before the
        // registry lookup, and the provider is then registered for the rm namespace.
        InitialReferencesRegistrar.addInitialReference("com.ixretia.wasp.wsrm.provider.Provider", this);
        InitialReferencesRegistrar.addInitialReference("com.ixretia.wasp.wsrm.provider.MessageFactory", new MessageFactoryImpl());
        sequenceRegistry = (ISequenceRegistry) Context.getInstance("org.ixretia.wasp.sequence.ISequenceRegistry");
        sequenceRegistry.addProvider("http://schemas.xmlsoap.org/ws/2003/03/rm", this);

        sourceMessageStore = (SourceMessageStore) Context.getInstance(SourceMessageStore.NAME);
        destinationMessageStore = (DestinationMessageStore) Context.getInstance(DestinationMessageStore.NAME);
    }

    public void init() throws WaspInternalException {
        // Directions are bit masks. The register methods match them with & against each chain
        // handler's direction, so 12 matches any handler that shares bit 4 or 8.
        handlerIn.setDirection(1);
        handlerOut.setDirection(2);
        handlerFault.setDirection(12);

        HandlerRepository hr = (HandlerRepository) Context.getInstance("wasp.core.jaxrpc_handler_repository");
        HandlerRepository.HandlerChainRepresentation clientChain = hr.getHandlerChain("DefaultClientHandlers");
        HandlerRepository.HandlerChainRepresentation serverChain = hr.getHandlerChain("DefaultServerHandlers");

        // Each call scans the chain as already changed by the previous calls. Client handlers go
        // just before the first matching addressing or routing handler.
        registerBeforeAddressing(clientChain, handlerOut);
        registerBeforeAddressing(clientChain, handlerIn);
        registerBeforeAddressing(clientChain, handlerFault);

        // If the same addressing handler matches all three, each later call inserts directly after
        // it. The fault handler then ends up first and the incoming handler last.
        registerAfterAddressing(serverChain, handlerIn);
        registerAfterAddressing(serverChain, handlerOut);
        registerAfterAddressing(serverChain, handlerFault);

        // The class object is resolved on first use and cached in the static field for later
        // lookups.
        PersistentSequenceStore sequenceStore = (PersistentSequenceStore)
                Context.getInstance(persistentSequenceStoreClass == null ? (persistentSequenceStoreClass = classForName("org.ixretia.wasp.sequence.PersistentSequenceStore")) : persistentSequenceStoreClass);
        // The queue uses the registry that load stored, so calling init without load would pass
        // null here.
        inactivityTimeoutQueue = new SequenceQueueImpl(sequenceStore, sequenceRegistry, "SequenceInactivityTimeoutQueue");
        inactivityTimeoutQueue.start();

        synchronized (this) {
            // Each pool drives a Sender bound to one store: the source store for sending and the
            // destination store for delivery.
            sourcePool = new LeaderFollowerThreadPool(new Sender(sourceMessageStore), "SourceSender", 3, 200);
            destinationPool = new LeaderFollowerThreadPool(new Sender(destinationMessageStore), "DestinationDeliverer", 10, 200);
        }

    }

    /**
     * The pools are stopped before the stores and registry are cleared. This stops pool threads
     * from working on stores that are being released.
     */
    public void destroy() {
        synchronized (this) {
            if (sourcePool != null) {
                sourcePool.stop();
                sourcePool = null;
            }
            if (destinationPool != null) {
                destinationPool.stop();
                destinationPool = null;
            }
            sourceMessageStore = null;
            destinationMessageStore = null;
            sequenceRegistry = null;
            // The queue exists only if init has started it.
            if (inactivityTimeoutQueue != null) {
                inactivityTimeoutQueue.stop();
            }
        }
    }

    /**
     * Resolves the default-domain policy for each new sequence and wraps any PolicyException in a
     * SequenceException. The queue key is the negated absolute deadline. For example, a timeout of
     * 86,400,000 with a current time of 1,000 gives -86,401,000.
     */
    public void onCreate(ISequence sequence) throws SequenceException {
        Policy policy = new Policy();
        EffectivePolicy ep = PolicyManager.getEffectivePolicy(new DefaultDomainExpression());
        try {
            Policy.setupPolicy(policy, ep);
        } catch (PolicyException e) {
            throw new SequenceException(e);
        }
        inactivityTimeoutQueue.insert(sequence, -policy.inactivityTimeout - System.currentTimeMillis());
    }

    /**
     * out chooses the store: true marks the sequence expired in the source store, false in the
     * destination store.
     */
    public void onBroken(String sequence, boolean out) throws SequenceException {
        if (out) {
            sourceMessageStore.expired(sequence);
        } else {
            destinationMessageStore.expired(sequence);
        }
    }

    /**
     * The cast needs the Sequence implementation, and any other ISequence raises
     * ClassCastException. Its direction chooses the store that answers.
     */
    public Sequence.MessageState getMessageState(ISequence sequence, long messageId) throws ResourceOperationException, SequenceException, CompletionException {
        if (((Sequence) sequence).isOutput()) {
            return sourceMessageStore.getMessageState(sequence, messageId);
        } else {
            return destinationMessageStore.getMessageState(sequence, messageId);
        }
    }

    /**
     * A null sequence returns without doing anything.
     */
    public void blockSequence(ISequence sequence, boolean block) throws SequenceException {
        if (sequence == null) {
            return;
        }
        if (((Sequence) sequence).isOutput()) {
            sourceMessageStore.setBlocked(sequence, block);
        } else {
            destinationMessageStore.setBlocked(sequence, block);
        }
    }

    /**
     * Confirmation is passed to Destination, which records the message number as delivered.
     */
    public void onMessageConfirmation(ISequence sequence, long messageNr) throws ResourceOperationException, SequenceException {
        Destination.delivered(sequence, messageNr);
    }

    /**
     * Sending and delivery are done entirely by Source and Destination.
     */
    public final Message handleOutput(SourceMessage message, ISequence sequence) throws RemoteException {
        return Source.send(message, sequence);
    }

    public final Message handleInput(DestinationMessage request) throws RemoteException {
        return Destination.deliver(request);
    }

    /**
     * An unknown sequence is only logged and gives null. Otherwise the peer first gets a
     * SequenceTerminatedFault, unless the received fault is already a terminated or
     * unknown-sequence fault, which avoids answering such a fault with another one. The original
     * fault is then handled inside a Template invocation, and any exception is logged and gives
     * null.
     */
    public final Message handleFault(FaultMessage faultMessage, final Invocation invocation) {
        String sequenceId = faultMessage.getSequenceId();
        final Fault fault = faultMessage.getFault();
        final boolean isOutput = fault.isOutput();
        final ContextHolder contextHolder = faultMessage.getContextHolder();

        try {
            final ISequence sequence = sequenceRegistry.getSequence(sequenceId, isOutput);
            if (sequence == null) {
                log.warn("The " + (isOutput ? "Out" : "In") + "put sequence " + sequenceId + " is unknown, cannot be aborted!!");
                return null;
            } else {

                if (!(fault instanceof SequenceTerminatedFault || fault instanceof UnknownSequenceFault)) {
                    invocation.sendFault(messageFactory.createFaultMessage(new SequenceTerminatedFault(sequenceId,
                            isOutput, "A fault (" + fault.getMessage() + ")\n" + "has been received, the sequence is " +
                            "being terminated! Sequence: " + sequenceId), contextHolder, invocation.getMessageFactory()));
                }

                // The checker reports whether the sequence has not expired yet. The worker then
                // passes the original fault to the application and aborts the sequence.
                Template.invoke(sequence, new Checker() {
                    public boolean check() throws Exception {
                        return !((Sequence) sequence).isExpired();
                    }
                }, new Worker() {
                    public Object work() throws Exception {
                        
                        invocation.deliverFault(messageFactory.createFaultMessage(fault, contextHolder, invocation.getMessageFactory()));
                        ((Sequence) sequence).abort();
                        return null;
                    }
                }, null
                );
                // Reads the response produced during the invocation, using the fault's context
                // holder.
                return invocation.readResponse(contextHolder);
            }
        } catch (Exception e) {
            log.warn("The " + (isOutput ? "Out" : "In") + "put sequence " + sequenceId + " cannot be aborted!!", e);
        }
        return null;
    }

    /**
     * A fault body is checked first. If it also carries rm headers it is an application fault (4).
     * If it deserializes as an rm Fault it is 2 with that fault attached. Otherwise it is a plain
     * fault (1). A non-fault message is 3 or 0 depending on the rm headers.
     */
    public final static MessageType getMessageType(WaspInternalSOAPMessage message) throws SOAPException {
        if (message.hasFault(null)) {
            if (DestinationMessage.isWsrm(message)) {
                return new MessageType(null, WSRM_APP_FAULT);
            }
            try {
                Fault fault = Fault.deserialize(message);
                return new MessageType(fault, WSRM_FAULT);
            } catch (SOAPException e) {
                return new MessageType(null, FAULT);
            }
        }
        if (DestinationMessage.isWsrm(message)) {
            return new MessageType(null, WSRM);
        }
        return new MessageType(null, NO_WSRM);
    }

    /**
     * Scans from the end, considering only handlers whose direction shares a bit with the new one.
     * It inserts at i + 1, just after the last addressing or routing handler, and appends at the
     * end when neither is present.
     */
    private static void registerAfterAddressing(HandlerRepository.HandlerChainRepresentation chain, WaspHandlerInfo handler) {
        // have handler just after the last addressing or routing handler
        int direction = handler.getDirection();
        for (int i = chain.getHandlersCount() - 1; i >= 0; i--) {
            if ((chain.getHandler(i).getDirection() & direction) != 0) {
                if (((HandlerInfo) chain.getHandler(i)).getHandlerClass().equals(wsAddressingHandlerClass == null ? (wsAddressingHandlerClass = classForName("com.ixretia.wsaddressing.WSAddressingHandler")) : wsAddressingHandlerClass)) {
                    chain.registerHandler(handler, i + 1);
                    return;
                } else if (((HandlerInfo) chain.getHandler(i)).getHandlerClass().equals(wsRoutingHandlerClass == null ? (wsRoutingHandlerClass = classForName("com.garnetor.wasp.routing.WSRoutingHandler")) : wsRoutingHandlerClass)) {
                    chain.registerHandler(handler, i + 1);
                    return;
                }
            }
        }


        chain.registerHandler(handler);
    }

    /**
     * Scans from the start with the same direction test and inserts at i, just before the first
     * addressing or routing handler. When neither is found, it places the handler first at index
     * 0.
     */
    private static void registerBeforeAddressing(HandlerRepository.HandlerChainRepresentation chain, WaspHandlerInfo handler) {
        // have handler just before the first addressing or routing handler
        int direction = handler.getDirection();
        for (int i = 0; i < chain.getHandlersCount(); i++) {
            if ((chain.getHandler(i).getDirection() & direction) != 0) {
                if (((HandlerInfo) chain.getHandler(i)).getHandlerClass().equals(wsAddressingHandlerClass == null ? (wsAddressingHandlerClass = classForName("com.ixretia.wsaddressing.WSAddressingHandler")) : wsAddressingHandlerClass)) {
                    chain.registerHandler(handler, i);
                    return;
                } else if (((HandlerInfo) chain.getHandler(i)).getHandlerClass().equals(wsRoutingHandlerClass == null ? (wsRoutingHandlerClass = classForName("com.garnetor.wasp.routing.WSRoutingHandler")) : wsRoutingHandlerClass)) {
                    chain.registerHandler(handler, i);
                    return;
                }
            }
        }

        chain.registerHandler(handler, 0);
    }

    /**
     * Loads a class by name, turning a missing class into <code>NoClassDefFoundError</code>.
     */
    static Class classForName(String className) {
        try {
            return (Class.forName(className));
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Only the 2 (rm fault) case of getMessageType attaches a fault. Every other type carries
     * null.
     */
    public static final class MessageType {
        private int type;
        public Fault fault;


        public MessageType(final Fault fault, final int type) {
            this.fault = fault;
            this.type = type;
        }


        public Fault getFault() {
            return fault;
        }


        public int getType() {
            return type;
        }

    }

}
