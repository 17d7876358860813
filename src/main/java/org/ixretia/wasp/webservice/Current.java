package org.ixretia.wasp.webservice;

import com.ixretia.wasp.webservice.CurrentImpl;

/**
 * What the current thread's call is: the client context of the client call it makes, the side it
 * is processed on (1 client, 2 service endpoint), the endpoint and service instance serving it and
 * the call context. The state is the thread's CurrentImpl.ThreadLocals.
 */
public final class Current {

    private Current() {
    }

    public static ServiceClientContext getServiceClientContext() {
        return CurrentImpl.threadLocals().serviceClientContext;
    }

    /**
     * Sets the client context of the thread's call; returns the one it had.
     */
    public static ServiceClientContext setServiceClientContext(ServiceClientContext context) {
        ServiceClientContext old = getServiceClientContext();
        CurrentImpl.threadLocals().serviceClientContext = context;
        return old;
    }

    /**
     * 1 while a client call is processed, 2 while a service endpoint processes a call, else 0.
     */
    public static int getProcessingType() {
        return CurrentImpl.threadLocals().processingType;
    }

    /**
     * Sets the processing type of the thread; returns the one it had.
     */
    public static int setProcessingType(int type) {
        int old = getProcessingType();
        CurrentImpl.threadLocals().processingType = type;
        return old;
    }

    public static ServiceInstanceContext getServiceInstanceContext() {
        return CurrentImpl.threadLocals().serviceInstanceContext;
    }

    /**
     * Sets the service instance context of the thread's call; returns the one it had.
     */
    public static ServiceInstanceContext setServiceInstanceContext(ServiceInstanceContext context) {
        ServiceInstanceContext old = getServiceInstanceContext();
        CurrentImpl.threadLocals().serviceInstanceContext = context;
        return old;
    }

    public static ServiceEndpointContext getServiceEndpointContext() {
        return CurrentImpl.threadLocals().serviceEndpointContext;
    }

    /**
     * Sets the service endpoint context of the thread's call; returns the one it had.
     */
    public static ServiceEndpointContext setServiceEndpointContext(ServiceEndpointContext context) {
        ServiceEndpointContext old = getServiceEndpointContext();
        CurrentImpl.threadLocals().serviceEndpointContext = context;
        return old;
    }

    public static CallContext getCallContext() {
        return CurrentImpl.threadLocals().callContext;
    }

    /**
     * Sets the call context of the thread's call; returns the one it had.
     */
    public static CallContext setCallContext(CallContext context) {
        CallContext old = getCallContext();
        CurrentImpl.threadLocals().callContext = context;
        return old;
    }
}
