package org.ixretia.wasp.webservice;

import java.util.HashMap;
import java.util.Map;

/**
 * What a service instance keeps from call to call, and the instance the current call runs in.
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

    public Map getContextData() {
        return contextData;
    }
}
