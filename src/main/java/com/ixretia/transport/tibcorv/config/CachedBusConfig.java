/*
 * Holds a bus configuration's six values, read once from src in the constructor and returned
 * unchanged by the getters.
 */
package com.ixretia.transport.tibcorv.config;

import org.ixretia.transport.tibcorv.config.BusConfig;

/**
 * Value copy of a bus section whose imports are resolved.
 */
public class CachedBusConfig implements BusConfig
{
    String  name;
    String  service;
    String  network;
    String  daemon;
    Integer batchSize;
    Integer batchPause;

    public CachedBusConfig(BusConfig src)
    {
        // The values are read once, so later changes made to src are not seen through this copy.
        this.name       = src.getName();
        this.service    = src.getService();
        this.network    = src.getNetwork();
        this.daemon     = src.getDaemon();
        this.batchSize  = src.getBatchSize();
        this.batchPause = src.getBatchPause();
    }

    /**
     * There is no import: every value is held here directly.
     */
    public ImportConfig getImport()
    {
        return null;
    }

    public String getName()
    {
        return name;
    }

    public String getService()
    {
        return service;
    }

    public String getNetwork()
    {
        return network;
    }

    public String getDaemon()
    {
        return daemon;
    }

    public Integer getBatchSize()
    {
        return batchSize;
    }

    public Integer getBatchPause()
    {
        return batchPause;
    }
}
