package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

/**
 * Services Objects interface. Defines methods to read
 * waspServicesObjs group variables.
 *
 * <p>Access permissions for each method and other details  can be specified in the XML descriptor of the MBean.
 * Default permissions are as follows:
 *      <ul>
 *          <li>method: <code>get</code>; attribute access: <code>Read-Only</code>.</li>
 *      </ul>
 * </p>
 *

 */
public interface IxretiaWaspServicesObjsGroupMBean extends SnmpBaseGroupMBean
{

    /**
     * Returns the waspServicesNumber attribute.
     *
     * Number of deployed web-services.
     */
    public SnmpUInt getWaspServicesNumber() ;


}
