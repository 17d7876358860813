/*
 * Identifies a service instance by deployment context, target namespace and name, with value
 * equality over those three fields and a colon-joined string form.
 */
package org.ixretia.wasp.admin;

/**
 * Names a service instance: its deployment context, target namespace and name.
 */
public class ServiceInstance implements java.io.Serializable {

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

    public boolean equals(Object o) {
        if (!(o instanceof ServiceInstance)) {
            return false;
        }
        ServiceInstance other = (ServiceInstance) o;
        // String.valueOf lets null fields take part without throwing, so two instances whose
        // context is null compare equal.
        return String.valueOf(context).equals(String.valueOf(other.context))
            && String.valueOf(targetNamespace).equals(String.valueOf(other.targetNamespace))
            && String.valueOf(name).equals(String.valueOf(other.name));
    }

    public int hashCode() {
        // Hashing the toString text keeps equal instances hashing alike, because concatenation and
        // String.valueOf both render null the same way.
        return toString().hashCode();
    }

    public String toString() {
        return context + ":" + targetNamespace + ":" + name;
    }
}
