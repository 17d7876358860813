package org.ixretia.wasp.admin;

/**
 * The data throughput record of an endpoint: calls, and bytes in and out (totals, last, shortest,
 * longest); times in milliseconds since the epoch.
 */
public class ServiceEndpointThroughputLog implements java.io.Serializable {

    public int hits;

    public long lastRequestTimestamp;

    public long totalInBytes;

    public long totalOutBytes;

    public long lastRequestInBytes;

    public long lastRequestOutBytes;

    public long shortestInBytes;

    public long shortestOutBytes;

    public long longestInBytes;

    public long longestOutBytes;
}
