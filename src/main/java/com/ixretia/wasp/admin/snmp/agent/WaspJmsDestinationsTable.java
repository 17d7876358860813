/*
 * Lists the configured JMS destinations as SNMP table rows. On every update() the base class
 * handles the request first, then all rows are dropped and rebuilt from the "TransportJMS"
 * preference bean, one row per destination in array order. Each row carries the destination's
 * name, factory, type, user and durable id, with absent values stored as empty strings. The
 * getters read a single column back from a row under that row's monitor.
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

import org.garnetor.transport.jms.JMSConfig;
import org.ixretia.wasp.admin.AdminServiceException;

/*
 * The class for managing rows of WaspJmsDestinationsEntry. (tabular data)
 */

public class WaspJmsDestinationsTable extends SnmpTable implements WaspJmsDestinationsTableMBean
{
	public WaspJmsDestinationsTable( OIDTreeNode root, String name, Object[] param )
	{
		super( root, name );
		// The param argument is not used; 10000 is handed to the base class as the update
		// interval.
		setUpdateInterval( 10000 );
	}

	public void update( SnmpPdu pdu, SnmpOID currentOID )
	{
		super.update( pdu, currentOID );

		// Clearing comes before the lookup, so a missing or unreadable configuration leaves an
		// empty table instead of rows from an earlier pass.
		deleteAllRows();

		addRows();

	}

	private void addRows()
	{
		Object obj;
		JMSConfig.DestConfig[] dest;
		try
		{
			// A null bean, a null destination array or an AdminServiceException ends the rebuild
			// with no rows, while a bean that is not a JMSConfig throws an uncaught
			// ClassCastException.
			obj = PreferencesHelper.getPreferenceBeanByName(
				AdminServiceImpl.getApiInstance(), "TransportJMS" );

			if( obj == null )
			{
				return;
			}

			dest = ( ( JMSConfig )( obj ) ).getDestinations();

			if( dest == null )
			{
				return;
			}
		}
		catch( AdminServiceException e )
		{
			return;
		}

		// Each of the five text columns is null-checked on its own, so a destination with no user
		// name still gets a row, with an empty user column.
		for( int i = 0; i < dest.length; i++ )
		{
			String destinationName = dest[i].getJMSDestName();
			if( destinationName == null )
			{
				destinationName = "";
			}
			String destinationFactory = dest[i].getJMSDestFactoryName();
			if( destinationFactory == null )
			{
				destinationFactory = "";
			}
			String destinationType = dest[i].getType();
			if( destinationType == null )
			{
				destinationType = "";
			}
			String destinationUser = dest[i].getUsername();
			if( destinationUser == null )
			{
				destinationUser = "";
			}
			String destinationDurableId = dest[i].getDurableId();
			if( destinationDurableId == null )
			{
				destinationDurableId = "";
			}
			SnmpTableEntry row =
				new WaspJmsDestinationsEntry( this, new SnmpUInt( i + 1 ), destinationName, destinationFactory, destinationType, destinationUser, destinationDurableId );
			row.addRow();
		}

	}

	public SnmpTableEntry newEntryInstance()
	{
		return new WaspJmsDestinationsEntry( this );
	}

	public SnmpUInt getWaspJmsDestinationsIndex( SnmpTableEntry waspJmsDestinationsEntry )
	{
		// Every getter casts the entry under its monitor, so an entry of another class throws
		// ClassCastException.
		synchronized ( waspJmsDestinationsEntry )
		{
			WaspJmsDestinationsEntry row = ( WaspJmsDestinationsEntry )( waspJmsDestinationsEntry );
			return row._waspJmsDestinationsIndex;
		}
	}

	public String getWaspJmsDestinationName( SnmpTableEntry waspJmsDestinationsEntry )
	{
		synchronized ( waspJmsDestinationsEntry )
		{
			WaspJmsDestinationsEntry row = ( WaspJmsDestinationsEntry )( waspJmsDestinationsEntry );
			return row._waspJmsDestinationName;
		}
	}

	public String getWaspJmsDestinationFactory( SnmpTableEntry waspJmsDestinationsEntry )
	{
		synchronized ( waspJmsDestinationsEntry )
		{
			WaspJmsDestinationsEntry row = ( WaspJmsDestinationsEntry )( waspJmsDestinationsEntry );
			return row._waspJmsDestinationFactory;
		}
	}

	public String getWaspJmsDestinationType( SnmpTableEntry waspJmsDestinationsEntry )
	{
		synchronized ( waspJmsDestinationsEntry )
		{
			WaspJmsDestinationsEntry row = ( WaspJmsDestinationsEntry )( waspJmsDestinationsEntry );
			return row._waspJmsDestinationType;
		}
	}

	public String getWaspJmsDestinationUser( SnmpTableEntry waspJmsDestinationsEntry )
	{
		synchronized ( waspJmsDestinationsEntry )
		{
			WaspJmsDestinationsEntry row = ( WaspJmsDestinationsEntry )( waspJmsDestinationsEntry );
			return row._waspJmsDestinationUser;
		}
	}

	public String getWaspJmsDestinationDurableId( SnmpTableEntry waspJmsDestinationsEntry )
	{
		synchronized ( waspJmsDestinationsEntry )
		{
			WaspJmsDestinationsEntry row = ( WaspJmsDestinationsEntry )( waspJmsDestinationsEntry );
			return row._waspJmsDestinationDurableId;
		}
	}

}
