/*
 * Holds one row of the updateable-policy property table: an unsigned index plus a name string and
 * a value string. The row is filled either all at once by the four-argument constructor or one
 * column at a time through set.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpDataType;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;

/**
 * This class contains the data for one row in the SNMP table.
 */
 
 public class WaspUpdPolicyPropertiesEntry extends SnmpTableEntry
 {
  protected SnmpUInt _waspUpdPolicyPropertiesIndex = new SnmpUInt();
  protected String _waspUpdPolicyPropertyName        = "";
  protected String _waspUpdPolicyPropertyValue       = "";

  public WaspUpdPolicyPropertiesEntry(SnmpTable table)
  {
   super(table);
  }
  public WaspUpdPolicyPropertiesEntry(SnmpTable table, SnmpUInt     waspUpdPolicyPropertiesIndex, String     waspUpdPolicyPropertyName, String     waspUpdPolicyPropertyValue)
  {
   super(table);
   _waspUpdPolicyPropertiesIndex = waspUpdPolicyPropertiesIndex;
   _waspUpdPolicyPropertyName = waspUpdPolicyPropertyName;
   _waspUpdPolicyPropertyValue = waspUpdPolicyPropertyValue;
  }

  /**
   * Builds the suffix from the index's string form on the first call, while the inherited _suffix
   * is still empty; every later call returns that stored string.
   */
  public String getIndexSuffix()
  {
   if (_suffix.length() == 0)
   { // cache the suffix string
    _suffix = "." + getIndexString(_waspUpdPolicyPropertiesIndex + "", false);
   }
   return _suffix;
  }

  /**
   * Column 0 must carry an SnmpUInt or the cast throws ClassCastException. Columns 1 and 2 store
   * the value's string form, and any other column number is ignored.
   */
  public void set(int column, SnmpDataType value)
  {
   switch (column)
   {
    case 0:
     _waspUpdPolicyPropertiesIndex = (SnmpUInt) value;
     break;
    case 1:
     _waspUpdPolicyPropertyName = value.toString();
     break;
    case 2:
     _waspUpdPolicyPropertyValue = value.toString();
     break;
    default:
     break;
   }
  }
 }
