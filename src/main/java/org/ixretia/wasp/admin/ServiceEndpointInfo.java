package org.ixretia.wasp.admin;

/**
 * A service endpoint and whether its calls are logged for debugging.
 */
public class ServiceEndpointInfo {

    public ServiceEndpoint serviceEndpoint;

    public boolean debug;
}
