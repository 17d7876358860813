package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;

/**
 * Read-only attribute set implemented by IxretiaWaspFileClientObjsGroup. It declares getters
 * only, so none of these values can be set through it.
 */
public interface IxretiaWaspFileClientObjsGroupMBean extends
		SnmpBaseGroupMBean {

	/**
	 * @return Returns the name.
	 */
	public abstract java.lang.String getWaspFileClientName();

	/**
	 * @return Returns the className.
	 */
	public abstract java.lang.String getWaspFileClientClass();

	/**
	 * @return Returns the class space name.
	 */
	public abstract java.lang.String getWaspFileClientClassSpace();

	/**
	 * @return Returns the scheme.
	 */
	public abstract java.lang.String getWaspFileClientSchema();

	/**
	 * @return Returns the preload.
	 */
	public abstract int getWaspFileClientIsPreloaded();

	/**
	 * @return Returns the defaultServer.
	 */
	public abstract int getWaspFileClientIsDefaultServer();
}
