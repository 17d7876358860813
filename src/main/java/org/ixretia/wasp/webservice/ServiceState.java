package org.ixretia.wasp.webservice;

/**
 * The names of the states of a service instance (ServiceInstance.getState()).
 */
public class ServiceState {

    /**
     * 1 disabled, 2 offline, 4 enabled, 8 active; other codes as numbers.
     */
    public static String stringValue(int state) {
        switch (state) {
            case ServiceInstance.STATE_DISABLED:
                return "disabled";
            case ServiceInstance.STATE_OFFLINE:
                return "offline";
            case ServiceInstance.STATE_ENABLED:
                return "enabled";
            case ServiceInstance.STATE_ACTIVE:
                return "active";
            default:
                return String.valueOf(state);
        }
    }
}
