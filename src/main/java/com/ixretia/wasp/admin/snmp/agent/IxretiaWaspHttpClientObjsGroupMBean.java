package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

/**
 * Read-only attribute set implemented by IxretiaWaspHttpClientObjsGroup, with getters only. The
 * timeout uses SnmpUInt while port and chunk size are plain ints, and the implementation's string
 * getters never return null.
 */
public interface IxretiaWaspHttpClientObjsGroupMBean extends SnmpBaseGroupMBean {

	/**
	 * @return Returns the name.
	 */
	public abstract java.lang.String getWaspHttpClientName();

	/**
	 * @return Returns the className.
	 */
	public abstract java.lang.String getWaspHttpClientClass();

	/**
	 * @return Returns the class space name.
	 */
	public abstract java.lang.String getWaspHttpClientClassSpace();

	/**
	 * @return Returns the scheme.
	 */
	public abstract java.lang.String getWaspHttpClientSchema();

	/**
	 * @return Returns the preload.
	 */
	public abstract int getWaspHttpClientIsPreloaded();

	/**
	 * @return Returns the defaultServer.
	 */
	public abstract int getWaspHttpClientIsDefaultServer();
	/**
	 * @return Returns the defaultTimeout.
	 */
	public abstract SnmpUInt getWaspHttpClientTimeout();

	/**
	 * @return Returns the proxyHost.
	 */
	public abstract java.lang.String getWaspHttpClientProxyHost();

	/**
	 * @return Returns the proxyPort.
	 */
	public abstract int getWaspHttpClientProxyPort();

	/**
	 * @return Returns the nonProxyHosts.
	 */
	public abstract java.lang.String getWaspHttpClientNonProxyHosts();

	/**
	 * @return Returns the chunking.
	 */
	public abstract int getWaspHttpClientChunking();

	/**
	 * @return Returns the chunkSize.
	 */
	public abstract int getWaspHttpClientChunkSize();

}
