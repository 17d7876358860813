package org.ixretia.wasp.webservice;

/**
 * The server's registry of services as the runtime finds it in the Context
 * (<code>org.ixretia.wasp.webservice.IRegistry</code>).
 */
public interface IRegistry {

    /**
     * The client behind a proxy returned by Registry.lookup, or null for another object.
     */
    public ServiceClient getServiceClient(Object proxy);
}
