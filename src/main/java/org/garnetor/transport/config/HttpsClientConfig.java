package org.garnetor.transport.config;

/**
 * The configuration of the HTTPS client transport.
 */
public interface HttpsClientConfig extends HttpClientConfig {

    public boolean getCheckServerCertificate();
}
