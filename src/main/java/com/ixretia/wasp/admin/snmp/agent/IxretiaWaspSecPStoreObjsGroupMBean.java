package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

/**
 * Security User and Key Stores Objects interface. Defines methods to read
 * waspSecPStoreObjs group variables.
 *
 * <p>Access permissions for each method and other details  can be specified in the XML descriptor of the MBean.
 * Default permissions are as follows:
 *      <ul>
 *          <li>method: <code>get</code>; attribute access: <code>Read-Only</code>.</li>
 *      </ul>
 * </p>
 *

 */
public interface IxretiaWaspSecPStoreObjsGroupMBean extends SnmpBaseGroupMBean
{

    /**
     * Returns the waspUserStorePropertiesNumber attribute.
     *
     * Number of configurable properties the user store.
     */
    public SnmpUInt getWaspUserStorePropertiesNumber() ;


    /**
     * Returns the waspKeyStoreSerializersNumber attribute.
     *
     * Number of configurable serializers in the key store.
     */
    public SnmpUInt getWaspKeyStoreSerializersNumber() ;


}
