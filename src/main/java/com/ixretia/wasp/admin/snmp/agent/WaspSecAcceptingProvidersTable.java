/*
 * Exposes the accepting security providers from the "SecurityProviders" preference bean as an SNMP
 * table, one row per provider name. Rows are created only by update, which removes all rows and
 * then lets addRows load the bean and add a WaspSecAcceptingProvidersEntry for each provider. The
 * two accessors read an entry's index and provider while synchronized on it.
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
import com.ixretia.wasp.mgmt.preferences.security.SecurityProviders;

import org.ixretia.wasp.admin.AdminServiceException;

public class WaspSecAcceptingProvidersTable extends SnmpTable
    implements WaspSecAcceptingProvidersTableMBean {

  /**
   * No rows are added here, so the table is empty until update runs. The obj array is ignored.
   */
  public WaspSecAcceptingProvidersTable(OIDTreeNode root, String tableName,
                                        Object[] obj) {
    super(root,tableName);
    setUpdateInterval(10000);
  }

  public void update(SnmpPdu varBindEx, SnmpOID oOID) {
    super.update(varBindEx,oOID);

    deleteAllRows();

    addRows();
  }

  private void addRows() {

    // A missing bean, a null provider list or an AdminServiceException ends the method early.
    // Because update has already cleared the rows, the table then shows nothing.
    String[] providers = null;
    try {

      Object obj = PreferencesHelper.getPreferenceBeanByName(AdminServiceImpl.getApiInstance(),
                                                             "SecurityProviders");
      if(obj == null){
        return;
      }

      providers = ((SecurityProviders)obj).getAcceptingSecurityProviders();

      if (providers == null) {
        return;
      }
    } catch(AdminServiceException ex){
      return;
    }

    // The row index is the position plus one, so the first provider is row 1. A null provider name
    // becomes an empty string.
    for (int i = 0; i < providers.length; i++) {
      String provider = providers[i];
      if (provider == null) {
        provider = "";
      }
      WaspSecAcceptingProvidersEntry waspSecAcceptingProviders = new WaspSecAcceptingProvidersEntry(this,
          new SnmpUInt(i + 1),
          provider);
      waspSecAcceptingProviders.addRow();
    }
  }

  public SnmpTableEntry newEntryInstance() {
    return new WaspSecAcceptingProvidersEntry(this);
  }

  public SnmpUInt getWaspSecAcceptingProvidersIndex(SnmpTableEntry waspSecAcceptingProvidersEntry) {
    synchronized(waspSecAcceptingProvidersEntry) {
      WaspSecAcceptingProvidersEntry waspSecAcceptingProviders = (WaspSecAcceptingProvidersEntry)waspSecAcceptingProvidersEntry;
      return waspSecAcceptingProviders._waspSecAcceptingProvidersIndex;
    }
  }

  public String getWaspSecAcceptingProvider(SnmpTableEntry waspSecAcceptingProvidersEntry) {
    synchronized(waspSecAcceptingProvidersEntry) {
      WaspSecAcceptingProvidersEntry waspSecAcceptingProviders = (WaspSecAcceptingProvidersEntry)waspSecAcceptingProvidersEntry;
      return waspSecAcceptingProviders._waspSecAcceptingProvider;
    }
  }
}
