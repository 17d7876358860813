/*
 * Declares the column getters the access-controller properties table exposes under the SNMP table
 * MBean contract, each taking a row entry and returning its name, value or index.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpTableMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

/*
 * Tabular Data API
 */

public interface WaspAccessCtrlPropertiesTableMBean extends SnmpTableMBean
{
	public String getWaspAccessCtrlPropertyName( SnmpTableEntry waspAccessCtrlPropertiesEntry );

	public String getWaspAccessCtrlPropertyValue( SnmpTableEntry waspAccessCtrlPropertiesEntry );

	public SnmpUInt getWaspAccessCtrlPropertiesIndex( SnmpTableEntry waspAccessCtrlPropertiesEntry );

}
