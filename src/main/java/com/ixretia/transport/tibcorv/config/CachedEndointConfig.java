/*
 * Builds an endpoint configuration in which each value, including the subject and the fault
 * tolerance settings, comes from src when set, else from parent, else is null. The getters here
 * add those two values to the shared ones.
 */
package com.ixretia.transport.tibcorv.config;

import org.ixretia.transport.tibcorv.config.EndpointConfig;
import org.ixretia.transport.tibcorv.config.FTConfig;
import org.ixretia.transport.tibcorv.config.TibcoRVConfig;

/**
 * Value copy of an endpoint section whose imports are resolved; a value it lacks comes from the
 * parent's endpoint section.
 */
public class CachedEndointConfig extends CachedSectionConfig implements EndpointConfig
{
    String   subject;
    FTConfig ftConfig;

    /**
     * src is read directly and must not be null; with a null parent only src's values count.
     */
    public CachedEndointConfig(EndpointConfig src, EndpointConfig parent)
    {
        TibcoRVConfig.BusRefConfig bus = src.getBus();
        this.busRef       = bus != null ? bus.getRef() :
                            parent != null && parent.getBus() != null ? parent.getBus().getRef() : null;
        // The subject falls back field by field like the others, so an endpoint may name only its
        // subject and inherit the rest.
        this.subject      = src.getSubject() != null ? src.getSubject() :
                            parent != null ? parent.getSubject() : null;
        this.replyTimeout = src.getReplyTimeout() != null ? src.getReplyTimeout() :
                            parent != null ? parent.getReplyTimeout() : null;
        this.chunkSize    = src.getChunkSize() != null ? src.getChunkSize() :
                            parent != null ? parent.getChunkSize() : null;
        this.cmConfig     = src.getCMConfig() != null ? new CachedCMConfig(src.getCMConfig()) :
                            parent != null ? parent.getCMConfig() : null;
        // Unlike cmConfig, ftConfig is kept as the object itself, from src or parent, and is not
        // wrapped.
        this.ftConfig     = src.getFTConfig() != null ? src.getFTConfig() :
                            parent != null ? parent.getFTConfig() : null;
    }

    public String getSubject()
    {
        return subject;
    }

    public FTConfig getFTConfig()
    {
        return ftConfig;
    }
}
