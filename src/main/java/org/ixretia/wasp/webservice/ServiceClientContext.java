package org.ixretia.wasp.webservice;

import java.util.HashMap;
import java.util.Map;

/**
 * The data a client of a service keeps from call to call.
 */
public class ServiceClientContext {

    private Map contextData = new HashMap();

    public Map getContextData() {
        return contextData;
    }

    private ServiceClient serviceClient;

    public ServiceClient getServiceClient() {
        return serviceClient;
    }

    public void setServiceClient(ServiceClient serviceClient) {
        this.serviceClient = serviceClient;
    }
}
