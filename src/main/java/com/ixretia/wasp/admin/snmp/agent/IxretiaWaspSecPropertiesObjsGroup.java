/*
 * Answers the SNMP read of one counter, the number of security properties, taken as the current
 * row count of the security properties table that AgentMib holds. The int row count is widened to
 * long to build the SnmpUInt.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpUInt;

/**
 * Security Properties Objects Implementation class.
 *
 * WaspSecPropertiesObjs group belongs to waspSecurity module
 *
 */
public class IxretiaWaspSecPropertiesObjsGroup extends SnmpBaseGroup implements IxretiaWaspSecPropertiesObjsGroupMBean
{
    public IxretiaWaspSecPropertiesObjsGroup(OIDTreeNode oidTreeNode, String method, Object[] args)
    {
        super(oidTreeNode,method);
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspSecPropertiesObjsGroupMBean#getWaspSecPropertiesNumber()
	 */
	public synchronized SnmpUInt getWaspSecPropertiesNumber()
    {
        SnmpTable table = (SnmpTable)AgentMib.getWaspSecPropertiesTable();
		return new SnmpUInt((long)table.getRowCount());
    }
}
