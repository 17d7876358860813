/*
 * Publishes the configured security providers as an SNMP table. Each update clears the table and
 * rebuilds it from the "SecurityProviders" preference bean, which is fetched through the admin
 * API. Every provider becomes one row, numbered from 1 in array order and holding the provider's
 * name and class. The getters read single columns from an entry under that entry's lock. Because
 * rows are rebuilt rather than patched, a provider's index is only its current array position.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.garnetor.wasp.config.SecurityModuleConfig;
import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpOID;
import com.ireasoning.protocol.snmp.SnmpPdu;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;
import com.ixretia.wasp.mgmt.AdminServiceImpl;
import com.ixretia.wasp.mgmt.preferences.PreferencesHelper;
import com.ixretia.wasp.mgmt.preferences.security.SecurityProviders;

import org.ixretia.wasp.admin.AdminServiceException;

public class WaspSecProvidersTable extends SnmpTable implements WaspSecProvidersTableMBean
{

   public WaspSecProvidersTable(final OIDTreeNode root, final String oid,
      final Object[] args) {
      super(root, oid);
      // Passes 10000 to the base table as its update interval.
      this.setUpdateInterval(10000);
   }

   /**
    * Order matters here: the base update runs first, then deleteAllRows drops every old row before
    * addRows inserts fresh ones, so providers removed from the configuration vanish from the
    * table.
    */
   public void update(final SnmpPdu pdu, final SnmpOID currentOID) {
      super.update(pdu, currentOID);

      this.deleteAllRows();

      this.addRows();
   }

   /**
    * Returns without adding rows when the bean or its provider array is null, or when
    * AdminServiceException is thrown; since update has just deleted every row, the table is then
    * empty.
    */
   private void addRows() {
      SecurityProviders preferences;
      SecurityModuleConfig.SecurityProvider[] providers;

      try
      {
         preferences = (SecurityProviders)(PreferencesHelper.getPreferenceBeanByName(AdminServiceImpl.getApiInstance(), "SecurityProviders"));
         if (preferences == null)
         {
            return;
         }

         providers = preferences.getSecurityProviders();
         if (providers == null)
         {
            return;
         }
      } catch (final AdminServiceException e)
      {
         return;
      }

      int i = 0;
      // Null names or class names are published as empty strings, and row indexes start at 1, so
      // the provider at array position 0 becomes row 1.
      for (i = 0; i < providers.length; i ++) {
         String	name = providers[i].getProviderName();
         if (null == name) {
            name = "";
         }
         String	className = providers[i].getProviderClass();
         if (null == className) {
            className = "";
         }
         final WaspSecProvidersEntry rw = new WaspSecProvidersEntry(this, new SnmpUInt(i+1), name, className);
         rw.addRow();
      }
   }

   /**
    * Gives the library a blank entry of the right type, which it then fills through
    * WaspSecProvidersEntry.set.
    */
   public SnmpTableEntry newEntryInstance() {
      return new WaspSecProvidersEntry(this);
   }

   /**
    * Each getter locks the given entry while reading, and the cast throws ClassCastException if a
    * row of another table is passed.
    */
   public SnmpUInt getWaspSecProvidersIndex(final SnmpTableEntry waspSecProvidersEntry) {
      synchronized (waspSecProvidersEntry)
      {
         final WaspSecProvidersEntry entry = (WaspSecProvidersEntry)waspSecProvidersEntry;
         return entry._waspSecProvidersIndex;
      }
   }

   public String getWaspSecProviderName(final SnmpTableEntry waspSecProvidersEntry) {
      synchronized (waspSecProvidersEntry)
      {
         final WaspSecProvidersEntry entry = (WaspSecProvidersEntry)waspSecProvidersEntry;
         return entry._waspSecProviderName;
      }
   }

   public String getWaspSecProviderClass(final SnmpTableEntry waspSecProvidersEntry) {
      synchronized (waspSecProvidersEntry)
      {
         final WaspSecProvidersEntry entry = (WaspSecProvidersEntry)waspSecProvidersEntry;
         return entry._waspSecProviderClass;
      }
   }

}
