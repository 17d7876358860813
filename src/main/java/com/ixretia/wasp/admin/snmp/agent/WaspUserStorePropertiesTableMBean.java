/*
 * Declares the per-row getters for the index, name and value columns that the user-store table
 * implements; each getter is given the row entry to read.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpTableMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

/**
 * This interface must be implemented by the SNMP table implementation.
 */
 
 public interface WaspUserStorePropertiesTableMBean extends SnmpTableMBean
 {
  public String getWaspUserStorePropertyName(SnmpTableEntry rowSel);
  public String getWaspUserStorePropertyValue(SnmpTableEntry rowSel);
  public SnmpUInt getWaspUserStorePropertiesIndex(SnmpTableEntry rowSel);
 }
