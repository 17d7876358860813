package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

/**
 * Read-only view of IxretiaWaspHotDeploymentObjsGroup. It declares getters only.
 */
public interface IxretiaWaspHotDeploymentObjsGroupMBean extends
		SnmpBaseGroupMBean {

	/**
	 * @return Returns the enable.
	 */
	public abstract int getWaspHotDeplEnabled();

	/**
	 * @return Returns the scanPeriod.
	 */
	public abstract SnmpUInt getWaspHotDeplScanPeriod();

}
