/*
 * Reports the TransportHTTPServer bean's settings over SNMP. The common transport fields come
 * through TransportConfig, and the listener fields (port, host, context path, read and idle times,
 * thread bounds) come through a cast to HttpServerConfig. Whenever the shared lookup returns null,
 * strings become "", numbers fall back to 0 and flags to NO_2. No field is stored, so the only
 * state is the preferences behind the lookup.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;

import org.garnetor.transport.config.HttpServerConfig;
import org.garnetor.transport.config.TransportConfig;

/**
 * Exposes the "TransportHTTPServer" transport bean as read-only SNMP values through the static
 * lookup in IxretiaWaspFileClientObjsGroup, repeated on every call. Flags use that class's YES_1
 * and NO_2.
 */
public class IxretiaWaspHttpServerObjsGroup extends SnmpBaseGroup implements
		IxretiaWaspHttpServerObjsGroupMBean {

	/**
	 * Every getter fetches the bean by this name, so it must match the name the preferences store
	 * uses for the HTTP server transport.
	 */
	final static String NAME = "TransportHTTPServer";

	public IxretiaWaspHttpServerObjsGroup(OIDTreeNode root, String oid,
			Object[] args) {
		super(root, oid);
	}

	/**
	 * @return Returns the name.
	 */
	public synchronized java.lang.String getWaspHttpServerName() {
		// The bean is fetched on each call, so successive getters may read different versions of
		// the configuration.
		TransportConfig p = IxretiaWaspFileClientObjsGroup
				.getPreferenceBean(NAME);
		if (p != null) {
			String ret = p.getName();
			return ret == null ? "" : ret;
		} else
			return "";
	}

	/**
	 * @return Returns the className.
	 */
	public synchronized java.lang.String getWaspHttpServerClass() {
		TransportConfig p = IxretiaWaspFileClientObjsGroup
				.getPreferenceBean(NAME);
		if (p != null) {
			String ret = p.getClassName();
			return ret == null ? "" : ret;
		} else
			return "";
	}

	/**
	 * @return Returns the class space name.
	 */
	public synchronized java.lang.String getWaspHttpServerClassSpace() {
		TransportConfig p = IxretiaWaspFileClientObjsGroup
				.getPreferenceBean(NAME);
		if (p != null) {
			String ret = p.getClassSpaceName();
			return ret == null ? "" : ret;
		} else
			return "";
	}

	/**
	 * @return Returns the scheme.
	 */
	public synchronized java.lang.String getWaspHttpServerSchema() {
		TransportConfig p = IxretiaWaspFileClientObjsGroup
				.getPreferenceBean(NAME);
		if (p != null) {
			String ret = p.getScheme();
			return ret == null ? "" : ret;
		} else
			return "";
	}

	/**
	 * @return Returns the preload.
	 */
	public synchronized int getWaspHttpServerIsPreloaded() {
		TransportConfig p = IxretiaWaspFileClientObjsGroup
				.getPreferenceBean(NAME);
		if (p != null) {
			// True maps to 1 and false to 2; a missing bean also reads as 2.
			return p.getPreload() ? IxretiaWaspFileClientObjsGroup.YES_1
					: IxretiaWaspFileClientObjsGroup.NO_2;
		} else
			return IxretiaWaspFileClientObjsGroup.NO_2;
	}

	/**
	 * @return Returns the defaultServer.
	 */
	public synchronized int getWaspHttpServerIsDefaultServer() {
		TransportConfig p = IxretiaWaspFileClientObjsGroup
				.getPreferenceBean(NAME);

		if (p != null) {
			// Only a missing bean maps to NO_2 here; an exception thrown by getDefaultServer
			// reaches the caller.
			return p.getDefaultServer() ? IxretiaWaspFileClientObjsGroup.YES_1
					: IxretiaWaspFileClientObjsGroup.NO_2;
		} else
			return IxretiaWaspFileClientObjsGroup.NO_2;
	}

	/**
	 * @return Returns the port.
	 */
	public synchronized int getWaspHttpServerPort() {
		// The cast assumes the bean stored under NAME is an HttpServerConfig; any other
		// TransportConfig subtype would throw ClassCastException.
		final HttpServerConfig p = (HttpServerConfig) IxretiaWaspFileClientObjsGroup
				.getPreferenceBean(NAME);

		if (p != null) {
			// A return of 0 stands for both a missing bean and a configured port of 0.
			return p.getPort();
		} else
			return 0;
	}

	/**
	 * @return Returns the hostName.
	 */
	public synchronized java.lang.String getWaspHttpServerHostName() {
		final HttpServerConfig p = (HttpServerConfig) IxretiaWaspFileClientObjsGroup
				.getPreferenceBean(NAME);
		if (p != null) {
			// A null host name is reported as the empty string.
			String ret = p.getHostName();
			return ret == null ? "" : ret;
		} else
			return "";
	}

	/**
	 * @return Returns the contextPath.
	 */
	public synchronized java.lang.String getWaspHttpServerContextPath() {
		final HttpServerConfig p = (HttpServerConfig) IxretiaWaspFileClientObjsGroup
				.getPreferenceBean(NAME);
		if (p != null) {
			String ret = p.getContextPath();
			return ret == null ? "" : ret;
		} else
			return "";
	}

	/**
	 * @return Returns the maxReadTime.
	 */
	public synchronized int getWaspHttpServerMaxReadTime() {
		final HttpServerConfig p = (HttpServerConfig) IxretiaWaspFileClientObjsGroup
				.getPreferenceBean(NAME);

		if (p != null) {
			// The value is returned as configured with no unit conversion, or 0 when the bean is
			// missing.
			return p.getMaxReadTime();
		} else
			return 0;
	}

	/**
	 * @return Returns the maxIdleTime.
	 */
	public synchronized int getWaspHttpServerMaxIdleTime() {
		final HttpServerConfig p = (HttpServerConfig) IxretiaWaspFileClientObjsGroup
				.getPreferenceBean(NAME);

		if (p != null) {
			return p.getMaxIdleTime();
		} else
			return 0;
	}

	/**
	 * @return Returns the minthreads.
	 */
	public synchronized int getWaspHttpServerMinThreads() {
		// The minimum and maximum thread counts come from separate lookups, so a change between
		// two reads can yield a pair from different configurations.
		final HttpServerConfig p = (HttpServerConfig) IxretiaWaspFileClientObjsGroup
				.getPreferenceBean(NAME);

		if (p != null) {
			return p.getMinThreads();
		} else
			return 0;
	}

	/**
	 * @return Returns the maxthreads.
	 */
	public synchronized int getWaspHttpServerMaxThreads() {
		final HttpServerConfig p = (HttpServerConfig) IxretiaWaspFileClientObjsGroup
				.getPreferenceBean(NAME);

		if (p != null) {
			return p.getMaxThreads();
		} else
			return 0;
	}

}
