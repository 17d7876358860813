/*
 * Holds one row of the token-handler table: an unsigned index and one handler string. The row is
 * filled by the three-argument constructor or column by column through set.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpDataType;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;

/**
 * This class contains the data for one row in the SNMP table.
 */
 
 public class WaspWsSecTokenHandlersEntry extends SnmpTableEntry
 {
  protected SnmpUInt _waspWsSecTokenHandlersIndex = new SnmpUInt();
  protected String _waspWsSecTokenHandler           = "";

  public WaspWsSecTokenHandlersEntry(SnmpTable table)
  {
   super(table);
  }
  public WaspWsSecTokenHandlersEntry(SnmpTable table, SnmpUInt     waspWsSecTokenHandlersIndex, String     waspWsSecTokenHandler)
  {
   super(table);
   _waspWsSecTokenHandlersIndex = waspWsSecTokenHandlersIndex;
   _waspWsSecTokenHandler = waspWsSecTokenHandler;
  }

  /**
   * The suffix is derived from the index's string form once, while _suffix is empty, and is then
   * reused on every later call.
   */
  public String getIndexSuffix()
  {
   if (_suffix.length() == 0)
   { // cache the suffix string
    _suffix = "." + getIndexString(_waspWsSecTokenHandlersIndex + "", false);
   }
   return _suffix;
  }

  /**
   * Column 0 needs an SnmpUInt or the cast throws; column 1 stores the value's string form, and
   * other columns are ignored.
   */
  public void set(int column, SnmpDataType value)
  {
   switch (column)
   {
    case 0:
     _waspWsSecTokenHandlersIndex = (SnmpUInt) value;
     break;
    case 1:
     _waspWsSecTokenHandler = value.toString();
     break;
    default:
     break;
   }
  }
 }
