package com.ixretia.wasp.wsrm.provider;

import java.rmi.RemoteException;

import org.garnetor.wasp.Module;
import org.ixretia.wasp.sequence.ISequence;

/**
 * Provider instance handles outgoing and incoming WSRM messages and faults, aborting RM sequences
 * when a fault occurs.
 * <p/>
 * Note: To create new FaultMessage use <code>MessageFactory</code>
 * </p>
 */
public interface Provider extends org.ixretia.wasp.sequence.Provider, Module {

    /**
     * Key for this provider. It is the same string ProviderImpl.load registers as the initial
     * reference.
     */
    String PROVIDER_CONTEXT_KEY = "com.ixretia.wasp.wsrm.provider.Provider";

    String MESSAGE_HAS_BEEN_PROCESSED_KEY = "message.has.been.processed";


    /**
     * Handles outgoing WSRM application message.
     *
     * @param message  message to send
     * @param sequence sequence to send the message in
     * @return response message
     * @throws RemoteException in case of any WSRM/application error
     */
    Message handleOutput(SourceMessage message, ISequence sequence) throws RemoteException;

    /**
     * Handles incoming WSRM request.
     *
     * @param request request to deliver to application
     * @return response message
     * @throws RemoteException in case of any WSRM/application error
     */
    Message handleInput(DestinationMessage request) throws RemoteException;


    /**
     * Handles Faults from application.
     *
     * @param faultMessage fault to deliver to application
     * @param invocation   invocation allowing message exchange
     * @return response message or <code>null</code>
     */
    Message handleFault(FaultMessage faultMessage, Invocation invocation);
}
