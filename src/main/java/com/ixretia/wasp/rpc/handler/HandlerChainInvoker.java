package com.ixretia.wasp.rpc.handler;

import javax.xml.rpc.handler.HandlerChain;
import javax.xml.rpc.handler.soap.SOAPMessageContext;

import org.garnetor.wasp.Context;
import org.ixretia.wasp.handler.HandlerRepository;
import org.ixretia.wasp.webservice.Current;

/**
 * Class invoking handler chains on current request.
 * Implementation is done in 2 subclasses (server/client)
 */
public abstract class HandlerChainInvoker {

    /**
     * Repository of JAX-RPC handler chains
     */
    protected HandlerRepository handlerRep;

    /**
     * Implementation of abstract class as singleton
     */
    private static HandlerChainInvoker serverInstance = new ServerHandlerChainInvoker();

    /**
     * Implementation of abstract class as singleton
     */
    private static HandlerChainInvoker clientInstance = new ClientHandlerChainInvoker();

    /**
     * Initialize all members (handler repository in this case)
     */
    protected HandlerChainInvoker() {
        // Both singletons are created in static initialisers. This lookup therefore runs during
        // class initialisation, once per side.
        handlerRep = (HandlerRepository) Context.getInstance("wasp.core.jaxrpc_handler_repository");
    }

    /**
     * Class holding status information of chain processing
     */
    public static class State {
        /**
         * processing has been done correctly
         *
         * @see #statusCode
         */
        public static final int STATUS_OK = 1;

        /**
         * processing has been stopped by one handler
         *
         * @see #statusCode
         */
        public static final int STATUS_STOP = 2;

        /**
         * any processing error
         *
         * @see #statusCode
         */
        public static final int STATUS_FAULT = 3;

        /**
         * Status of processing
         *
         * @see #STATUS_OK
         * @see #STATUS_STOP
         * @see #STATUS_FAULT
         */
        public int statusCode;

        /**
         * Used if STATUS_FAULT is processed.
         *
         * @see #statusCode
         */
        public Exception thrownException;

        /**
         * Construct State with STATUS_OK or STATUS_STOP according to param
         *
         * @param processingResult result of processing by JAX-RPC handler chain processing
         */
        public State(boolean processingResult) {
            // true maps to STATUS_OK and false to STATUS_STOP. thrownException stays null in both
            // cases.
            statusCode = processingResult ? STATUS_OK : STATUS_STOP;
        }

        /**
         * Construct STATUS_FAULT with specific exception
         *
         * @param exception thrown during processing by any of handler in the chain
         */
        public State(Exception exception) {
            // This is the only constructor that sets STATUS_FAULT. thrownException is set only
            // here.
            statusCode = STATUS_FAULT;
            thrownException = exception;
        }
    }

    /**
     * Get instance of invoker running on server side
     *
     * @return instance running on server side
     */
    public static HandlerChainInvoker getServerChainInvoker() {
        // Always the same instance, created at class load.
        return serverInstance;
    }

    /**
     * Get instance of invoker running on client side
     *
     * @return instance running on client side
     */
    public static HandlerChainInvoker getClientChainInvoker() {
        return clientInstance;
    }

    /**
     * get instance of invoker running on current role
     *
     * @return instance for current role
     */
    public static HandlerChainInvoker getInstance() {
        // 1 = client side processing
        if (Current.getProcessingType() == 1) {
            // A processing type of 1 selects the client invoker. Any other value selects the
            // server invoker.
            return HandlerChainInvoker.getClientChainInvoker();
        }
        return HandlerChainInvoker.getServerChainInvoker();
    }

    /**
     * Call input chain
     *
     * @param context      to be processed
     * @param endpointName name of currently processed endpoint (part of DD)
     * @return state of processing
     */
    public abstract State processInput(SOAPMessageContext context, String endpointName);

    /**
     * Call output chain
     *
     * @param context      to be processed
     * @param endpointName name of currently processed endpoint (part of DD)
     * @return state of processing
     */
    public abstract State processOutput(SOAPMessageContext context, String endpointName);

    /**
     * Call fault chain
     *
     * @param context      to be processed
     * @param endpointName name of currently processed endpoint (part of DD)
     * @return state of processing
     */
    public abstract State processFault(SOAPMessageContext context, String endpointName);

    /**
     * Call fault chain
     *
     * @param context      to be processed
     * @param endpointName name of currently processed endpoint (part of DD)
     * @param startIndex   index of handler invocation start
     * @param endIndex     index of handler invocation end
     * @return state of processing
     */
    public abstract State processFault(SOAPMessageContext context, String endpointName, int startIndex, int endIndex);

    /**
     * Call input chain
     *
     * @param context      to be processed
     * @param endpointName name of currently processed endpoint (part of DD)
     * @param startIndex   index of handler invocation start
     * @param endIndex     index of handler invocation end
     * @return state of processing
     */
    public abstract State processInput(SOAPMessageContext context, String endpointName, int startIndex, int endIndex);

    /**
     * Call output chain
     *
     * @param context      to be processed
     * @param endpointName name of currently processed endpoint (part of DD)
     * @param startIndex   index of handler invocation start
     * @param endIndex     index of handler invocation end
     * @return state of processing
     */
    public abstract State processOutput(SOAPMessageContext context, String endpointName, int startIndex, int endIndex);

    /**
     * Get handler chain from the DD
     *
     * @param type type of chain (input, output, fault)
     * @param role processing id under which the chain is registered
     * @return handler chain
     */
    protected HandlerChain getHandlerChain(int type, String role) {
        HandlerRepository.HandlerChainRepresentation rep;
        // Repository lookups are serialised on the Class object of org.garnetor.wasp.Context. That
        // object is resolved on first use and cached in the static field. Lookups from both
        // invokers share this one monitor.
        synchronized ((contextClass == null) ? (contextClass = classForName("org.garnetor.wasp.Context")) : contextClass) {
            rep = handlerRep.getHandlerChain(role);
        }
        // The chain is selected by its type and by this invoker's processing side, so client and
        // server may get different chains for one role.
        return rep.getHandlerChain(type, getProcessingSide());
    }

    /**
     * Get code of processing done by this instance.
     *
     * @return code of processing
     */
    protected abstract int getProcessingSide();

    static Class contextClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
