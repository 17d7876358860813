package com.ixretia.wasp.webservice;

import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.ICurrent;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;
import org.ixretia.wasp.webservice.ServiceInstanceContext;

/**
 * The call each thread processes: its side (1 client, 2 service endpoint), the endpoint and
 * instance serving it, the client context, and the call context.
 */
public class CurrentImpl implements ICurrent {

    /**
     * The state of one thread.
     */
    public static class ThreadLocals {

        public int processingType;

        public ServiceEndpointContext serviceEndpointContext;

        public ServiceInstanceContext serviceInstanceContext;

        public ServiceClientContext serviceClientContext;

        public CallContext callContext;
    }

    private static final ThreadLocal locals = new ThreadLocal() {
        protected Object initialValue() {
            return new ThreadLocals();
        }
    };

    public static ThreadLocals threadLocals() {
        return (ThreadLocals) locals.get();
    }

    public ThreadLocals getThreadLocals() {
        return threadLocals();
    }

    public CallContext getCallContext() {
        return threadLocals().callContext;
    }

    public void setCallContext(CallContext callContext) {
        threadLocals().callContext = callContext;
    }
}
