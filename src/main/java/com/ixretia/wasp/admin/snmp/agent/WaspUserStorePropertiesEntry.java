/*
 * Holds one row of the user-store property table: an unsigned index plus a name string and a value
 * string. The row is filled either by the four-argument constructor or column by column through
 * set.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpDataType;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;

/**
 * This class contains the data for one row in the SNMP table.
 */
 
 public class WaspUserStorePropertiesEntry extends SnmpTableEntry
 {
  protected SnmpUInt _waspUserStorePropertiesIndex = new SnmpUInt();
  protected String _waspUserStorePropertyName        = "";
  protected String _waspUserStorePropertyValue       = "";

  public WaspUserStorePropertiesEntry(SnmpTable table)
  {
   super(table);
  }
  public WaspUserStorePropertiesEntry(SnmpTable table, SnmpUInt     waspUserStorePropertiesIndex, String     waspUserStorePropertyName, String     waspUserStorePropertyValue)
  {
   super(table);
   _waspUserStorePropertiesIndex = waspUserStorePropertiesIndex;
   _waspUserStorePropertyName = waspUserStorePropertyName;
   _waspUserStorePropertyValue = waspUserStorePropertyValue;
  }

  /**
   * Computes the suffix from the index's string form only while the inherited _suffix is empty,
   * that is on the first call; every later call returns the stored string.
   */
  public String getIndexSuffix()
  {
   if (_suffix.length() == 0)
   { // cache the suffix string
    _suffix = "." + getIndexString(_waspUserStorePropertiesIndex + "", false);
   }
   return _suffix;
  }

  /**
   * Column 0 expects an SnmpUInt, and any other type makes the cast throw. Columns 1 and 2 keep
   * the value's string form, and unknown column numbers are ignored.
   */
  public void set(int column, SnmpDataType value)
  {
   switch (column)
   {
    case 0:
     _waspUserStorePropertiesIndex = (SnmpUInt) value;
     break;
    case 1:
     _waspUserStorePropertyName = value.toString();
     break;
    case 2:
     _waspUserStorePropertyValue = value.toString();
     break;
    default:
     break;
   }
  }
 }
