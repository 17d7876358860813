package org.ixretia.wasp.webservice;

/**
 * What the current thread's call is: the client context of the client call it makes.
 */
public final class Current {

    private static ThreadLocal clientContext = new ThreadLocal();
    private static ThreadLocal instanceContext = new ThreadLocal();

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
     * The context of the service instance the thread's call runs in, or null.
     */
    public static ServiceInstanceContext getServiceInstanceContext() {
        return (ServiceInstanceContext) instanceContext.get();
    }

    /**
     * Sets the service instance context of the thread's call; returns the one it had.
     */
    public static ServiceInstanceContext setServiceInstanceContext(ServiceInstanceContext context) {
        ServiceInstanceContext old = (ServiceInstanceContext) instanceContext.get();
        instanceContext.set(context);
        return old;
    }
}
