package org.ixretia.wasp.webservice;

import org.garnetor.config.Configurable;

/**
 * The implementation object of a published service, with its configuration and state.
 */
public class ServiceInstance {

    public static final int STATE_DISABLED = 1;

    public static final int STATE_OFFLINE = 2;

    public static final int STATE_ENABLED = 4;

    public static final int STATE_ACTIVE = 8;

    private Object implementation;

    private Configurable configurable;

    private int state = STATE_ENABLED;
    private String rootPath;
    private ServiceInstanceContext context = new ServiceInstanceContext(this);

    public ServiceInstance(Object implementation, Configurable configurable) {
        this.implementation = implementation;
        this.configurable = configurable;
    }

    /**
     * @param rootPath the server's root folder as a file URL
     */
    public ServiceInstance(Object implementation, Configurable configurable, String rootPath) {
        this(implementation, configurable);
        this.rootPath = rootPath;
    }

    public ServiceInstanceContext getContext() {
        return context;
    }

    /**
     * The URL of the path in the server's root folder.
     */
    public String getResource(String path) {
        return rootPath + (path.startsWith("/") ? path : "/" + path);
    }

    public Object getImplementationObject() {
        return implementation;
    }

    public String getImplementationClassName() {
        return implementation.getClass().getName();
    }

    public Configurable getConfigurable() {
        return configurable;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
