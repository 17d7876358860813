/*
 * Declares one accessor per column of the packages table: eight strings and the SnmpUInt index.
 * Each reads the value from the row entry passed in, and the table class implements them by
 * reading that entry's fields.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpTableMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

public interface WaspPackagesTableMBean extends SnmpTableMBean {
  public String getWaspPackageName(SnmpTableEntry waspPackagesEntry);
  public String getWaspPackageTargetNamespace(SnmpTableEntry waspPackagesEntry);
  public String getWaspPackageContext(SnmpTableEntry waspPackagesEntry);
  public String getWaspPackageVersion(SnmpTableEntry waspPackagesEntry);
  public String getWaspPackageTimestamp(SnmpTableEntry waspPackagesEntry);
  public String getWaspPackageDocUrl(SnmpTableEntry waspPackagesEntry);
  public String getWaspPackageDisplayName(SnmpTableEntry waspPackagesEntry);
  public String getWaspPackageDescription(SnmpTableEntry waspPackagesEntry);
  public SnmpUInt getWaspPackagesIndex(SnmpTableEntry waspPackagesEntry);
}
