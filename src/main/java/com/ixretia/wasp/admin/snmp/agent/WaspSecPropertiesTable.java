/*
 * Publishes the server's security properties as an SNMP table. On every update all rows are
 * discarded and rebuilt from the "SecurityProperties" preference bean, which is fetched through
 * the admin API. Rows are numbered from 1 in array order, so a property's index follows its
 * position and can shift when the list changes. The getter methods read single columns from an
 * entry while holding that entry's lock.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.garnetor.wasp.config.Property;
import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpOID;
import com.ireasoning.protocol.snmp.SnmpPdu;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;
import com.ixretia.wasp.mgmt.AdminServiceImpl;
import com.ixretia.wasp.mgmt.preferences.PreferencesHelper;
import com.ixretia.wasp.mgmt.preferences.security.Properties;

import org.ixretia.wasp.admin.AdminServiceException;

public class WaspSecPropertiesTable extends SnmpTable implements WaspSecPropertiesTableMBean
{

   public WaspSecPropertiesTable(final OIDTreeNode root, final String oid,
      final Object[] args) {
      super(root, oid);
      // Passes 10000 to the base table as its update interval.
      this.setUpdateInterval(10000);
   }

   /**
    * Runs the base update first, then clears and repopulates the table, so properties removed
    * since the last refresh do not linger as stale rows.
    */
   public void update(final SnmpPdu pdu, final SnmpOID currentOID) {
      super.update(pdu, currentOID);

      this.deleteAllRows();

      this.addRows();
   }

   /**
    * If the bean is missing, its array is null, or the admin call throws AdminServiceException,
    * the method returns without adding rows, which leaves the table empty after the preceding
    * deleteAllRows.
    */
   private void addRows() {
      Properties preferences;
	  Property[] props;
	   
      try
	  {
		  preferences = (Properties)(PreferencesHelper.getPreferenceBeanByName(AdminServiceImpl.getApiInstance(), "SecurityProperties"));

		  if (preferences == null)
		  {
				return;
		  }
		  props = preferences.getProperties();
		  if (props == null)
		  {
			  return;
		  }
	  }
	  catch (final AdminServiceException e)
	  {
		  return;
	  }
      
      int i = 0;
      // Null names or values are published as empty strings, and the index is i+1, so three
      // properties become rows 1, 2 and 3.
      for (i = 0; i < props.length; i ++) {
    	  String	name = props[i].getName();
    	  if (null == name) {
    		  name = "";
    	  }
    	  String	value = props[i].getValue();
    	  if (null == value) {
    		  value = "";
    	  }
    	  final WaspSecPropertiesEntry rw = new WaspSecPropertiesEntry(this, new SnmpUInt(i+1), name, value);
    	  rw.addRow();
      }
   }

   /**
    * Gives the library a blank entry of the right type, which it then fills through
    * WaspSecPropertiesEntry.set.
    */
   public SnmpTableEntry newEntryInstance() {
      return new WaspSecPropertiesEntry(this);
   }

   /**
    * Each getter locks the entry so the read does not interleave with other code synchronized on
    * the same row; passing an entry of another type throws ClassCastException.
    */
   public SnmpUInt getWaspSecPropertiesIndex(final SnmpTableEntry waspSecPropertiesEntry) {
      synchronized (waspSecPropertiesEntry)
      {
         final WaspSecPropertiesEntry entry = (WaspSecPropertiesEntry)waspSecPropertiesEntry;
         return entry._waspSecPropertiesIndex;
      }
   }

   public String getWaspSecPropertyName(final SnmpTableEntry waspSecPropertiesEntry) {
      synchronized (waspSecPropertiesEntry)
      {
         final WaspSecPropertiesEntry entry = (WaspSecPropertiesEntry)waspSecPropertiesEntry;
         return entry._waspSecPropertyName;
      }
   }

   public String getWaspSecPropertyValue(final SnmpTableEntry waspSecPropertiesEntry) {
      synchronized (waspSecPropertiesEntry)
      {
         final WaspSecPropertiesEntry entry = (WaspSecPropertiesEntry)waspSecPropertiesEntry;
         return entry._waspSecPropertyValue;
      }
   }

}
