package org.ixretia.wasp.webservice;

import org.garnetor.config.Configurable;

import com.garnetor.debug.Category;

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

    private String implementationName;
    private String rootPath;
    private ServiceInstanceContext context = new ServiceInstanceContext(this);

    public ServiceInstance(Object implementation, Configurable configurable) {
        this.implementation = implementation;
        this.configurable = configurable;
    }

    /**
     * @param implementationName the name the configuration gives the implementation, e.g.
     *        "jndi:ejb/Foo" for one a module obtained
     */
    public ServiceInstance(Object implementation, String implementationName, Configurable configurable) {
        this(implementation, configurable);
        this.implementationName = implementationName;
    }

    public Object getImplementationObject() {
        return implementation;
    }

    public String getImplementationClassName() {
        return implementationName != null ? implementationName : implementation.getClass().getName();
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

    /**
     * Logs a warning of the service (its log category is its implementation class).
     */
    public void log(String message, Throwable exception) {
        Category.getCategory(getImplementationClassName()).warn(message, exception);
    }

    /**
     * What the instance keeps from call to call.
     */
    public ServiceInstanceContext getContext() {
        return context;
    }

    /**
     * @param rootPath the server's root folder as a file URL
     */
    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    /**
     * The URL of the path in the server's root folder.
     */
    public String getResource(String path) {
        return rootPath + (path.startsWith("/") ? path : "/" + path);
    }
}
