package org.ixretia.wasp.webservice;

import org.garnetor.wasp.interceptor.InterceptorChain;

/**
 * A published service: its path on the server, its instance and its own interceptors.
 */
public class ServiceEndpoint implements Processing {

    private String path;

    private ServiceInstance serviceInstance;

    private InterceptorChain interceptors;

    public ServiceEndpoint(String path, ServiceInstance serviceInstance, InterceptorChain interceptors) {
        this.path = path;
        this.serviceInstance = serviceInstance;
        this.interceptors = interceptors;
    }

    public String getPath() {
        return path;
    }

    public ServiceInstance getServiceInstance() {
        return serviceInstance;
    }

    public InterceptorChain getInterceptors() {
        return interceptors;
    }

    private ServiceEndpointContext context;

    public synchronized ServiceEndpointContext getContext() {
        if (context == null) {
            context = new ServiceEndpointContext(this);
        }
        return context;
    }

    /**
     * Returns the absolute URL of the service on the server's HTTP transport, or null.
     */
    public String getServiceURL() {
        try {
            return org.ixretia.wasp.Wasp.getAbsolutePath("http", path);
        } catch (java.net.MalformedURLException e) {
            return null;
        }
    }

    /**
     * Returns 2 for a raw service, else 0 (a Java service).
     */
    public int getServiceType() {
        return serviceInstance.getImplementationObject() instanceof RawService ? 2 : 0;
    }
}
