/*
 * Declares the per-column accessors of the key-store serializers table. Each takes a row entry and
 * returns that row's index, serializer name or provider class.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpTableMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

public interface WaspKeyStoreSerializersTableMBean extends SnmpTableMBean {
  public String getWaspKeyStoreSerializerName(SnmpTableEntry waspKeyStoreSerializersEntry);
  public String getWaspKeyStoreSerializerClass(SnmpTableEntry waspKeyStoreSerializersEntry);
  public SnmpUInt getWaspKeyStoreSerializersIndex(SnmpTableEntry waspKeyStoreSerializersEntry);
}
