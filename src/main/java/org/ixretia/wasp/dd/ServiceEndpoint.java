package org.ixretia.wasp.dd;

/**
 * A service endpoint of a deployment descriptor: its path and the instance it serves.
 */
public interface ServiceEndpoint {

    public String getPath();

    public ServiceInstance getServiceInstance();
}
