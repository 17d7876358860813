/*
 * Represents one row of the services SNMP table. The row has an unsigned index plus nine columns:
 * path, URL, class, a numeric state with its text form, the accepting and initiating providers,
 * and an auth-required number. A row is either filled whole through the long constructor or
 * created blank and filled column by column through set. Its OID suffix comes from the index alone
 * and is cached on first use.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpDataType;
import com.ireasoning.protocol.snmp.SnmpInt;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;

public class WaspServicesEntry extends SnmpTableEntry
{

   protected SnmpUInt _waspServicesIndex = new SnmpUInt();

   protected String _waspServicePath = "";

   protected String _waspServiceUrl = "";

   protected String _waspServiceClass = "";

   /**
    * A state code held as a plain int; the column is set from an SnmpInt and is 0 until assigned.
    */
   protected int _waspServiceState = 0;

   protected String _waspServiceStateString = "";

   protected String _waspServiceAcceptingProviders = "";

   protected String _waspServiceInitiatingProvider = "";

   /**
    * Held as a plain int; the column is set from an SnmpInt and is 0 until assigned.
    */
   protected int _waspServiceAuthRequired = 0;

   public WaspServicesEntry(final SnmpTable table)
   {
      super(table);
   }

   public WaspServicesEntry(final SnmpTable table, final SnmpUInt waspServicesIndex, final String waspServicePath, final String waspServiceUrl, final String waspServiceClass, final int waspServiceState, final String waspServiceStateString, final String waspServiceAcceptingProviders, final String waspServiceInitiatingProvider, final int waspServiceAuthRequired)
   {
      super(table);

      _waspServicesIndex = waspServicesIndex;
      _waspServicePath = waspServicePath;
      _waspServiceUrl = waspServiceUrl;
      _waspServiceClass = waspServiceClass;
      _waspServiceState = waspServiceState;
      _waspServiceStateString = waspServiceStateString;
      _waspServiceAcceptingProviders = waspServiceAcceptingProviders;
      _waspServiceInitiatingProvider = waspServiceInitiatingProvider;
      _waspServiceAuthRequired = waspServiceAuthRequired;
   }

   /**
    * Builds the suffix once from the index as a dot plus the library's index string, and reuses
    * the cached _suffix afterwards, even if set later replaces the index.
    */
   public String getIndexSuffix()
   {
      if (_suffix.length() == 0)
      {
         _suffix = "." +
            SnmpTableEntry.getIndexString(_waspServicesIndex + "", false);
      }
      return _suffix;
   }

   /**
    * Positions 0 to 8 follow the constructor's column order and other positions are ignored.
    * Positions 4 and 8 unwrap an SnmpInt into an int, position 0 expects an SnmpUInt, and the rest
    * take the value's text; a value of the wrong type throws ClassCastException.
    */
   public void set(final int index, final SnmpDataType value)
   {
      switch (index)
      {
         case 0:
            _waspServicesIndex = (SnmpUInt)value;
            break;
         case 1:
            _waspServicePath = value.toString();
            break;
         case 2:
            _waspServiceUrl = value.toString();
            break;
         case 3:
            _waspServiceClass = value.toString();
            break;
         case 4:
            _waspServiceState = ((SnmpInt)value).getValue();
            break;
         case 5:
            _waspServiceStateString = value.toString();
            break;
         case 6:
            _waspServiceAcceptingProviders = value.toString();
            break;
         case 7:
            _waspServiceInitiatingProvider = value.toString();
            break;
         case 8:
            _waspServiceAuthRequired = ((SnmpInt)value).getValue();
            break;
      }
   }

};
