package org.ixretia.wasp.admin;

/**
 * Names a service instance: its deployment context, target namespace and name.
 */
public class ServiceInstance {

    public String context;

    public String targetNamespace;

    public String name;

    public ServiceInstance() {
    }

    public ServiceInstance(String context, String targetNamespace, String name) {
        this.context = context;
        this.targetNamespace = targetNamespace;
        this.name = name;
    }

    public String toString() {
        return context + ":" + targetNamespace + ":" + name;
    }
}
