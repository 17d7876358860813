/*
 * Holds one row of the Kerberos identity table: an unsigned index, a URI and an identity string,
 * defaulting to a new SnmpUInt and empty strings. The table creates filled rows through the
 * four-argument constructor. The one-argument constructor with set() yields blank rows filled by
 * column number.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpDataType;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;

/*
 * The class encapsulating a row of WaspKerberosIdentitiesTable
 * and storing a value for each column
 */

public class WaspKerberosIdentitiesEntry extends SnmpTableEntry
{

	protected SnmpUInt _waspKerberosIdentitiesIndex = new SnmpUInt();
	protected String _waspKerberosIdentityUri = "";
	protected String _waspKerberosIdentity = "";

	public WaspKerberosIdentitiesEntry( SnmpTable table )
	{
		super( table );
	}

	public WaspKerberosIdentitiesEntry( SnmpTable table, SnmpUInt waspKerberosIdentitiesIndex, String waspKerberosIdentityUri, String waspKerberosIdentity )
	{
		super( table );

		_waspKerberosIdentitiesIndex = waspKerberosIdentitiesIndex;
		_waspKerberosIdentityUri = waspKerberosIdentityUri;
		_waspKerberosIdentity = waspKerberosIdentity;
	}

	public String getIndexSuffix()
	{
		// Built from the index only on a call that finds _suffix empty, and reused after that, so
		// index 5 always yields "." plus getIndexString("5", false).
		if ( _suffix.length() == 0 )
		{
			_suffix = "." + SnmpTableEntry.getIndexString( "" + _waspKerberosIdentitiesIndex, false );
		}
		return _suffix;
	}

	public void set( int col, SnmpDataType value )
	{
		// Column 0 takes an SnmpUInt (any other type throws ClassCastException), 1 the URI and 2
		// the identity; other column numbers are ignored, and a null value for columns 1 or 2
		// throws NullPointerException.
		switch ( col )
		{
			case 0: //   waspKerberosIdentitiesIndex
				_waspKerberosIdentitiesIndex = ( SnmpUInt )( value );
				break;
			case 1: //   waspKerberosIdentityUri
				_waspKerberosIdentityUri = value.toString();
				break;
			case 2: //   waspKerberosIdentity
				_waspKerberosIdentity = value.toString();
				break;

		}
	}
}
