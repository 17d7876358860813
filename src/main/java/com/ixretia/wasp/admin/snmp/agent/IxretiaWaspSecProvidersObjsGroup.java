/*
 * Serves the security providers group with three values. Two counters are the row counts of
 * provider tables held by AgentMib. The third is the name of the initiating provider, read from
 * the SecurityProviders preference bean through the admin API. All three getters are synchronized
 * on the instance and look up their source anew on each call.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpUInt;
import com.ixretia.wasp.mgmt.AdminServiceImpl;
import com.ixretia.wasp.mgmt.preferences.PreferencesHelper;
import com.ixretia.wasp.mgmt.preferences.security.SecurityProviders;

import org.ixretia.wasp.admin.AdminServiceException;

/**
 * Security Providers Objects Implementation class.
 *
 * WaspSecProvidersObjs group belongs to waspSecurity module
 *
 */
public class IxretiaWaspSecProvidersObjsGroup extends SnmpBaseGroup implements IxretiaWaspSecProvidersObjsGroupMBean
{
    public IxretiaWaspSecProvidersObjsGroup(OIDTreeNode oidTreeNode, String method, Object[] args)
    {
        super(oidTreeNode,method);
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspSecProvidersObjsGroupMBean#getWaspSecProvidersNumber()
	 */
	public synchronized SnmpUInt getWaspSecProvidersNumber()
    {
        SnmpTable table = (SnmpTable)AgentMib.getWaspSecProvidersTable();
		return new SnmpUInt((long)table.getRowCount());
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspSecProvidersObjsGroupMBean#getWaspSecInitiatingProvider()
	 */
	public synchronized String getWaspSecInitiatingProvider()
    {
    	// Each failure path yields the empty string, so SNMP gets a non-null value: a missing
    	// bean, a bean with no initiating provider, or an AdminServiceException from the lookup.
    	// For example, when no bean is registered under SecurityProviders, the method returns ""
    	// before reading any provider.
    	try {
    		SecurityProviders bean = (SecurityProviders)PreferencesHelper.
    			getPreferenceBeanByName(AdminServiceImpl.getApiInstance(), "SecurityProviders");
    		
    		if (bean == null)
    			return "";
    		
    		String p = bean.getInitiatingSecurityProvider();
    		
    		if (p == null)
    			return "";

    		return p;
    	}
    	catch (AdminServiceException e)
    	{
    		return "";
    	}
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspSecProvidersObjsGroupMBean#getWaspSecAcceptingProvidersNumber()
	 */
	public synchronized SnmpUInt getWaspSecAcceptingProvidersNumber()
    {
        SnmpTable table = (SnmpTable)AgentMib.getWaspSecAcceptingProvidersTable();
		return new SnmpUInt((long)table.getRowCount());
    }
}
