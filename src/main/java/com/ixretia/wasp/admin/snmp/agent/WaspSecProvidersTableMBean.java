/*
 * Declares the per-row column getters that the security-providers SNMP table exposes as an MBean,
 * each taking a row entry and returning its index, provider name or provider class.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpTableMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

public interface WaspSecProvidersTableMBean extends SnmpTableMBean
{

   /**
    * Get the WaspSecProviderName variable.
    */
   public String getWaspSecProviderName(final SnmpTableEntry waspSecProvidersEntry);

   /**
    * Get the WaspSecProviderClass variable.
    */
   public String getWaspSecProviderClass(final SnmpTableEntry waspSecProvidersEntry);

   /**
    * Get the WaspSecProvidersIndex variable.
    */
   public SnmpUInt getWaspSecProvidersIndex(final SnmpTableEntry waspSecProvidersEntry);
}
