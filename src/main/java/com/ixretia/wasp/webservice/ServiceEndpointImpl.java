package com.ixretia.wasp.webservice;

import org.garnetor.wasp.interceptor.InterceptorChain;
import org.ixretia.wasp.webservice.ServiceEndpoint;
import org.ixretia.wasp.webservice.ServiceInstance;

/**
 * The endpoints the server publishes: ordinary ones (type 0) or the callback endpoints of
 * asynchronous clients (type 1).
 */
public class ServiceEndpointImpl extends ServiceEndpoint {

    private final int type;

    public ServiceEndpointImpl(String path, ServiceInstance serviceInstance, InterceptorChain interceptors, int type) {
        super(path, serviceInstance, interceptors);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
