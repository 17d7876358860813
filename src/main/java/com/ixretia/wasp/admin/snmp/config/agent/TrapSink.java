/*
 * Describes one trap destination by hostname, port, community and SNMP version, plus an isInform
 * flag; all values are strings, and TrapSinkHelper fills them when building sinks from attribute
 * maps.
 */
package com.ixretia.wasp.admin.snmp.config.agent;

/**
 *  TrapSink interface.
 */
public interface TrapSink {

    public abstract String getHostname();

    public abstract void setHostname(String hostname);

    public abstract String getPort();

    public abstract void setPort(String port);

    public abstract String getCommunity();

    public abstract void setCommunity(String community);

    public abstract String getVersion();

    public abstract void setVersion(String version);

    public abstract String getIsInform();

    public abstract void setIsInform(String isInform);

}
