package org.ixretia.wasp.admin;

/**
 * A service endpoint and whether its calls are logged for debugging.
 */
public class ServiceEndpointInfo implements java.io.Serializable {

    public ServiceEndpoint serviceEndpoint;

    public boolean debug;
}
