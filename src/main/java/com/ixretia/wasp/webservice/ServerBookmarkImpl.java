package com.ixretia.wasp.webservice;

import com.ixretia.wasp.ServiceManagerImpl;
import com.ixretia.wasp.rpc.handler.SOAPMessageContextFactory;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.RemoteException;
import java.util.Map;

import javax.xml.rpc.handler.soap.SOAPMessageContext;

import org.garnetor.wasp.Context;
import org.ixretia.logging.Category;
import org.ixretia.wasp.handler.HandlerRepository;
import org.ixretia.wasp.rpc.handler.Bookmark;
import org.ixretia.wasp.rpc.handler.ContextHolder;
import org.ixretia.wasp.rpc.handler.WaspContextHolder;
import org.ixretia.wasp.rpc.handler.soap.WaspSOAPMessageContext;
import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.Processing;
import org.ixretia.wasp.webservice.ServiceEndpoint;
import org.ixretia.wasp.webservice.ServiceEndpointContext;
import org.ixretia.wasp.webservice.ServiceInstanceContext;

/**
 * Server-side bookmark that replays a call through the server handler pipeline of the endpoint at
 * path, starting at position. Only path survives serialization, so the endpoint and instance
 * contexts must be set again by init before the bookmark is used.
 */
public class ServerBookmarkImpl extends Bookmark {
    /**
     * Changing this value makes previously serialized bookmarks unreadable.
     */
    static final long serialVersionUID = -49171988212128887L;

    private static final Category dbg = Category.getCategory("com.ixretia.wasp.webservice.ServerBookmarkImpl");

    /**
     * Server bookmark property.
     * Path of the server connector.
     */
    public static final String CONNECTOR_PATH = "serverbookmark.connector.path";

    /**
     * Server bookmark property.
     * Request schema setting.
     */
    public static final String REQUEST_SCHEMA = "serverbookmark.request.schema";

    /**
     * Server bookmark property.
     * Async callback service.
     */
    public static final String ASYNC_CALLBACK_SERVICE = "serverbookmark.async.callback.service";

    private String path;

    private ServiceInstanceContext serviceInstanceContext;
    private ServiceEndpointContext serviceEndpointContext;

    public ServerBookmarkImpl() {
    }

    /**
     * Class constructor
     * @param position where this bookmark is
     */
    public ServerBookmarkImpl(HandlerRepository.DirectionPositionEntry position) {
        this.position = position;
        // Requires a current service endpoint on the calling thread; the path is captured once
        // here.
        path = Current.getServiceEndpointContext().getServiceEndpoint().getPath();
    }

    /**
     * Initialize bookmark by endpoint context.
     * @param processing service endpoint
     */
    public synchronized void init(Processing processing) {
        dbg.debug("Initialization of server bookmark " + this + ", " + processing);
        // The processing must be a ServiceEndpoint, otherwise this throws ClassCastException.
        ServiceEndpoint serviceEndpoint = (ServiceEndpoint) processing;
        this.serviceEndpointContext = serviceEndpoint.getContext();
        this.serviceInstanceContext = serviceEndpoint.getServiceInstance().getContext();
    }

    /**
     * Returns service endpoint context set by {@link #init(Processing)}.
     *
     * @return service endpoint context
     */
    public ServiceEndpointContext getServiceEndpointContext() {
        return serviceEndpointContext;
    }

    /**
     * Returns service instance context set by {@link #init(Processing)}.
     *
     * @return service instance context or <b>null</b>
     */
    public ServiceInstanceContext getServiceInstanceContext() {
        return serviceInstanceContext;
    }

    /**
     * Handles the incoming server handlers.
     *
     * @param invocationState invocation state
     * @return holder built from the response context, or <b>null</b> if there is none
     *
     * @see org.ixretia.wasp.handler.HandlerRepository
     */
    public WaspContextHolder handleInput(WaspContextHolder invocationState) {
        final Map messageContextProperties = invocationState.getMessageProperties();

        // Must run before dispatch so the server handlers see this call's context on the thread.
        applyToCurrentThread(invocationState);

        try {
            SOAPMessageContext soapMessageContext = SOAPMessageContextFactory.newInstance();

            soapMessageContext.setMessage(invocationState.getSoapMessage());

            ((WaspSOAPMessageContext) soapMessageContext).initProperties(messageContextProperties);

            // deliver request into server pipeline
            WaspSOAPMessageContext context = (WaspSOAPMessageContext) getRegistry().dispatch(soapMessageContext, path, position, true, false, false);

            if (context != null) {
                // Read after dispatch, so the holder carries the call context left on the thread
                // once the handlers have run.
                return WaspContextHolder.create(Current.getCallContext(), context.getProperties(), context.getMessage());
            }

            return null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Handles the outgoing server handlers.
     *
     * @param invocationState invocation state
     * @return <b>null</b>
     *
     * @see org.ixretia.wasp.handler.HandlerRepository
     */
    public WaspContextHolder handleOutput(WaspContextHolder invocationState) throws RemoteException {
        // With no short jump, handleOutputInternal always returns null.
        return handleOutputInternal(invocationState, false);
    }

    /**
     * Handles the outgoing server handlers using a short jump.
     *
     * @param invocationState invocation state
     * @return holder built from the response context, or <b>null</b> if there is none
     *
     * @see org.ixretia.wasp.handler.HandlerRepository
     */
    public WaspContextHolder handleShortOutput(WaspContextHolder invocationState) {
        return handleOutputInternal(invocationState, true);
    }

    /**
     * Handles the outgoing server handlers.
     *
     * @param invocationState invocation state
     * @return holder built from the response context for a short jump, otherwise <b>null</b>
     *
     * @see org.ixretia.wasp.handler.HandlerRepository
     */
    private final WaspContextHolder handleOutputInternal(WaspContextHolder invocationState, boolean useShortJump) {
        final Map messageContextProperties = invocationState.getMessageProperties();

        applyToCurrentThread(invocationState);

        try {
            SOAPMessageContext soapMessageContext = SOAPMessageContextFactory.newInstance();

            soapMessageContext.setMessage(invocationState.getSoapMessage());

            ((WaspSOAPMessageContext) soapMessageContext).initProperties(messageContextProperties);

            // deliver response into server pipeline
            WaspSOAPMessageContext context = (WaspSOAPMessageContext) getRegistry().dispatch(soapMessageContext, path, position, false, useShortJump, false);

            // A full output pass returns null even when dispatch produced a context.
            if (useShortJump && (context != null)) {
                return WaspContextHolder.create(Current.getCallContext(), context.getProperties(), context.getMessage());
            } else {
                return null;
            }
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Not used on the server side; logs an error.
     *
     * @return <b>null</b>
     *
     * @see org.ixretia.wasp.handler.HandlerRepository
     */
    public WaspContextHolder handleShortInput(WaspContextHolder invocationState) {
        dbg.error("This method should be never called: handleShortInput()");
        return null;
    }

    public void oneWayAck(String correlationId) {
        dbg.error("This method should be never called: oneWayAck()");
    }

    /**
     * Initialize current state. It is necessary to initialize
     * server processing context.
     *
     * @param invocationState invocation state
     */
    public synchronized void applyToCurrentThread(ContextHolder invocationState) {
        // Throws NullPointerException if init was never called, including on a freshly
        // deserialized bookmark.
        final CallContext callContext = new CallContextImpl(invocationState.getCallContextData(), serviceEndpointContext.getContextData());

        super.applyToCurrentThread(callContext, invocationState.getMessageProperties());

        CurrentImpl.ThreadLocals threadLocals = Bookmark.getCurrent().getThreadLocals();

        // service endpoint processing
        threadLocals.processingType = 2;
        // Both fields come from the same init call; init and this method share the monitor, so
        // they are never seen half-updated.
        threadLocals.serviceEndpointContext = serviceEndpointContext;
        threadLocals.serviceInstanceContext = serviceInstanceContext;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        // The superclass state is written first; readExternal must read in the same order.
        super.writeExternal(out);

        out.writeObject(path);

    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);

        // The contexts are not restored here and stay null until init runs.
        path = (String) in.readObject();
    }

    private final static ServiceManagerImpl getRegistry() {
        // The registry is looked up on each call and must be a ServiceManagerImpl, otherwise this
        // throws ClassCastException.
        return (ServiceManagerImpl) Context.getInstance("org.ixretia.wasp.webservice.IRegistry");
    }

}
