package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;
import com.ireasoning.protocol.snmp.SnmpUInt;

import org.garnetor.transport.config.HttpClientConfig;
import org.garnetor.transport.config.TransportConfig;

/**
 * Exposes the "TransportHTTPClient" transport bean as read-only SNMP values, using the static
 * lookup in IxretiaWaspFileClientObjsGroup on every call.
 */
public class IxretiaWaspHttpClientObjsGroup extends SnmpBaseGroup implements IxretiaWaspHttpClientObjsGroupMBean {

	final static String NAME = "TransportHTTPClient";
	
	public IxretiaWaspHttpClientObjsGroup(OIDTreeNode root, String oid, Object[] args) {
		super(root, oid);
	}

	/**
	 * Same 1 and 2 values as YES_1 and NO_2, so flags read alike across groups.
	 */
	static final int ENABLED_1 = 1;
	static final int DISABLED_2 = 2;
	
	/**
	 * @return Returns the name.
	 */
	public synchronized java.lang.String getWaspHttpClientName() {
		TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
		if (p != null) {
			String ret = p.getName();
			// Null properties become "" so the agent never returns a null string.
			return ret == null ? "" : ret;
		} else
			return "";
	}

	/**
	 * @return Returns the className.
	 */
	public synchronized java.lang.String getWaspHttpClientClass() {
		TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
		if (p != null) {
			String ret = p.getClassName();
			return ret == null ? "" : ret;
		} else
			return "";
	}

	/**
	 * @return Returns the class space name.
	 */
	public synchronized java.lang.String getWaspHttpClientClassSpace() {
		TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
		if (p != null) {
			String ret = p.getClassSpaceName();
			return ret == null ? "" : ret;
		} else
			return "";
	}

	/**
	 * @return Returns the scheme.
	 */
	public synchronized java.lang.String getWaspHttpClientSchema() {
		TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
		if (p != null) {
			String ret = p.getScheme();
			return ret == null ? "" : ret;
		} else
			return "";
	}

	/**
	 * @return Returns the preload.
	 */
	public synchronized int getWaspHttpClientIsPreloaded() {
		TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
		if (p != null) {
			return p.getPreload() ? ENABLED_1 : DISABLED_2;
		} else
			return DISABLED_2;
	}

	/**
	 * @return Returns the defaultServer.
	 */
	public synchronized int getWaspHttpClientIsDefaultServer() {
		TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);

		if (p != null) {
			try {
				return p.getDefaultServer() ? ENABLED_1 : DISABLED_2;
			}
			// fall back to "disabled" if the config lookup fails
			catch (NullPointerException e) {
				return DISABLED_2;
			}
		} else
			return DISABLED_2;
	}

	/**
	 * @return Returns the defaultTimeout.
	 */
	public synchronized SnmpUInt getWaspHttpClientTimeout() {
		// Timeout is 0 when no bean is found, which can't be told apart from a configured 0.
		SnmpUInt ret = new SnmpUInt(0L);

		// The bean stored under NAME must be an HttpClientConfig, or this cast throws
		// ClassCastException. The proxy and chunking getters rely on the same cast.
		final HttpClientConfig p = (HttpClientConfig) IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
		if (p != null) {
			ret = new SnmpUInt(p.getDefaultTimeout());
		}
		return ret;
	}

	/**
	 * @return Returns the proxyHost.
	 */
	public synchronized java.lang.String getWaspHttpClientProxyHost() {
		final HttpClientConfig p = (HttpClientConfig) IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
		if (p != null) {
			String ret = p.getProxyHost();
			return ret == null ? "" : ret;
		} else
			return "";
	}

	/**
	 * @return Returns the proxyPort.
	 */
	public synchronized int getWaspHttpClientProxyPort() {
		final HttpClientConfig p = (HttpClientConfig) IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
		// With no bean the port is reported as 0, not as a usable port number.
		if (p != null) {
			try {
				return p.getProxyPort();
			}
			// fall back to 0 if the config lookup fails
			catch (NullPointerException e) {
				return 0;
			}
		}else
			return 0;
	}

	/**
	 * @return Returns the nonProxyHosts.
	 */
	public synchronized java.lang.String getWaspHttpClientNonProxyHosts() {
		final HttpClientConfig p = (HttpClientConfig) IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
		if (p != null) {
			String ret = p.getNonProxyHosts();
			return ret == null ? "" : ret;
		} else
			return "";
	}

	/**
	 * @return Returns the chunking.
	 */
	public synchronized int getWaspHttpClientChunking() {
		final HttpClientConfig p = (HttpClientConfig) IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
		// Chunking is reported as DISABLED_2 both when the bean is missing and when chunking is
		// off.
		if (p != null) {
			try {
				return p.getRequestChunking() ? ENABLED_1 : DISABLED_2;
			}
			// fall back to "disabled" if the config lookup fails
			catch (NullPointerException e) {
				return DISABLED_2;
			}
		} else {
			return DISABLED_2;
		}
	}

	/**
	 * @return Returns the chunkSize.
	 */
	public synchronized int getWaspHttpClientChunkSize() {
		final HttpClientConfig p = (HttpClientConfig) IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);

		// Chunk size also falls back to 0 when the bean is missing.
		if (p != null) {
			try {
				return p.getChunkSize();
			}
			// fall back to 0 if the config lookup fails
			catch (NullPointerException e) {
				return 0;
			}
		} else {
			return 0;

		}
	}

}
