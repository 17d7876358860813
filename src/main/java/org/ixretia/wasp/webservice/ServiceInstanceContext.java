package org.ixretia.wasp.webservice;

import java.util.HashMap;
import java.util.Map;

/**
 * The service instance the current thread's call is served by.
 */
public class ServiceInstanceContext {

    private ServiceInstance serviceInstance;
    private Map contextData = new HashMap();

    public ServiceInstanceContext(ServiceInstance serviceInstance) {
        this.serviceInstance = serviceInstance;
    }

    public ServiceInstance getServiceInstance() {
        return serviceInstance;
    }

    /**
     * The data the instance keeps from call to call.
     */
    public Map getContextData() {
        return contextData;
    }
}
