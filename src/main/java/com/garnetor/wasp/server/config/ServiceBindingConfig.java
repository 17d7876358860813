package com.garnetor.wasp.server.config;

/**
 * The configuration of a published service (its <code>&lt;service&gt;</code> section).
 */
public interface ServiceBindingConfig {

    public WSDLConfig getWsdl();

    public void setWsdl(WSDLConfig wsdl);

    public WSDLConfig newWsdl();
}
