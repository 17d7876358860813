package org.ixretia.transport.tibcorv.config;

/**
 * Where the transport receives requests: its bus and subject, the seconds it waits for each
 * request chunk, the chunk size of replies, certified delivery (&lt;cmConfig&gt;) and the
 * fault-tolerant group (&lt;ftConfig&gt;).
 */
public interface EndpointConfig extends ImportingConfig {

    public TibcoRVConfig.BusRefConfig getBus();

    public String getSubject();

    public Integer getReplyTimeout();

    public Integer getChunkSize();

    public CMConfig getCMConfig();

    public FTConfig getFTConfig();
}
