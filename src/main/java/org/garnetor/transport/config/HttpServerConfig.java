/*
 * Declares what an HTTP server transport reads beyond the common transport settings: port, minimum
 * and maximum threads, read and idle times, host name and context path.
 */
package org.garnetor.transport.config;

/**
 * The configuration of the HTTP server transport.
 */
public interface HttpServerConfig extends TransportConfig {

    public int getPort();

    public void setPort(int port);

    public int getMinThreads();

    public void setMinThreads(int minThreads);

    public int getMaxThreads();

    public void setMaxThreads(int maxThreads);

    public int getMaxReadTime();

    public void setMaxReadTime(int maxReadTime);

    public String getHostName();

    public String getContextPath();

    public int getMaxIdleTime();
}
