/*
 * Declares the agent's general settings as string-valued properties: protocol version, listening
 * port and address, community strings, packet and threading options, engine identity and boot
 * count, inform timing, and the addresses used for master agents, subagents and managers. Every
 * value, numeric or boolean alike, passes as a String, so parsing and range checks belong to
 * whoever reads or writes it.
 */
package com.ixretia.wasp.admin.snmp.config.agent;

/**
 *  Properties interface.
 */
public interface Properties {

    public abstract String getVersion();

    public abstract void setVersion(String version);

    public abstract String getPort();

    public abstract void setPort(String port);

    public abstract String getEncryptPasswordAndCommunity();

    public abstract void setEncryptPasswordAndCommunity(String encryptPasswordAndCommunity);

    public abstract String getReadCommunity();

    public abstract void setReadCommunity(String readCommunity);

    public abstract String getWriteCommunity();

    public abstract void setWriteCommunity(String writeCommunity);

    public abstract String getMaxPacketSize();

    public abstract void setMaxPacketSize(String maxPacketSize);

    public abstract String getUseThreadPool();

    public abstract void setUseThreadPool(String useThreadPool);

    public abstract String getEngineID();

    public abstract void setEngineID(String engineID);

    public abstract String getEngineBoots();

    /**
     * Unlike the other setters, this one returns a String; what it holds is left to the
     * implementation.
     */
    public abstract String setEngineBoots(String engineBoots);

    public abstract String getInformTimeout();

    public abstract void setInformTimeout(String informTimeout);

    public abstract String getInformRetries();

    public abstract void setInformRetries(String informRetries);

    public abstract String getIpAddress();

    public abstract void setIpAddress(String ipAddress);

    public abstract String getReloadConfigOID();

    public abstract void setReloadConfigOID(String reloadConfigOID);

    public abstract String getAuthTrapEnabled();

    public abstract void setAuthTrapEnabled(String authTrapEnabled);

    public abstract String getSystemSysObjectID();

    public abstract void setSystemSysObjectID(String systemSysObjectID);

    /**
     * Port of the local master agent, kept apart from the remote master agent's port and address
     * declared below.
     */
    public abstract String getMasterAgentPort();

    public abstract void setMasterAgentPort(String masterAgentPort);

    public abstract String getRemoteMasterAgentPort();

    public abstract void setRemoteMasterAgentPort(String remoteMasterAgentPort);

    public abstract String getRemoteMasterAgentIpAddress();

    public abstract void setRemoteMasterAgentIpAddress(String remoteMasterAgentIpAddress);

    /**
     * Subagent and manager addresses each share a single String, so any list format is a
     * convention of the implementation.
     */
    public abstract String getSubagentIpAddresses();

    public abstract void setSubagentIpAddresses(String subagentIpAddresses);

    public abstract String getManagerIpAddresses();

    public abstract void setManagerIpAddresses(String managerIpAddresses);

}
