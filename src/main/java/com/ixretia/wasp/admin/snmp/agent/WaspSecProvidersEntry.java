/*
 * Represents one row of the security-providers SNMP table, made of an unsigned index, a provider
 * name and a provider class name. The owning table fills a row in one step through the
 * four-argument constructor. The SNMP library instead creates a blank row and then fills its
 * columns through set. The OID suffix comes from the index and is cached on first use.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpDataType;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;

public class WaspSecProvidersEntry extends SnmpTableEntry
{

   protected SnmpUInt _waspSecProvidersIndex = new SnmpUInt();

   protected String _waspSecProviderName = "";

   protected String _waspSecProviderClass = "";

   public WaspSecProvidersEntry(final SnmpTable table)
   {
      super(table);
   }

   public WaspSecProvidersEntry(final SnmpTable table, final SnmpUInt waspSecProvidersIndex, final String waspSecProviderName, final String waspSecProviderClass)
   {
      super(table);

      _waspSecProvidersIndex = waspSecProvidersIndex;
      _waspSecProviderName = waspSecProviderName;
      _waspSecProviderClass = waspSecProviderClass;
   }

   /**
    * Computes the suffix as a dot plus the library's index string for the index, only while
    * _suffix is still empty, so an index changed later through set leaves the cached suffix as it
    * was.
    */
   public String getIndexSuffix()
   {
      if (_suffix.length() == 0)
      {
         _suffix = "." +
            SnmpTableEntry.getIndexString(_waspSecProvidersIndex + "", false);
      }
      return _suffix;
   }

   /**
    * Positions 0, 1 and 2 set index, name and class, and other positions are ignored; position 0
    * throws ClassCastException unless given an SnmpUInt.
    */
   public void set(final int index, final SnmpDataType value)
   {
      switch (index)
      {
         case 0:
            _waspSecProvidersIndex = (SnmpUInt)value;
            break;
         case 1:
            _waspSecProviderName = value.toString();
            break;
         case 2:
            _waspSecProviderClass = value.toString();
            break;
      }
   }

}
