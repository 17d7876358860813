/*
 * Declares the per-row column getters that the security-properties SNMP table exposes as an MBean,
 * each taking a row entry and returning that row's index, name or value.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpTableMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

public interface WaspSecPropertiesTableMBean extends SnmpTableMBean
{

   /**
    * Get the WaspSecPropertyName variable.
    */
   public String getWaspSecPropertyName(final SnmpTableEntry waspSecPropertiesEntry);

   /**
    * Get the WaspSecPropertyValue variable.
    */
   public String getWaspSecPropertyValue(final SnmpTableEntry waspSecPropertiesEntry);

   /**
    * Get the WaspSecPropertiesIndex variable.
    */
   public SnmpUInt getWaspSecPropertiesIndex(final SnmpTableEntry waspSecPropertiesEntry);
}
