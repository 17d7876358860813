package org.ixretia.transport.tibcorv.config;

/**
 * A bus: the RV service, network and daemon of its transport, and the send throttle (a pause of
 * batchPause ms after batchSize messages; no throttle without batchSize).
 */
public interface BusConfig extends ImportingConfig {

    public String getName();

    public String getService();

    public String getNetwork();

    public String getDaemon();

    public Integer getBatchSize();

    public Integer getBatchPause();
}
