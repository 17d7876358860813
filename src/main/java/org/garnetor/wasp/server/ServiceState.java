package org.garnetor.wasp.server;

/**
 * The state of a service instance. value() is the state's number (0 disabled, 1 offline,
 * 2 enabled, 3 active, 4 stopping, 5 stopped); convert maps it to and from the state flag of the
 * runtime (1 disabled, 2 offline, 4 enabled, 8 active, 16 stopping, 32 stopped).
 */
public final class ServiceState {

    public static final ServiceState DISABLED = new ServiceState(0);
    public static final ServiceState OFFLINE = new ServiceState(1);
    public static final ServiceState ENABLED = new ServiceState(2);
    public static final ServiceState ACTIVE = new ServiceState(3);
    public static final ServiceState STOPPING = new ServiceState(4);
    public static final ServiceState STOPPED = new ServiceState(5);

    private static final ServiceState[] STATES = {DISABLED, OFFLINE, ENABLED, ACTIVE, STOPPING, STOPPED};

    private int value;

    private ServiceState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ServiceState from_int(int value) {
        if (value < 0 || value >= STATES.length) {
            throw new IllegalArgumentException("Unknown service state " + value);
        }
        return STATES[value];
    }

    /**
     * Returns the state of a runtime state flag.
     */
    public static ServiceState convert(int flag) {
        for (int i = 0; i < STATES.length; i++) {
            if (flag == 1 << i) {
                return STATES[i];
            }
        }
        throw new IllegalArgumentException("Unknown service state flag " + flag);
    }

    /**
     * Returns the runtime state flag of a state.
     */
    public static int convert(ServiceState state) {
        return 1 << state.value;
    }

    public String toString() {
        return "ServiceState[" + value + "]";
    }
}
