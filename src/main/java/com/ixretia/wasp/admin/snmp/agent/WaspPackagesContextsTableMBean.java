/*
 * Lists the accessors the packages-contexts table offers for each row: the context string and the
 * row's index.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpTableMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

public interface WaspPackagesContextsTableMBean extends SnmpTableMBean {
  public String getWaspPackagesContext(SnmpTableEntry waspPackagesContextsEntry);
  public SnmpUInt getWaspPackagesContextsIndex(SnmpTableEntry waspPackagesContextsEntry);
}
