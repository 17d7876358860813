package org.garnetor.transport.config;

/**
 * The configuration of the SMTP client transport.
 */
public interface SmtpClientConfig extends TransportConfig {

    public int getDefaultTimeout();
}
