package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpUInt;

/**
 * Services Objects Implementation class.
 *
 * WaspServicesObjs group belongs to waspWebServices module
 *
 */
public class IxretiaWaspServicesObjsGroup extends SnmpBaseGroup implements IxretiaWaspServicesObjsGroupMBean
{
    public IxretiaWaspServicesObjsGroup(OIDTreeNode oidTreeNode, String method, Object[] args)
    {
        super(oidTreeNode,method);
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspServicesObjsGroupMBean#getWaspServicesNumber()
	 */
	public synchronized SnmpUInt getWaspServicesNumber()
    {
        // The number of deployed services is the services table's row count at read time, not a
        // kept counter, so it reads zero while the table is empty.
        SnmpTable table = (SnmpTable)AgentMib.getWaspServicesTable();
		return new SnmpUInt((long)table.getRowCount());
    }
}
