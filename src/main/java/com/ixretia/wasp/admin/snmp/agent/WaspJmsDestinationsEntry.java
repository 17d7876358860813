/*
 * Holds one row of the JMS destination table: an unsigned index followed by five strings for
 * destination name, factory, type, user and durable id, each string starting empty. The table
 * builds filled rows with the seven-argument constructor. The one-argument constructor and set()
 * give a blank row whose columns are assigned by number. The row's OID suffix is derived from the
 * index only.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpDataType;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;

/*
 * The class encapsulating a row of WaspJmsDestinationsTable
 * and storing a value for each column
 */

public class WaspJmsDestinationsEntry extends SnmpTableEntry
{

	protected SnmpUInt _waspJmsDestinationsIndex = new SnmpUInt();
	protected String _waspJmsDestinationName = "";
	protected String _waspJmsDestinationFactory = "";
	protected String _waspJmsDestinationType = "";
	protected String _waspJmsDestinationUser = "";
	protected String _waspJmsDestinationDurableId = "";

	public WaspJmsDestinationsEntry( SnmpTable table )
	{
		super( table );
	}

	public WaspJmsDestinationsEntry( SnmpTable table, SnmpUInt waspJmsDestinationsIndex, String waspJmsDestinationName, String waspJmsDestinationFactory, String waspJmsDestinationType, String waspJmsDestinationUser, String waspJmsDestinationDurableId )
	{
		super( table );

		_waspJmsDestinationsIndex = waspJmsDestinationsIndex;
		_waspJmsDestinationName = waspJmsDestinationName;
		_waspJmsDestinationFactory = waspJmsDestinationFactory;
		_waspJmsDestinationType = waspJmsDestinationType;
		_waspJmsDestinationUser = waspJmsDestinationUser;
		_waspJmsDestinationDurableId = waspJmsDestinationDurableId;
	}

	public String getIndexSuffix()
	{
		// Computed once while _suffix is empty and cached, so a later index change through set()
		// leaves it as it was; index 2 yields "." plus getIndexString("2", false).
		if ( _suffix.length() == 0 )
		{
			_suffix = "." + SnmpTableEntry.getIndexString( "" + _waspJmsDestinationsIndex, false );
		}
		return _suffix;
	}

	public void set( int col, SnmpDataType value )
	{
		// Column numbers follow constructor order, 0 for the index through 5 for the durable id,
		// and others are ignored; column 0 must hold an SnmpUInt, and a null value for a string
		// column throws NullPointerException.
		switch ( col )
		{
			case 0: //   waspJmsDestinationsIndex
				_waspJmsDestinationsIndex = ( SnmpUInt )( value );
				break;
			case 1: //   waspJmsDestinationName
				_waspJmsDestinationName = value.toString();
				break;
			case 2: //   waspJmsDestinationFactory
				_waspJmsDestinationFactory = value.toString();
				break;
			case 3: //   waspJmsDestinationType
				_waspJmsDestinationType = value.toString();
				break;
			case 4: //   waspJmsDestinationUser
				_waspJmsDestinationUser = value.toString();
				break;
			case 5: //   waspJmsDestinationDurableId
				_waspJmsDestinationDurableId = value.toString();
				break;

		}
	}
}
