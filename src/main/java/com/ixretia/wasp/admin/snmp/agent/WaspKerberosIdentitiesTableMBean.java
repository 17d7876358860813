/*
 * Declares the getters the Kerberos identities table exposes under the SNMP table MBean contract,
 * each taking a row entry and returning its URI, identity or index.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpTableMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

/*
 * Tabular Data API
 */

public interface WaspKerberosIdentitiesTableMBean extends SnmpTableMBean
{
	public String getWaspKerberosIdentityUri( SnmpTableEntry waspKerberosIdentitiesEntry );

	public String getWaspKerberosIdentity( SnmpTableEntry waspKerberosIdentitiesEntry );

	public SnmpUInt getWaspKerberosIdentitiesIndex( SnmpTableEntry waspKerberosIdentitiesEntry );

}
