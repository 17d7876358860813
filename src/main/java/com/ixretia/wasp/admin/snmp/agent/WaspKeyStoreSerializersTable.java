/*
 * Publishes the property serializers from the security persistent-store init parameters as an SNMP
 * table, one row per serializer. Each update call is a full rebuild: it removes every row, then
 * addRows reads the "SecurityPStoreInitParams" preference bean and adds a
 * WaspKeyStoreSerializersEntry for each serializer. The accessor methods cast the given entry and
 * read its name, provider class or index while holding the entry's lock.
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
import com.ixretia.wasp.mgmt.preferences.security.PStoreInitParams;

import org.ixretia.wasp.admin.AdminServiceException;

public class WaspKeyStoreSerializersTable extends SnmpTable
    implements WaspKeyStoreSerializersTableMBean {

  /**
   * No rows are added here, so the table stays empty until the first update call fills it. The obj
   * argument is not used.
   */
  public WaspKeyStoreSerializersTable(OIDTreeNode root, String tableName,
                                      Object[] obj) {
    super(root,tableName);
    setUpdateInterval(10000);
  }

  public void update(SnmpPdu varBindEx, SnmpOID oOID) {
    super.update(varBindEx,oOID);

    // Clearing first makes each update a full rebuild, so serializers removed from the
    // configuration disappear. If addRows then returns early, the table is left empty.
    deleteAllRows();

    addRows();
  }

  /**
   * Any missing link ends the method without adding rows: no bean, no init params or no serializer
   * array. An AdminServiceException ends it the same way.
   */
  private void addRows() {
    SecurityModuleConfig.PropertySerializer [] serializers = null;
    try {
      Object obj = PreferencesHelper.getPreferenceBeanByName(AdminServiceImpl.getApiInstance(),
                                  "SecurityPStoreInitParams");

      if(obj == null){
        return;
      }

      SecurityModuleConfig.PStoreInitParams params = ((PStoreInitParams)obj).getPStoreInitParams();

      if (params == null) {
        return;
      }

      serializers = params.getPropertySerializers();

      if (serializers == null) {
        return;
      }

    }
    catch(AdminServiceException ex){
      return;
    }

    // Row indexes are 1-based array positions, so three serializers get rows 1, 2 and 3. A null
    // name or provider class is shown as an empty string.
    for (int i = 0; i < serializers.length; i++) {
      String serializerName = serializers[i].getSerializerName();
      if (serializerName == null) {
        serializerName = "";
      }
      String providerClass = serializers[i].getProviderClass();
      if (providerClass == null) {
        providerClass = "";
      }
      WaspKeyStoreSerializersEntry waspKeyStoreSerializers = new WaspKeyStoreSerializersEntry(this,
          new SnmpUInt(i + 1),
          serializerName,
          providerClass);
      waspKeyStoreSerializers.addRow();
    }
  }

  public SnmpTableEntry newEntryInstance() {
    return new WaspKeyStoreSerializersEntry(this);
  }

  public SnmpUInt getWaspKeyStoreSerializersIndex(SnmpTableEntry waspKeyStoreSerializersEntry) {
    synchronized(waspKeyStoreSerializersEntry) {
      WaspKeyStoreSerializersEntry waspKeyStoreSerializers = (WaspKeyStoreSerializersEntry)waspKeyStoreSerializersEntry;
      return waspKeyStoreSerializers._waspKeyStoreSerializersIndex;
    }
  }

  public String getWaspKeyStoreSerializerName(SnmpTableEntry waspKeyStoreSerializersEntry) {
    synchronized(waspKeyStoreSerializersEntry) {
      WaspKeyStoreSerializersEntry waspKeyStoreSerializers = (WaspKeyStoreSerializersEntry)waspKeyStoreSerializersEntry;
      return waspKeyStoreSerializers._waspKeyStoreSerializerName;
    }
  }

  public String getWaspKeyStoreSerializerClass(SnmpTableEntry waspKeyStoreSerializersEntry) {
    synchronized(waspKeyStoreSerializersEntry) {
      WaspKeyStoreSerializersEntry waspKeyStoreSerializers = (WaspKeyStoreSerializersEntry)waspKeyStoreSerializersEntry;
      return waspKeyStoreSerializers._waspKeyStoreSerializerClass;
    }
  }

}
