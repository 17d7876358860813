package com.garnetor.wasp.server.config;

/**
 * The configuration of a service endpoint's binding (a transport method).
 */
public interface ServiceBindingConfig {

    public boolean getDebug();

    public void setDebug(boolean debug);
}
