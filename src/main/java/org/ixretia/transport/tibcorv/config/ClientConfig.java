package org.ixretia.transport.tibcorv.config;

/**
 * How the transport calls services: its bus, the seconds it waits for each reply chunk, the
 * chunk size in bytes (0: one message) and, for certified delivery, &lt;cmConfig&gt;.
 */
public interface ClientConfig extends ImportingConfig {

    public TibcoRVConfig.BusRefConfig getBus();

    public Integer getReplyTimeout();

    public Integer getChunkSize();

    public CMConfig getCMConfig();
}
