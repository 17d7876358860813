package org.garnetor.webservice.server;

import org.garnetor.config.Configurable;

/**
 * What a service is given when it is published: its configuration section.
 */
public class WebServiceContext {

    private Configurable serviceConfigurable;

    public WebServiceContext(Configurable serviceConfigurable) {
        this.serviceConfigurable = serviceConfigurable;
    }

    public Configurable getServiceConfigurable() {
        return serviceConfigurable;
    }

    /**
     * The configuration section of the service instance: the service's section.
     */
    public Configurable getServiceInstanceConfigurable() {
        return serviceConfigurable;
    }
}
