/*
 * Holds the data one service endpoint shares across its calls; ServiceEndpoint.getContext creates
 * it lazily under the endpoint's lock and then keeps returning that same one.
 */
package org.ixretia.wasp.webservice;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The data a service endpoint keeps for all its calls.
 */
public class ServiceEndpointContext {

    private final ServiceEndpoint serviceEndpoint;

    /**
     * Each single map call is synchronized; iterating over the entries still needs a lock on the
     * map itself.
     */
    private final Map contextData = Collections.synchronizedMap(new HashMap());

    public ServiceEndpointContext(ServiceEndpoint serviceEndpoint) {
        this.serviceEndpoint = serviceEndpoint;
    }

    public ServiceEndpoint getServiceEndpoint() {
        return serviceEndpoint;
    }

    public Map getContextData() {
        return contextData;
    }
}
