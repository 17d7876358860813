/*
 * Serves the updateable policy group with two values. One is the policy provider class name, read
 * through the SecurityUpdateablePolicy preference bean. The other is the count of policy
 * properties, taken as the row count of a table held by AgentMib. Both getters are synchronized
 * and re-read their source on each call.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.garnetor.wasp.config.SecurityModuleConfig;
import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpUInt;
import com.ixretia.wasp.mgmt.AdminServiceImpl;
import com.ixretia.wasp.mgmt.preferences.PreferencesHelper;
import com.ixretia.wasp.mgmt.preferences.security.UpdateablePolicy;

import org.ixretia.wasp.admin.AdminServiceException;

public class IxretiaWaspSecUpdPolicyObjsGroup extends SnmpBaseGroup implements IxretiaWaspSecUpdPolicyObjsGroupMBean {
    public IxretiaWaspSecUpdPolicyObjsGroup(final OIDTreeNode oidTreeNode, final String method, final Object[] args)
    {
        super(oidTreeNode, method);
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspSecUpdPolicyObjsGroupMBean#getWaspUpdPolicyProviderClass()
	 */
	public synchronized String getWaspUpdPolicyProviderClass() {
    	// Three nullable levels are walked in order: the preference bean, its
    	// SecurityModuleConfig.UpdateablePolicy, and that policy's provider class. A null at any
    	// level, or an AdminServiceException, gives "" instead of an exception.
    	try {
    		final UpdateablePolicy bean = (UpdateablePolicy)PreferencesHelper.
    			getPreferenceBeanByName(AdminServiceImpl.getApiInstance(), "SecurityUpdateablePolicy");
    		
    		if (bean == null) return "";
    		
    		final SecurityModuleConfig.UpdateablePolicy p = bean.getUpdateablePolicy();
    		if (p == null) return "";
    		
    		final String res = p.getProviderClass();
    		if (res == null) return "";
    		
    		return res;
    	} catch (final AdminServiceException e) {
    		return "";
    	}
    }

    /**
	 * @see com.ixretia.wasp.admin.snmp.agent.IxretiaWaspSecUpdPolicyObjsGroupMBean#getWaspUpdPolicyPropertiesNumber()
	 */
	public synchronized SnmpUInt getWaspUpdPolicyPropertiesNumber() {
        final SnmpTable table = (SnmpTable) AgentMib.getWaspUpdPolicyPropertiesTable();
		return new SnmpUInt(table.getRowCount());
    }
}
