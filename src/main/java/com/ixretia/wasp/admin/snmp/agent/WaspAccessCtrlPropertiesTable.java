/*
 * Publishes the properties of the configured security access controller as SNMP table rows. Each
 * update() first lets the base class handle the request, then discards every row and rebuilds them
 * from the "SecurityAccessControllers" preference bean. The table therefore mirrors the
 * configuration read on the latest pass. The getters read one column back from a given row under
 * that row's monitor.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.garnetor.wasp.config.Property;
import com.garnetor.wasp.config.SecurityModuleConfig;
import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpOID;
import com.ireasoning.protocol.snmp.SnmpPdu;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;
import com.ixretia.wasp.mgmt.AdminServiceImpl;
import com.ixretia.wasp.mgmt.preferences.PreferencesHelper;
import com.ixretia.wasp.mgmt.preferences.security.AccessControllers;

import org.ixretia.wasp.admin.AdminServiceException;

/*
 * The class for managing rows of WaspAccessCtrlPropertiesEntry. (tabular data)
 */

public class WaspAccessCtrlPropertiesTable extends SnmpTable implements WaspAccessCtrlPropertiesTableMBean
{
	public WaspAccessCtrlPropertiesTable( OIDTreeNode root, String name, Object[] param )
	{
		super( root, name );
		// The param argument is not used; 10000 is passed to the base class as the update
		// interval.
		setUpdateInterval( 10000 );
	}

	public void update( SnmpPdu pdu, SnmpOID currentOID )
	{
		super.update( pdu, currentOID );

		// Rows are deleted before the configuration lookup, so when the configuration is missing
		// or unreadable the table is left empty rather than holding rows from an earlier pass.
		deleteAllRows();

		addRows();

	}

	private void addRows()
	{
		Object obj;
		SecurityModuleConfig.AccessController ac;
		try
		{
			// A null bean, a null access controller or an AdminServiceException ends the rebuild
			// with no rows; a bean that is not an AccessControllers makes the cast throw a
			// ClassCastException, which is not caught here.
			obj = PreferencesHelper.getPreferenceBeanByName(
				AdminServiceImpl.getApiInstance(), "SecurityAccessControllers" );

			if( obj == null )
			{
				return;
			}

			ac = ( ( AccessControllers )( obj ) ).getAccessController();

			if( ac == null )
			{
				return;
			}
		}
		catch( AdminServiceException e )
		{
			return;
		}
		Property[] props = ac.getProperties();

		if( props == null )
		{
			return;
		}

		for( int i = 0; i < props.length; i++ )
		{
			String propertyName = props[i].getName();
			if( propertyName == null )
			{
				propertyName = "";
			}
			String propertyValue = props[i].getValue();
			if( propertyValue == null )
			{
				propertyValue = "";
			}
			SnmpTableEntry row =
				new WaspAccessCtrlPropertiesEntry( this, new SnmpUInt( i + 1 ), propertyName, propertyValue );
			row.addRow();
		}

	}

	public SnmpTableEntry newEntryInstance()
	{
		return new WaspAccessCtrlPropertiesEntry( this );
	}

	public SnmpUInt getWaspAccessCtrlPropertiesIndex( SnmpTableEntry waspAccessCtrlPropertiesEntry )
	{
		// Each getter reads under the entry's own monitor after casting it, so passing an entry of
		// another class throws ClassCastException.
		synchronized ( waspAccessCtrlPropertiesEntry )
		{
			WaspAccessCtrlPropertiesEntry row = ( WaspAccessCtrlPropertiesEntry )( waspAccessCtrlPropertiesEntry );
			return row._waspAccessCtrlPropertiesIndex;
		}
	}

	public String getWaspAccessCtrlPropertyName( SnmpTableEntry waspAccessCtrlPropertiesEntry )
	{
		synchronized ( waspAccessCtrlPropertiesEntry )
		{
			WaspAccessCtrlPropertiesEntry row = ( WaspAccessCtrlPropertiesEntry )( waspAccessCtrlPropertiesEntry );
			return row._waspAccessCtrlPropertyName;
		}
	}

	public String getWaspAccessCtrlPropertyValue( SnmpTableEntry waspAccessCtrlPropertiesEntry )
	{
		synchronized ( waspAccessCtrlPropertiesEntry )
		{
			WaspAccessCtrlPropertiesEntry row = ( WaspAccessCtrlPropertiesEntry )( waspAccessCtrlPropertiesEntry );
			return row._waspAccessCtrlPropertyValue;
		}
	}

}
