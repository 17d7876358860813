package org.ixretia.wasp.admin.old;

/**
 * A service as WASP 3.0 describes it: name, state, WSDL and bindings.
 */
public class ServiceInfo {

    public String name;

    public int state;

    public boolean hasWSDL;

    public ServiceBinding[] bindings;

    /**
     * An endpoint of the service and whether its calls are logged.
     */
    public static class ServiceBinding {

        public String endpoint;

        public boolean debug;
    }
}
