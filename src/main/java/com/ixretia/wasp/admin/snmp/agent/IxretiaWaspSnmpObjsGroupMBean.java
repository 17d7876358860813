package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;
import com.ireasoning.protocol.snmp.SnmpTimeTicks;
import com.ireasoning.protocol.snmp.SnmpUInt;

/**
 * SNMP Objects interface. Defines methods to read
 * waspSnmpObjs group variables.
 *
 * <p>Access permissions for each method and other details  can be specified in the XML descriptor of the MBean.
 * Default permissions are as follows:
 *      <ul>
 *          <li>method: <code>get</code>; attribute access: <code>Read-Only</code>.</li>
 *      </ul>
 * </p>
 *

 */
public interface IxretiaWaspSnmpObjsGroupMBean extends SnmpBaseGroupMBean
{

    /**
     * Returns the waspSnmpMajorVersion attribute.
     *
     * The major version number of the SNMP agent.
     */
    public SnmpUInt getWaspSnmpMajorVersion() ;


    /**
     * Returns the waspSnmpMinorVersion attribute.
     *
     * The minor version number of the SNMP agent.
     */
    public SnmpUInt getWaspSnmpMinorVersion() ;


    /**
     * Returns the waspSnmpUpTime attribute.
     *
     * Time from the SNMP agent startup.
     */
    public SnmpTimeTicks getWaspSnmpUpTime() ;


}
