/*
 * Publishes the TransportFileClient transport bean as read-only SNMP values and supplies the
 * static lookup that the HTTP client and server groups reuse with their own bean names. Each
 * getter fetches the bean again, reads one property and converts it: a null bean or a null string
 * becomes "", and booleans become 1 or 2. Nothing is cached, so each read reflects the current
 * preferences.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;
import com.ixretia.wasp.mgmt.AdminServiceImpl;
import com.ixretia.wasp.mgmt.preferences.PreferencesHelper;

import org.garnetor.transport.config.TransportConfig;
import org.garnetor.util.WrappedException;
import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.mgmt.ServerPreferences;
import org.ixretia.wasp.mgmt.preferences.PrefsMetadata;

public class IxretiaWaspFileClientObjsGroup extends SnmpBaseGroup implements
		IxretiaWaspFileClientObjsGroupMBean {

	final static String NAME = "TransportFileClient";

	public IxretiaWaspFileClientObjsGroup(OIDTreeNode root, String oid, Object[] args) {
		super(root, oid);
	}

	/**
	 * Flag encoding shared with the HTTP server group: 1 is true and 2 is false, as in the SNMPv2
	 * TruthValue type.
	 */
	public static final int YES_1 = 1;
	public static final int NO_2 = 2;

	/**
	 * Prints the index, name, type, type-specific data and configuration interface of each
	 * metadata entry to standard output; if the lookup fails, it prints the stack trace and
	 * returns.
	 */
	public static void dumpTransports() {
		ServerPreferences prefs = AdminServiceImpl.getApiInstance();
		try {
			PrefsMetadata md[] = prefs
					.getPrefsMetadata();
			for (int i = 0; i < md.length; i++) {
				PrefsMetadata m = md[i];
				System.out.println("metadata " + i + " " + m.name + " "
						+ m.type + " " + m.typeSpecific + " "
						+ m.configurationIface);
			}
		} catch (AdminServiceException e) {
			((WrappedException) e).printStackTrace();
		}
	}

	/**
	 * Returns null when the admin service throws AdminServiceException, and each caller turns that
	 * null into "", 0 or 2; the cast assumes the named bean is a TransportConfig.
	 */
	public static TransportConfig getPreferenceBean(String name) {
		try {
			Object o = PreferencesHelper.getPreferenceBeanByName(
					AdminServiceImpl.getApiInstance(), name);
			return (TransportConfig) o;
		} catch (AdminServiceException e) {
			return null;
		}
	}

	/**
	 * @return Returns the name.
	 */
	public synchronized java.lang.String getWaspFileClientName() {
		TransportConfig p = getPreferenceBean(NAME);
		if (p != null) {
			String ret = p.getName();
			return ret == null ? "" : ret;
		} else
			return "";
	}

	/**
	 * @return Returns the className.
	 */
	public synchronized java.lang.String getWaspFileClientClass() {
		TransportConfig p = getPreferenceBean(NAME);
		if (p != null) {
			String ret = p.getClassName();
			return ret == null ? "" : ret;
		} else
			return "";
	}

	/**
	 * @return Returns the class space name.
	 */
	public synchronized java.lang.String getWaspFileClientClassSpace() {
		TransportConfig p = getPreferenceBean(NAME);
		if (p != null) {
			String ret = p.getClassSpaceName();
			return ret == null ? "" : ret;
		} else
			return "";
	}

	/**
	 * @return Returns the scheme.
	 */
	public synchronized java.lang.String getWaspFileClientSchema() {
		TransportConfig p = getPreferenceBean(NAME);
		if (p != null) {
			String ret = p.getScheme();
			return ret == null ? "" : ret;
		} else
			return "";
	}

	/**
	 * @return Returns the preload.
	 */
	public synchronized int getWaspFileClientIsPreloaded() {
		TransportConfig p = getPreferenceBean(NAME);
		if (p != null) {
			// For example, preload true gives 1, false gives 2, and a missing bean also gives 2.
			return p.getPreload() ? YES_1 : NO_2;
		} else
			return NO_2;
	}

	/**
	 * @return Returns the defaultServer.
	 */
	public synchronized int getWaspFileClientIsDefaultServer() {
		TransportConfig p = getPreferenceBean(NAME);

		if (p != null) {
			try {
				return p.getDefaultServer() ? YES_1 : NO_2;
			}
			// fall back to "no" if the config lookup fails
			catch (NullPointerException e) {
				return NO_2;
			}
		} else
			return NO_2;
	}
	
}
