package org.ixretia.wasp.webservice;

/**
 * The client of a service at a URL, behind the proxy Registry.lookup returns: its settings are
 * kept in its client context.
 */
public class ServiceClient {

    private ServiceClientContext context;

    public ServiceClient(ServiceClientContext context) {
        this.context = context;
    }

    public ServiceClientContext getServiceClientContext() {
        return context;
    }
}
