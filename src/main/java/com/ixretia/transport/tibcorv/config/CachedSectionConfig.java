package com.ixretia.transport.tibcorv.config;

import org.ixretia.transport.tibcorv.config.CMConfig;
import org.ixretia.transport.tibcorv.config.ImportingConfig;
import org.ixretia.transport.tibcorv.config.TibcoRVConfig;

/**
 * The values a client and an endpoint section share, copied with their imports resolved: the
 * bus, the reply timeout, the chunk size and certified delivery.
 */
public abstract class CachedSectionConfig implements ImportingConfig
{
    String   busRef;
    Integer  replyTimeout;
    Integer  chunkSize;
    CMConfig cmConfig;

    public ImportConfig getImport()
    {
        return null;
    }

    public TibcoRVConfig.BusRefConfig getBus()
    {
        return busRef == null ? null : new TibcoRVConfig.BusRefConfig()
        {
            public String getRef()
            {
                return busRef;
            }
        };
    }

    public Integer getReplyTimeout()
    {
        return replyTimeout;
    }

    public Integer getChunkSize()
    {
        return chunkSize;
    }

    public CMConfig getCMConfig()
    {
        return cmConfig;
    }
}
