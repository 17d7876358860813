package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.DefaultAgentConfig;
import com.ireasoning.protocol.snmp.SnmpBaseAgent;
import com.ireasoning.protocol.snmp.SnmpException;

/**
 * An implementation of the SNMP agent for the Ixretia Server for Java.
 *
 */

public class Agent extends SnmpBaseAgent {
    /**
     * Constructs an agent.
     *
     * @param config Configuration data for the SNMP agent.
     * @throws Exception if something is wrong
     */
    public Agent(DefaultAgentConfig config) throws Exception {
        // Takes the configuration as an object; the String constructor loads it from an XML file
        // instead.
        super(config);
    }

    /**
     * Constructs an agent.
     *
     * @param configFileName name of the XML file containing configuration data for the SNMP agent.
     * @throws Exception if something is wrong
     */
    public Agent(String configFileName) throws Exception {
        super(configFileName);
    }


    /**
     * Agent and AgentX install the same tree from OIDTree and delegate MBean registration to
     * AgentMib, so both expose the same objects.
     */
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
