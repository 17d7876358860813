package org.ixretia.wasp.webservice;

/**
 * The context of a published service endpoint.
 */
public class ServiceEndpointContext {

    private ServiceEndpoint serviceEndpoint;

    public ServiceEndpointContext(ServiceEndpoint serviceEndpoint) {
        this.serviceEndpoint = serviceEndpoint;
    }

    public ServiceEndpoint getServiceEndpoint() {
        return serviceEndpoint;
    }
}
