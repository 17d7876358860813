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
        // The number of deployed services is the services table's row count, its rows refilled
        // first: they were filled when the agent started, before the services were published.
        SnmpTable table = (SnmpTable)AgentMib.getWaspServicesTable();
        synchronized (table) {
            table.update(null, null);
            return new SnmpUInt((long)table.getRowCount());
        }
    }
}
