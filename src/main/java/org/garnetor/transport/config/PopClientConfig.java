package org.garnetor.transport.config;

/**
 * The configuration of the POP3 client transport.
 */
public interface PopClientConfig extends TransportConfig {

    public int getDefaultTimeout();

    public int getUpdateInterval();
}
