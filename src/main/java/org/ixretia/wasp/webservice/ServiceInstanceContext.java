package org.ixretia.wasp.webservice;

/**
 * The service instance the current thread's call is served by.
 */
public class ServiceInstanceContext {

    private ServiceInstance serviceInstance;

    public ServiceInstanceContext(ServiceInstance serviceInstance) {
        this.serviceInstance = serviceInstance;
    }

    public ServiceInstance getServiceInstance() {
        return serviceInstance;
    }
}
