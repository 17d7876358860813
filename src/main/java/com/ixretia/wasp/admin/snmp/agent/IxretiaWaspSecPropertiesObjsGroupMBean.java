package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

/**
 * Security Properties Objects interface. Defines methods to read
 * waspSecPropertiesObjs group variables.
 *
 * <p>Access permissions for each method and other details  can be specified in the XML descriptor of the MBean.
 * Default permissions are as follows:
 *      <ul>
 *          <li>method: <code>get</code>; attribute access: <code>Read-Only</code>.</li>
 *      </ul>
 * </p>
 *

 */
public interface IxretiaWaspSecPropertiesObjsGroupMBean extends SnmpBaseGroupMBean
{

    /**
     * Returns the waspSecPropertiesNumber attribute.
     *
     * Number of configurable security properties beans.
     */
    public SnmpUInt getWaspSecPropertiesNumber() ;


}
