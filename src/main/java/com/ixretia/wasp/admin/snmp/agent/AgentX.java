/*
 * Wraps the library AgentX agent so that construction from a configuration object also starts it,
 * either as a subagent or as a local master, and stop shuts down whichever was started.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.DefaultAgentConfig;
import com.ireasoning.protocol.snmp.SnmpAgentX;
import com.ireasoning.protocol.snmp.SnmpException;

/**
 * AgentX agent.
 *
 */
public class AgentX extends SnmpAgentX {

    /**
     * True only when the configuration constructor started a master agent; the file-name
     * constructor leaves it false.
     */
    private boolean masterAgentStarted = false;


    public AgentX(DefaultAgentConfig config, boolean noStandardSnmpAgent) throws Exception {
        // Passes -2 and false for a subagent, -1 and true for a local master.
        super(null, noStandardSnmpAgent ? -2 : -1, config, !noStandardSnmpAgent);
        if (noStandardSnmpAgent) {
            super.start();
        } else {
            super.startMasterAgent();
            masterAgentStarted = true;
        }
    }


    /**
     * The master agent is stopped after the base agent.
     */
    public synchronized void stop() {
        super.stop();

        if (masterAgentStarted) super.stopMasterAgent();
    }


    public AgentX(String configFileName, boolean noStandardSnmpAgent) throws Exception {
        super(configFileName, noStandardSnmpAgent);
    }


    protected void setOIDTree() {
        _root = OIDTree.getTree();
    }


    protected void registerMBeans() throws SnmpException {
        AgentMib.registerMBeans(_mbeanServer, _root);
    }


    protected void unregisterMBeans() {
        AgentMib.unregisterMBeans();
    }

}
