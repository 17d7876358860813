/*
 * Publishes the name/value properties of the preference bean named SecurityUpdateablePolicy as an
 * SNMP table. On each update the base class first handles the request, then every row is dropped
 * and the rows are rebuilt from the current configuration. The getters declared by the MBean
 * interface each read one column of a given row while holding that row's lock.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.garnetor.wasp.config.Property;
import com.garnetor.wasp.config.SecurityModuleConfig;
import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpOID;
import com.ireasoning.protocol.snmp.SnmpPdu;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;
import com.ixretia.wasp.mgmt.AdminServiceImpl;
import com.ixretia.wasp.mgmt.preferences.PreferencesHelper;
import com.ixretia.wasp.mgmt.preferences.security.UpdateablePolicy;

import org.ixretia.wasp.admin.AdminServiceException;

/**
 * This class implements the WaspUpdPolicyPropertiesTable SNMP table.
 */
 
 public class WaspUpdPolicyPropertiesTable extends SnmpTable implements
		WaspUpdPolicyPropertiesTableMBean {
	public WaspUpdPolicyPropertiesTable(OIDTreeNode parentNode, String name,
			Object[] handback) {
		super(parentNode, name);
		setUpdateInterval(10000);
	}

	/**
	 * Rows are deleted before addRows runs, so when addRows returns early the table is left empty
	 * rather than holding rows from an earlier configuration.
	 */
	public void update(SnmpPdu request, SnmpOID columns) {
		super.update(request, columns);
		deleteAllRows();
		addRows();
	}

	/**
	 * A missing bean, a missing policy, a missing property array or an AdminServiceException each
	 * end the method before any row is added.
	 */
	private void addRows() {
		Property[] props;
		try {
			Object pref = PreferencesHelper.getPreferenceBeanByName(AdminServiceImpl.getApiInstance(), "SecurityUpdateablePolicy");
			if (pref == null) return; // leave the table empty

			UpdateablePolicy bean = (UpdateablePolicy) pref;
			SecurityModuleConfig.UpdateablePolicy policy = bean.getUpdateablePolicy();
			if (policy == null) return; // leave the table empty

			props = policy.getProperties();
			if (props == null) return;  // leave the table empty
		} catch (AdminServiceException e) {
			return; // leave the table empty
		}
		int i;
		// Row indices are one-based: props[0] becomes row 1 and props[2] becomes row 3. A null
		// name or value is stored as an empty string.
		for (i = 0; i < props.length; i++) {
			String PropertyName = props[i].getName();
			if (PropertyName == null) {
				PropertyName = "";
				}
			String PropertyValue = props[i].getValue();
			if (PropertyValue == null) {
				PropertyValue = "";
				}
			WaspUpdPolicyPropertiesEntry entry = new WaspUpdPolicyPropertiesEntry(this , new SnmpUInt(i + 1) ,
			PropertyName,  PropertyValue);
			entry.addRow();
		}
	}

	public SnmpTableEntry newEntryInstance() {
		return new WaspUpdPolicyPropertiesEntry(this);
	}

	/**
	 * Casts the row to the entry type, so a row of any other class throws ClassCastException; the
	 * field is read under the row's monitor.
	 */
	public SnmpUInt getWaspUpdPolicyPropertiesIndex(SnmpTableEntry rowSel) {
		SnmpUInt retval = null;
		synchronized (rowSel) {
			WaspUpdPolicyPropertiesEntry currRow = (WaspUpdPolicyPropertiesEntry) rowSel;
			retval = currRow._waspUpdPolicyPropertiesIndex;
		}
		return retval;
	}

	public String getWaspUpdPolicyPropertyName(SnmpTableEntry rowSel) {
		String retval = null;
		synchronized (rowSel) {
			WaspUpdPolicyPropertiesEntry currRow = (WaspUpdPolicyPropertiesEntry) rowSel;
			retval = currRow._waspUpdPolicyPropertyName;
		}
		return retval;
	}

	public String getWaspUpdPolicyPropertyValue(SnmpTableEntry rowSel) {
		String retval = null;
		synchronized (rowSel) {
			WaspUpdPolicyPropertiesEntry currRow = (WaspUpdPolicyPropertiesEntry) rowSel;
			retval = currRow._waspUpdPolicyPropertyValue;
		}
		return retval;
	}
}
