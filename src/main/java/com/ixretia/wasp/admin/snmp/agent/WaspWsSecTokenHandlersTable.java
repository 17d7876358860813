/*
 * Exposes the security token handler strings of the SecurityWS-Security preference bean as a
 * one-column SNMP table keyed by position. Each update runs the base class handling, clears all
 * rows and refills them from the current configuration. The getters read a row's index or handler
 * while holding that row's lock.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpOID;
import com.ireasoning.protocol.snmp.SnmpPdu;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;
import com.ixretia.wasp.mgmt.AdminServiceImpl;
import com.ixretia.wasp.mgmt.preferences.PreferencesHelper;

import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.security.ws.conf.WSSEGlobalConf;

/**
 * This class implements the WaspWsSecTokenHandlersTable SNMP table.
 */
 
 public class WaspWsSecTokenHandlersTable extends SnmpTable implements
		WaspWsSecTokenHandlersTableMBean {
	public WaspWsSecTokenHandlersTable(OIDTreeNode parentNode, String name,
			Object[] handback) {
		super(parentNode, name);
		setUpdateInterval(10000);
	}

	/**
	 * Rows are cleared before refilling, so any early return in addRows leaves the table empty.
	 */
	public void update(SnmpPdu request, SnmpOID columns) {
		super.update(request, columns);
		deleteAllRows();
		addRows();
	}

	private void addRows() {
		String[] tokenHandlers;
		try {
			Object pref = PreferencesHelper.getPreferenceBeanByName(AdminServiceImpl.getApiInstance(), "SecurityWS-Security");
			if (pref == null) return; // leave the table empty

			WSSEGlobalConf conf = (WSSEGlobalConf) pref;
			
			tokenHandlers = conf.getSecurityTokenHandlers();
			// A null or zero-length handler array, like a missing bean or an
			// AdminServiceException, adds no rows.
			if (tokenHandlers == null || tokenHandlers.length == 0) return;  // leave the table empty
		} catch (AdminServiceException e) {
			return; // leave the table empty
		}
		int i;
		// Handler i becomes row i + 1, for example tokenHandlers[0] becomes row 1. A null entry is
		// stored as an empty string, so the numbering stays continuous.
		for (i = 0; i < tokenHandlers.length; i++) {
			String handlers = tokenHandlers[i];
			if (handlers == null) {
				handlers = "";
			}
			WaspWsSecTokenHandlersEntry entry = new WaspWsSecTokenHandlersEntry(this , new SnmpUInt(i + 1) ,
			handlers);
			entry.addRow();
		}
	}

	public SnmpTableEntry newEntryInstance() {
		return new WaspWsSecTokenHandlersEntry(this);
	}

	/**
	 * The row must be a WaspWsSecTokenHandlersEntry or the cast throws; the field is read inside
	 * the row's monitor.
	 */
	public SnmpUInt getWaspWsSecTokenHandlersIndex(SnmpTableEntry rowSel) {
		SnmpUInt retval = null;
		synchronized (rowSel) {
			WaspWsSecTokenHandlersEntry currRow = (WaspWsSecTokenHandlersEntry) rowSel;
			retval = currRow._waspWsSecTokenHandlersIndex;
		}
		return retval;
	}

	public String getWaspWsSecTokenHandler(SnmpTableEntry rowSel) {
		String retval = null;
		synchronized (rowSel) {
			WaspWsSecTokenHandlersEntry currRow = (WaspWsSecTokenHandlersEntry) rowSel;
			retval = currRow._waspWsSecTokenHandler;
		}
		return retval;
	}
}
