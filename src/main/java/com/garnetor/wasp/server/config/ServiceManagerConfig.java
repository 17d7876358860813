package com.garnetor.wasp.server.config;

/**
 * The service registry's preferences (preference "Registry").
 */
public interface ServiceManagerConfig {

    /**
     * The time a service stays registered, in milliseconds.
     */
    public long getDefaultServiceTTL();

    public void setDefaultServiceTTL(long defaultServiceTTL);
}
