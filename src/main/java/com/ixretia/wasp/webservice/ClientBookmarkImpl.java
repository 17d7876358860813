/*
 * Resumes a client call from the place in the client handler chain where it was bookmarked. init
 * binds the bookmark to a service client, and every handle method goes through run. run saves the
 * thread's client context, processing type and call context, installs the client's state through
 * applyToCurrentThread, and rebuilds a SOAP message context from the holder's message and
 * properties. Output then continues through ServiceClientHandler.exchange, and input through the
 * rest of the input chain; the saved thread state is put back afterwards. The client is transient,
 * so after deserialization init must run again before any handle method.
 */
package com.ixretia.wasp.webservice;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.RemoteException;

import javax.xml.rpc.handler.soap.SOAPMessageContext;

import org.ixretia.wasp.handler.HandlerRepository;
import org.ixretia.wasp.rpc.handler.Bookmark;
import org.ixretia.wasp.rpc.handler.ContextHolder;
import org.ixretia.wasp.rpc.handler.WaspContextHolder;
import org.ixretia.wasp.rpc.handler.soap.WaspSOAPMessageContext;
import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.Processing;
import org.ixretia.wasp.webservice.ServiceClient;
import org.ixretia.wasp.webservice.ServiceClientContext;

import com.ixretia.wasp.rpc.handler.HandlerChainInvoker;
import com.ixretia.wasp.rpc.handler.SOAPMessageContextFactory;

/**
 * Client-side bookmark: the call goes on from its place in the client handler chain of the
 * service client given to init. Output: the rest of the output chain, the transport and the input
 * chain on the response, which is returned; input: the rest of the input chain. Only the position
 * survives serialization.
 */
public class ClientBookmarkImpl extends Bookmark {

    static final long serialVersionUID = 1L;

    private transient ServiceClient client;

    public ClientBookmarkImpl() {
    }

    /**
     * The position is the handler the chain had reached when the bookmark was taken; start resumes
     * at the handler after it.
     */
    public ClientBookmarkImpl(HandlerRepository.DirectionPositionEntry position) {
        this.position = position;
    }

    /**
     * Synchronized with applyToCurrentThread, so a thread applying the bookmark sees the client
     * set here. The processing must be a ServiceClient, or the cast throws ClassCastException.
     */
    public synchronized void init(Processing processing) {
        client = (ServiceClient) processing;
    }

    /**
     * Resumes one past the stored position only when it was taken in the same direction;
     * otherwise, or with no position, the chain runs from index 0. For example, a position at
     * output index 2 gives start(OUTPUT) = 3 and start(INPUT) = 0.
     */
    private int start(int direction) {
        return position != null && position.direction == direction ? position.position + 1 : 0;
    }

    /**
     * RemoteExceptions pass through unchanged; every other Throwable, Errors included, is wrapped
     * with the service URL in its message.
     */
    public WaspContextHolder handleOutput(WaspContextHolder invocationState) throws RemoteException {
        try {
            return run(invocationState, true);
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteException("The message cannot be sent to " + client.getServiceURL(), e);
        }
    }

    /**
     * Unlike handleOutput, every failure, RemoteException included, is wrapped in an unchecked
     * exception.
     */
    public WaspContextHolder handleShortOutput(WaspContextHolder invocationState) {
        try {
            return run(invocationState, true);
        } catch (Throwable e) {
            throw new RuntimeException("The message cannot be sent to " + client.getServiceURL(), e);
        }
    }

    public WaspContextHolder handleInput(WaspContextHolder invocationState) {
        try {
            return run(invocationState, false);
        } catch (Throwable e) {
            throw new RuntimeException("The message cannot be received from " + client.getServiceURL(), e);
        }
    }

    public WaspContextHolder handleShortInput(WaspContextHolder invocationState) {
        return handleInput(invocationState);
    }

    /**
     * Runs the call on this thread as the client's, then puts the thread's call back.
     */
    private WaspContextHolder run(WaspContextHolder invocationState, boolean output) throws Throwable {
        // The three values are saved before anything changes, so the finally block can restore
        // them even when the chain or the transport throws.
        ServiceClientContext oldClient = Current.getServiceClientContext();
        int oldType = Current.getProcessingType();
        CallContext oldCall = Current.getCallContext();
        applyToCurrentThread(invocationState);
        try {
            SOAPMessageContext context = SOAPMessageContextFactory.newInstance();
            context.setMessage(invocationState.getSoapMessage());
            ((WaspSOAPMessageContext) context).initProperties(invocationState.getMessageProperties());
            if (output) {
                // Output runs the rest of the output chain, the transport and the input chain on
                // the reply; the returned context holds the response.
                context = ServiceClientHandler.exchange(client, context, start(HandlerRepository.OUTPUT));
            } else {
                HandlerChainInvoker.State state = HandlerChainInvoker.getClientChainInvoker().processInput(
                    context, HandlerRepository.CLIENT_CHAIN, start(HandlerRepository.INPUT), -1);
                // A handler's exception ends run and is wrapped by the calling handle method.
                if (state.statusCode == HandlerChainInvoker.State.STATUS_FAULT) {
                    throw state.thrownException;
                }
            }
            // No message means a 202 reply or a handler that took the request without answering;
            // the caller then gets null instead of a holder.
            if (context.getMessage() == null) {
                return null;
            }
            // The holder takes the call context that applyToCurrentThread installed, so data put
            // into it during the chain carries on with the response.
            return WaspContextHolder.create(Current.getCallContext(), ((WaspSOAPMessageContext) context).getProperties(),
                                            context.getMessage());
        } finally {
            Current.setServiceClientContext(oldClient);
            Current.setProcessingType(oldType);
            Current.setCallContext(oldCall);
        }
    }

    public synchronized void applyToCurrentThread(ContextHolder invocationState) {
        // The call's own data is layered over the client's context data, and the message
        // properties go to the superclass.
        super.applyToCurrentThread(new CallContextImpl(invocationState.getCallContextData(),
                                                       client.getContext().getContextData()),
                                   invocationState.getMessageProperties());
        // 1 is the processing type that ServiceClientHandler.invoke also sets for a client call.
        Current.setProcessingType(1);
        Current.setServiceClientContext(client.getContext());
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
    }
}
