package com.garnetor.wasp.server;

/**
 * The identity of this server run.
 */
public final class ServiceManager {

    private static final String serverGUID = java.util.UUID.randomUUID().toString();

    private ServiceManager() {
    }

    /**
     * Returns the identifier of this server, the same for the whole run.
     */
    public static String getServerGUID() {
        return serverGUID;
    }
}
