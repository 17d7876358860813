package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

/**
 * UpdateablePolicy Objects interface. Defines methods to read
 * waspUpdPolicyObjs group variables.
 *
 * <p>Access permissions for each method and other details  can be specified in the XML descriptor of the MBean.
 * Default permissions are as follows:
 *      <ul>
 *          <li>method: <code>get</code>; attribute access: <code>Read-Only</code>.</li>
 *      </ul>
 * </p>
 *
 */
public interface IxretiaWaspSecUpdPolicyObjsGroupMBean extends SnmpBaseGroupMBean {
    /**
	 * Returns the waspUpdPolicyProviderClass attribute.
	 * 
	 * Implementation class of the configured security policy.
	 */
	public String getWaspUpdPolicyProviderClass();

	/**
	 * Returns the waspUpdPolicyPropertiesNumber attribute.
	 * 
	 * Number of configurable properties of the updateable policy.
	 */
	public SnmpUInt getWaspUpdPolicyPropertiesNumber();
}
