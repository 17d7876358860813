package org.ixretia.wasp.admin;

/**
 * Names a service endpoint: its path on the server, its instance and the transport method of the
 * binding (2 is POST).
 */
public class ServiceEndpoint implements java.io.Serializable {

    public String path;

    public ServiceInstance serviceInstance;

    public int transportMethod;

    public ServiceEndpoint() {
    }

    public ServiceEndpoint(String path, ServiceInstance serviceInstance) {
        this.path = path;
        this.serviceInstance = serviceInstance;
    }

    public String toString() {
        return path;
    }
}
