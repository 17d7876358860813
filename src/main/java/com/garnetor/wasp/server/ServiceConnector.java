package com.garnetor.wasp.server;

import org.ixretia.wasp.webservice.ServiceEndpoint;
import org.ixretia.wasp.webservice.ServiceInstance;

/**
 * Joins a path of the server to the published service that answers it.
 */
public class ServiceConnector {

    private ServiceEndpoint serviceEndpoint;

    private String rootPath;

    public ServiceConnector(ServiceEndpoint serviceEndpoint, String rootPath) {
        this.serviceEndpoint = serviceEndpoint;
        this.rootPath = rootPath;
    }

    public ServiceInstance getService() {
        return serviceEndpoint.getServiceInstance();
    }

    public ServiceEndpoint getServiceEndpoint() {
        return serviceEndpoint;
    }

    /**
     * Returns the root folder of the service as a file URL, without a trailing separator.
     */
    public String getRootPath() {
        return rootPath;
    }
}
