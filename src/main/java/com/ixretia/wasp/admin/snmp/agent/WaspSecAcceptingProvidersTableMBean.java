/*
 * Declares the two per-row accessors of the accepting security providers table: the provider
 * string and the row's SnmpUInt index.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpTableMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

public interface WaspSecAcceptingProvidersTableMBean extends SnmpTableMBean {
  public String getWaspSecAcceptingProvider(SnmpTableEntry waspSecAcceptingProvidersEntry);
  public SnmpUInt getWaspSecAcceptingProvidersIndex(SnmpTableEntry waspSecAcceptingProvidersEntry);
}
