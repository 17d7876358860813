package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;

/**
 * Read-only attribute set implemented by IxretiaWaspHttpServerObjsGroup, with getters only. Flags
 * are 1 or 2 and numbers are plain ints, and the implementation reports 0 or "" when its
 * preference bean can't be fetched.
 */
public interface IxretiaWaspHttpServerObjsGroupMBean extends
		SnmpBaseGroupMBean {

	/**
	 * @return Returns the name.
	 */
	public abstract java.lang.String getWaspHttpServerName();

	/**
	 * @return Returns the className.
	 */
	public abstract java.lang.String getWaspHttpServerClass();

	/**
	 * @return Returns the class space name.
	 */
	public abstract java.lang.String getWaspHttpServerClassSpace();

	/**
	 * @return Returns the scheme.
	 */
	public abstract java.lang.String getWaspHttpServerSchema();

	/**
	 * @return Returns the preload.
	 */
	public abstract int getWaspHttpServerIsPreloaded();

	/**
	 * @return Returns the defaultServer.
	 */
	public abstract int getWaspHttpServerIsDefaultServer();

	/**
	 * @return Returns the port.
	 */
	public abstract int getWaspHttpServerPort();

	/**
	 * @return Returns the hostName.
	 */
	public abstract java.lang.String getWaspHttpServerHostName();

	/**
	 * @return Returns the contextPath.
	 */
	public abstract java.lang.String getWaspHttpServerContextPath();

	/**
	 * @return Returns the maxReadTime.
	 */
	public abstract int getWaspHttpServerMaxReadTime();

	/**
	 * @return Returns the maxIdleTime.
	 */
	public abstract int getWaspHttpServerMaxIdleTime();

	/**
	 * @return Returns the minthreads.
	 */
	public abstract int getWaspHttpServerMinThreads();

	/**
	 * @return Returns the maxthreads.
	 */
	public abstract int getWaspHttpServerMaxThreads();

}
