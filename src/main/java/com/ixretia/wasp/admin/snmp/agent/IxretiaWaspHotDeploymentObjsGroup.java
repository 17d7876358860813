/*
 * Reports the HotDeployment preference bean to SNMP as an enabled flag and a scan period, looking
 * the bean up again on every read.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;
import com.ireasoning.protocol.snmp.SnmpUInt;
import com.ixretia.wasp.admin.hotdeploy.HotDeployerConfig;
import com.ixretia.wasp.mgmt.AdminServiceImpl;
import com.ixretia.wasp.mgmt.preferences.PreferencesHelper;

import org.ixretia.wasp.admin.AdminServiceException;

public class IxretiaWaspHotDeploymentObjsGroup extends SnmpBaseGroup
		implements
		IxretiaWaspHotDeploymentObjsGroupMBean {

	static final int ENABLED = 1;
	static final int DISABLED = 2;
	
	public IxretiaWaspHotDeploymentObjsGroup(OIDTreeNode root, String oid, Object[] args) {
		super(root, oid);
	}

	
	/**
	 * A lookup failure yields null, which both getters turn into their "off" defaults.
	 */
	private HotDeployerConfig getPreferenceBean() {
		try {
			Object o = PreferencesHelper.getPreferenceBeanByName(
					AdminServiceImpl.getApiInstance(), "HotDeployment");
			return (HotDeployerConfig) o;
		} catch (AdminServiceException e) {
			return null;
		}
	}
	
	
	/**
	 * @return Returns the enable.
	 */
	public synchronized int getWaspHotDeplEnabled() {
		HotDeployerConfig p = getPreferenceBean();
		// A missing bean and a disabled one both give 2, so a manager cannot tell them apart.
		return ( p != null && p.isEnable() ) ? ENABLED : DISABLED;
	}

	/**
	 * @return Returns the scanPeriod.
	 */
	public synchronized SnmpUInt getWaspHotDeplScanPeriod() {
		// Zero is returned when no bean is available.
		SnmpUInt ret = new SnmpUInt(0L);
		HotDeployerConfig p = getPreferenceBean();
		if(p !=null)
			ret = new SnmpUInt(p.getScanPeriod());
		return ret;
	}

}
