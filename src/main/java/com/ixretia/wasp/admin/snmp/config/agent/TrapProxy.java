/*
 * Holds only the trap forwarder port, kept as a string.
 */
package com.ixretia.wasp.admin.snmp.config.agent;

/**
 *  TrapProxy interface.
 */
public interface TrapProxy {

    public abstract String getTrapForwarderPort();

    public abstract void setTrapForwarderPort(String trapForwarderPort);

}
