/*
 * Answers SNMP reads for the two counters of the security stores group. Each counter is the
 * current row count of a table held by AgentMib: one table holds user-store properties and the
 * other holds key-store serializers. Both getters are synchronized on the instance and fetch the
 * table again on every call.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpUInt;

/**
 * Security User and Key Stores Objects Implementation class.
 *
 * WaspSecPStoreObjs group belongs to waspSecurity module
 *
 */
public class IxretiaWaspSecPStoreObjsGroup extends SnmpBaseGroup implements IxretiaWaspSecPStoreObjsGroupMBean
{
    public IxretiaWaspSecPStoreObjsGroup(OIDTreeNode oidTreeNode, String method, Object[] args)
    {
        // Only the tree node and the method name reach SnmpBaseGroup; args is not passed on.
        super(oidTreeNode,method);
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspSecPStoreObjsGroupMBean#getWaspUserStorePropertiesNumber()
	 */
	public synchronized SnmpUInt getWaspUserStorePropertiesNumber()
    {
        SnmpTable table = (SnmpTable)AgentMib.getWaspUserStorePropertiesTable();
		return new SnmpUInt((long)table.getRowCount());
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspSecPStoreObjsGroupMBean#getWaspKeyStoreSerializersNumber()
	 */
	public synchronized SnmpUInt getWaspKeyStoreSerializersNumber()
    {
        SnmpTable table = (SnmpTable)AgentMib.getWaspKeyStoreSerializersTable();
		return new SnmpUInt((long)table.getRowCount());
    }
}
