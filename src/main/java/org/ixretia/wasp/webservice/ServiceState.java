/*
 * Maps the numeric state flags of a service instance to readable names; the first four values
 * equal ServiceInstance's STATE_ constants.
 */
package org.ixretia.wasp.webservice;

/**
 * The names of the state flags of a service instance (ServiceInstance.getState()).
 */
public final class ServiceState {

    public static final int DISABLED = 1;
    public static final int OFFLINE = 2;
    public static final int ENABLED = 4;
    public static final int ACTIVE = 8;
    public static final int DESTROYING = 32;
    public static final int INITIALIZING = 64;

    private ServiceState() {
    }

    /**
     * Matches one value exactly, so a combined value such as 5 (disabled plus enabled), or an
     * unlisted one such as 16, yields "unknown (5)" or "unknown (16)".
     */
    public static String stringValue(int state) {
        switch (state) {
        case DISABLED:
            return "disabled";
        case OFFLINE:
            return "offline";
        case ENABLED:
            return "enabled";
        case ACTIVE:
            return "active";
        case DESTROYING:
            return "destroying";
        case INITIALIZING:
            return "initializing";
        default:
            return "unknown (" + state + ")";
        }
    }
}
