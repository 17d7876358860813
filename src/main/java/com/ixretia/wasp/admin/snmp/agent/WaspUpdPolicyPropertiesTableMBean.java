/*
 * Declares the per-row read methods for the index, name and value columns, which the table class
 * implements; each method takes the row entry to read from.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpTableMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

/**
 * This interface must be implemented by the SNMP table implementation.
 */
 
 public interface WaspUpdPolicyPropertiesTableMBean extends SnmpTableMBean
 {
  public String getWaspUpdPolicyPropertyName(SnmpTableEntry rowSel);
  public String getWaspUpdPolicyPropertyValue(SnmpTableEntry rowSel);
  public SnmpUInt getWaspUpdPolicyPropertiesIndex(SnmpTableEntry rowSel);
 }
