/*
 * Exposes the configured Kerberos service identities as SNMP table rows. Each update() runs the
 * base-class handling, then clears the table and rebuilds it from the "SecurityKerberosProvider"
 * preference bean, one row per identity with its URI and identity string. The getters return one
 * column of a row, read under that row's monitor.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpOID;
import com.ireasoning.protocol.snmp.SnmpPdu;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;
import com.ixretia.wasp.mgmt.AdminServiceImpl;
import com.ixretia.wasp.mgmt.preferences.PreferencesHelper;

import org.garnetor.wasp.security.kerberos.KerberosConfig;
import org.ixretia.wasp.admin.AdminServiceException;

/*
 * The class for managing rows of WaspKerberosIdentitiesEntry. (tabular data)
 */

public class WaspKerberosIdentitiesTable extends SnmpTable implements WaspKerberosIdentitiesTableMBean
{
	public WaspKerberosIdentitiesTable( OIDTreeNode root, String name, Object[] param )
	{
		super( root, name );
		// The param argument is ignored; 10000 is given to the base class as the update interval.
		setUpdateInterval( 10000 );
	}

	public void update( SnmpPdu pdu, SnmpOID currentOID )
	{
		super.update( pdu, currentOID );

		// Deleting first means a failed or empty lookup leaves no rows at all, not rows from an
		// earlier pass.
		deleteAllRows();

		addRows();

	}

	private void addRows()
	{
		Object obj;
		KerberosConfig.IdentityPreference[] prefs;
		try
		{
			// A null bean, a null identity array or an AdminServiceException ends the rebuild with
			// no rows; a bean that is not a KerberosConfig throws an uncaught ClassCastException.
			obj =
				PreferencesHelper.getPreferenceBeanByName(
					AdminServiceImpl.getApiInstance(),
					"SecurityKerberosProvider" );
			if( obj == null )
			{
				return;
			}
			prefs = ( ( KerberosConfig )( obj ) ).getServiceIdentities();
			if( prefs == null )
			{
				return;
			}
		}
		catch( AdminServiceException e )
		{
			return;
		}
		for( int i = 0; i < prefs.length; i++ )
		{
			String uri = prefs[i].getUri();
			if( uri == null )
			{
				uri = "";
			}
			String identity = prefs[i].getIdentity();
			if( identity == null )
			{
				identity = "";
			}
			// Rows are numbered by array position plus one, so two service identities become rows
			// 1 and 2, with null URIs or identities stored as empty strings.
			SnmpTableEntry row = new WaspKerberosIdentitiesEntry( this, new SnmpUInt( i + 1 ), uri, identity );
			row.addRow();
		}
	}

	public SnmpTableEntry newEntryInstance()
	{
		return new WaspKerberosIdentitiesEntry( this );
	}

	public SnmpUInt getWaspKerberosIdentitiesIndex( SnmpTableEntry waspKerberosIdentitiesEntry )
	{
		// The cast inside the lock throws ClassCastException for an entry of another class.
		synchronized ( waspKerberosIdentitiesEntry )
		{
			WaspKerberosIdentitiesEntry row = ( WaspKerberosIdentitiesEntry )( waspKerberosIdentitiesEntry );
			return row._waspKerberosIdentitiesIndex;
		}
	}

	public String getWaspKerberosIdentityUri( SnmpTableEntry waspKerberosIdentitiesEntry )
	{
		synchronized ( waspKerberosIdentitiesEntry )
		{
			WaspKerberosIdentitiesEntry row = ( WaspKerberosIdentitiesEntry )( waspKerberosIdentitiesEntry );
			return row._waspKerberosIdentityUri;
		}
	}

	public String getWaspKerberosIdentity( SnmpTableEntry waspKerberosIdentitiesEntry )
	{
		synchronized ( waspKerberosIdentitiesEntry )
		{
			WaspKerberosIdentitiesEntry row = ( WaspKerberosIdentitiesEntry )( waspKerberosIdentitiesEntry );
			return row._waspKerberosIdentity;
		}
	}

}
