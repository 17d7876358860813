package org.ixretia.wasp.admin;

/**
 * The performance record of an endpoint: calls and their durations in milliseconds (total, last,
 * fastest, slowest, average).
 */
public class ServiceEndpointPerformanceLog implements java.io.Serializable {

    public int hits;

    public long lastRequestTimestamp;

    public long total;

    public long last;

    public long fastest;

    public long slowest;

    public long average;
}
