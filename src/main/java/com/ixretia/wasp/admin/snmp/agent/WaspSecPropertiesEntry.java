/*
 * Represents one row of the security-properties SNMP table, made of an unsigned index, a property
 * name and a property value. The owning table fills a row in one step through the four-argument
 * constructor. The SNMP library instead creates a blank row with the one-argument constructor and
 * then fills it column by column through set. The row's OID suffix is derived from the index and
 * cached on first use.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpDataType;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;

public class WaspSecPropertiesEntry extends SnmpTableEntry
{

   protected SnmpUInt _waspSecPropertiesIndex = new SnmpUInt();

   protected String _waspSecPropertyName = "";

   protected String _waspSecPropertyValue = "";

   public WaspSecPropertiesEntry(final SnmpTable table)
   {
      super(table);
   }

   public WaspSecPropertiesEntry(final SnmpTable table, final SnmpUInt waspSecPropertiesIndex, final String waspSecPropertyName, final String waspSecPropertyValue)
   {
      super(table);

      _waspSecPropertiesIndex = waspSecPropertiesIndex;
      _waspSecPropertyName = waspSecPropertyName;
      _waspSecPropertyValue = waspSecPropertyValue;
   }

   /**
    * Builds the suffix once as a dot followed by the library's index string for the index's text
    * form, then caches it in _suffix. A later change to the index through set does not alter a
    * suffix that is already cached.
    */
   public String getIndexSuffix()
   {
      if (_suffix.length() == 0)
      {
         _suffix = "." +
            SnmpTableEntry.getIndexString(_waspSecPropertiesIndex + "", false);
      }
      return _suffix;
   }

   /**
    * Column positions 0, 1 and 2 map to index, name and value, and any other position is ignored;
    * position 0 throws ClassCastException unless the value is an SnmpUInt.
    */
   public void set(final int index, final SnmpDataType value)
   {
      switch (index)
      {
         case 0:
            _waspSecPropertiesIndex = (SnmpUInt)value;
            break;
         case 1:
            _waspSecPropertyName = value.toString();
            break;
         case 2:
            _waspSecPropertyValue = value.toString();
            break;
      }
   }

};
