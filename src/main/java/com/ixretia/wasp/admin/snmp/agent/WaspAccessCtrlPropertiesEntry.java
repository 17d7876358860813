/*
 * Holds one row of the access-controller property table: an unsigned index plus a name string and
 * a value string. They default to a new SnmpUInt and empty strings. The table fills rows through
 * the four-argument constructor, while the one-argument constructor and set() give a blank row
 * whose columns are assigned by number. The row's OID suffix comes from the index alone.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpDataType;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;

/*
 * The class encapsulating a row of WaspAccessCtrlPropertiesTable
 * and storing a value for each column
 */

public class WaspAccessCtrlPropertiesEntry extends SnmpTableEntry
{

	protected SnmpUInt _waspAccessCtrlPropertiesIndex = new SnmpUInt();
	protected String _waspAccessCtrlPropertyName = "";
	protected String _waspAccessCtrlPropertyValue = "";

	public WaspAccessCtrlPropertiesEntry( SnmpTable table )
	{
		super( table );
	}

	public WaspAccessCtrlPropertiesEntry( SnmpTable table, SnmpUInt waspAccessCtrlPropertiesIndex, String waspAccessCtrlPropertyName, String waspAccessCtrlPropertyValue )
	{
		super( table );

		_waspAccessCtrlPropertiesIndex = waspAccessCtrlPropertiesIndex;
		_waspAccessCtrlPropertyName = waspAccessCtrlPropertyName;
		_waspAccessCtrlPropertyValue = waspAccessCtrlPropertyValue;
	}

	public String getIndexSuffix()
	{
		// The suffix is built only while _suffix is empty and is reused afterwards, so it reflects
		// the index held at the first call; index 3 gives "." followed by getIndexString("3",
		// false).
		if ( _suffix.length() == 0 )
		{
			_suffix = "." + SnmpTableEntry.getIndexString( "" + _waspAccessCtrlPropertiesIndex, false );
		}
		return _suffix;
	}

	public void set( int col, SnmpDataType value )
	{
		// Columns follow constructor order (0 index, 1 name, 2 value) and any other number is
		// ignored; column 0 must hold an SnmpUInt or the cast throws ClassCastException, and a
		// null value for columns 1 or 2 throws NullPointerException.
		switch ( col )
		{
			case 0: //   waspAccessCtrlPropertiesIndex
				_waspAccessCtrlPropertiesIndex = ( SnmpUInt )( value );
				break;
			case 1: //   waspAccessCtrlPropertyName
				_waspAccessCtrlPropertyName = value.toString();
				break;
			case 2: //   waspAccessCtrlPropertyValue
				_waspAccessCtrlPropertyValue = value.toString();
				break;

		}
	}
}
