package com.garnetor.wasp.server.config;

/**
 * The configuration of a published service (its <code>&lt;service&gt;</code> section) or of one
 * of its bindings (a transport method).
 */
public interface ServiceBindingConfig {

    public WSDLConfig getWsdl();

    public void setWsdl(WSDLConfig wsdl);

    public WSDLConfig newWsdl();

    public boolean getDebug();

    public void setDebug(boolean debug);
}
