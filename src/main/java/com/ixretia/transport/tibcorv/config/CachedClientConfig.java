/*
 * Builds a client configuration in which each value comes from src when src sets it, else from
 * parent, else is null.
 */
package com.ixretia.transport.tibcorv.config;

import org.ixretia.transport.tibcorv.config.ClientConfig;
import org.ixretia.transport.tibcorv.config.TibcoRVConfig;

/**
 * Value copy of a client section whose imports are resolved; a value it lacks comes from the
 * parent's client section.
 */
public class CachedClientConfig extends CachedSectionConfig implements ClientConfig
{
    public CachedClientConfig(ClientConfig src, ClientConfig parent)
    {
        TibcoRVConfig.BusRefConfig bus = src.getBus();
        // Only the bus's reference string is kept: with src's bus absent, parent's bus reference
        // is used, and a parent without a bus leaves null.
        this.busRef       = bus != null ? bus.getRef() :
                            parent != null && parent.getBus() != null ? parent.getBus().getRef() : null;
        this.replyTimeout = src.getReplyTimeout() != null ? src.getReplyTimeout() :
                            parent != null ? parent.getReplyTimeout() : null;
        this.chunkSize    = src.getChunkSize() != null ? src.getChunkSize() :
                            parent != null ? parent.getChunkSize() : null;
        // Only src's own certified delivery settings are wrapped in a CachedCMConfig; the parent's
        // object is kept as it is.
        this.cmConfig     = src.getCMConfig() != null ? new CachedCMConfig(src.getCMConfig()) :
                            parent != null ? parent.getCMConfig() : null;
    }
}
