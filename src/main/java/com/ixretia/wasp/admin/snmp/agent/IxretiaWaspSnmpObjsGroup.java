/*
 * Reports the SNMP agent's own identity: a fixed major and minor version of the agent, and the
 * agent's uptime taken from SnmpBaseAgent. Each getter builds a new SNMP value object per call.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseAgent;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;
import com.ireasoning.protocol.snmp.SnmpTimeTicks;
import com.ireasoning.protocol.snmp.SnmpUInt;

/**
 * SNMP Objects Implementation class.
 *
 * WaspSnmpObjs group belongs to waspCore module
 *
 */
public class IxretiaWaspSnmpObjsGroup extends SnmpBaseGroup implements IxretiaWaspSnmpObjsGroupMBean
{
    public IxretiaWaspSnmpObjsGroup(OIDTreeNode oidTreeNode, String method, Object[] args)
    {
        super(oidTreeNode,method);
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspSnmpObjsGroupMBean#getWaspSnmpMajorVersion()
	 */
	public synchronized SnmpUInt getWaspSnmpMajorVersion()
    {
		return new SnmpUInt((long)1);
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspSnmpObjsGroupMBean#getWaspSnmpMinorVersion()
	 */
	public synchronized SnmpUInt getWaspSnmpMinorVersion()
    {
		return new SnmpUInt((long)0);
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspSnmpObjsGroupMBean#getWaspSnmpUpTime()
	 */
	public synchronized SnmpTimeTicks getWaspSnmpUpTime()
    {
		// The agent's uptime is passed straight into a TimeTicks value, the SNMP type counted in
		// hundredths of a second; no offset or scaling is applied here.
		return new SnmpTimeTicks(SnmpBaseAgent.getSysUpTime());
    }
}
