/*
 * Declares read and write access to the top-level agent settings: boolean switches for enabled,
 * security, cold-start sending and trap sending to master agents, plus the AgentX mode and a
 * last-child-update value as strings.
 */
package com.ixretia.wasp.admin.snmp.config.agent;

/**
 *  Configuration interface.
 */
public interface Configuration {

    public abstract boolean getEnabled();

    public abstract void setEnabled(boolean enabled);

    public abstract boolean getSecurity();

    public abstract void setSecurity(boolean security);

    public abstract boolean getSendColdStart();

    public abstract void setSendColdStart(boolean sendColdStart);

    public abstract String getAgentX();

    public abstract void setAgentX(String agentX);

    public abstract boolean getSendTrapsToMasterAgents();

    public abstract void setSendTrapsToMasterAgents(boolean sendTrapsToMasterAgents);

    /**
     * Only a getter exists, so the nested agent tree is reached through this object rather than
     * replaced.
     */
    public abstract SnmpAgent getSnmpAgent();

    public abstract String getLastChildUpdate();

    public abstract void setLastChildUpdate(String webContext);
}
