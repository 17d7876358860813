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

    public ServiceInstance(Object implementation, Configurable configurable) {
        this.implementation = implementation;
        this.configurable = configurable;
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

    private ServiceInstanceContext context;

    public synchronized ServiceInstanceContext getContext() {
        if (context == null) {
            context = new ServiceInstanceContext(this);
        }
        return context;
    }
}
