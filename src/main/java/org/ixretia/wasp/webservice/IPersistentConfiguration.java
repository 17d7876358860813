package org.ixretia.wasp.webservice;

import org.garnetor.config.Configurable;

/**
 * The stored configuration of the published services, as the runtime finds it in the Context
 * (<code>org.ixretia.wasp.webservice.IPersistentConfiguration</code>).
 */
public interface IPersistentConfiguration {

    /**
     * The configuration section of the service instance.
     */
    public Configurable getServiceInstanceConfiguration(ServiceInstance serviceInstance);
}
