/*
 * Declares what an HTTP client transport reads beyond the common transport settings: default
 * timeout, proxy host, port and non-proxy hosts, and request chunking.
 */
package org.garnetor.transport.config;

/**
 * The configuration of the HTTP client transport.
 */
public interface HttpClientConfig extends TransportConfig {

    public int getDefaultTimeout();

    public void setDefaultTimeout(int defaultTimeout);

    public String getProxyHost();

    public void setProxyHost(String proxyHost);

    public int getProxyPort();

    public void setProxyPort(int proxyPort);

    public String getNonProxyHosts();

    public void setNonProxyHosts(String nonProxyHosts);

    /**
     * Chunking and chunk size have getters only, no setters.
     */
    public boolean getRequestChunking();

    public int getChunkSize();
}
