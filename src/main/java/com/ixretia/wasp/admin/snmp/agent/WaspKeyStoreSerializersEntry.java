/*
 * Holds one row of the key store serializer table: an unsigned index plus a serializer name and
 * class string, defaulting to a new SnmpUInt and empty strings. Rows are built filled through the
 * four-argument constructor. They can also be built blank through the one-argument constructor,
 * then filled column by column with set(). The OID suffix is derived from the index alone.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpDataType;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;

/*
 * The class encapsulating a row of WaspKeyStoreSerializersTable
 * and storing a value for each column
 */

public class WaspKeyStoreSerializersEntry extends SnmpTableEntry
{

	protected SnmpUInt _waspKeyStoreSerializersIndex = new SnmpUInt();
	protected String _waspKeyStoreSerializerName = "";
	protected String _waspKeyStoreSerializerClass = "";

	public WaspKeyStoreSerializersEntry( SnmpTable table )
	{
		super( table );
	}

	public WaspKeyStoreSerializersEntry( SnmpTable table, SnmpUInt waspKeyStoreSerializersIndex, String waspKeyStoreSerializerName, String waspKeyStoreSerializerClass )
	{
		super( table );

		_waspKeyStoreSerializersIndex = waspKeyStoreSerializersIndex;
		_waspKeyStoreSerializerName = waspKeyStoreSerializerName;
		_waspKeyStoreSerializerClass = waspKeyStoreSerializerClass;
	}

	public String getIndexSuffix()
	{
		// Computed on a call that finds _suffix empty and then reused, so it keeps the index held
		// at that first call; index 1 gives "." plus getIndexString("1", false).
		if ( _suffix.length() == 0 )
		{
			_suffix = "." + SnmpTableEntry.getIndexString( "" + _waspKeyStoreSerializersIndex, false );
		}
		return _suffix;
	}

	public void set( int col, SnmpDataType value )
	{
		// Columns follow constructor order (0 index, 1 name, 2 class) and other numbers are
		// ignored; column 0 must hold an SnmpUInt or the cast throws ClassCastException, and a
		// null value for columns 1 or 2 throws NullPointerException.
		switch ( col )
		{
			case 0: //   waspKeyStoreSerializersIndex
				_waspKeyStoreSerializersIndex = ( SnmpUInt )( value );
				break;
			case 1: //   waspKeyStoreSerializerName
				_waspKeyStoreSerializerName = value.toString();
				break;
			case 2: //   waspKeyStoreSerializerClass
				_waspKeyStoreSerializerClass = value.toString();
				break;

		}
	}
}
