package org.ixretia.wasp.webservice;

/**
 * What the current thread's call is: the client context of the client call it makes, the side it
 * is processed on (1 client, 2 service endpoint) and the service instance serving it.
 */
public final class Current {

    private static ThreadLocal clientContext = new ThreadLocal();

    private static ThreadLocal processingType = new ThreadLocal();

    private static ThreadLocal serviceInstanceContext = new ThreadLocal();

    private static ThreadLocal serviceEndpointContext = new ThreadLocal();

    private Current() {
    }

    public static ServiceClientContext getServiceClientContext() {
        return (ServiceClientContext) clientContext.get();
    }

    /**
     * Sets the client context of the thread's call; returns the one it had.
     */
    public static ServiceClientContext setServiceClientContext(ServiceClientContext context) {
        ServiceClientContext old = (ServiceClientContext) clientContext.get();
        clientContext.set(context);
        return old;
    }

    /**
     * 1 while a client call is processed, 2 while a service endpoint processes a call, else 0.
     */
    public static int getProcessingType() {
        Integer type = (Integer) processingType.get();
        return type == null ? 0 : type.intValue();
    }

    /**
     * Sets the processing type of the thread; returns the one it had.
     */
    public static int setProcessingType(int type) {
        int old = getProcessingType();
        processingType.set(Integer.valueOf(type));
        return old;
    }

    public static ServiceInstanceContext getServiceInstanceContext() {
        return (ServiceInstanceContext) serviceInstanceContext.get();
    }

    /**
     * Sets the service instance context of the thread's call; returns the one it had.
     */
    public static ServiceInstanceContext setServiceInstanceContext(ServiceInstanceContext context) {
        ServiceInstanceContext old = (ServiceInstanceContext) serviceInstanceContext.get();
        serviceInstanceContext.set(context);
        return old;
    }

    public static ServiceEndpointContext getServiceEndpointContext() {
        return (ServiceEndpointContext) serviceEndpointContext.get();
    }

    /**
     * Sets the service endpoint context of the thread's call; returns the one it had.
     */
    public static ServiceEndpointContext setServiceEndpointContext(ServiceEndpointContext context) {
        ServiceEndpointContext old = getServiceEndpointContext();
        serviceEndpointContext.set(context);
        return old;
    }
}
