/*
 * Declares the getters the JMS destinations table exposes under the SNMP table MBean contract.
 * Each getter serves one column, taking a row entry and returning that row's index or one of its
 * five text fields.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpTableMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

/*
 * Tabular Data API
 */

public interface WaspJmsDestinationsTableMBean extends SnmpTableMBean
{
	public String getWaspJmsDestinationName( SnmpTableEntry waspJmsDestinationsEntry );

	public String getWaspJmsDestinationFactory( SnmpTableEntry waspJmsDestinationsEntry );

	public String getWaspJmsDestinationType( SnmpTableEntry waspJmsDestinationsEntry );

	public String getWaspJmsDestinationUser( SnmpTableEntry waspJmsDestinationsEntry );

	public String getWaspJmsDestinationDurableId( SnmpTableEntry waspJmsDestinationsEntry );

	public SnmpUInt getWaspJmsDestinationsIndex( SnmpTableEntry waspJmsDestinationsEntry );

}
