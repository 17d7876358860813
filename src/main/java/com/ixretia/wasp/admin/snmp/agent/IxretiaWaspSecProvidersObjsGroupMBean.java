package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

/**
 * Security Providers Objects interface. Defines methods to read
 * waspSecProvidersObjs group variables.
 *
 * <p>Access permissions for each method and other details  can be specified in the XML descriptor of the MBean.
 * Default permissions are as follows:
 *      <ul>
 *          <li>method: <code>get</code>; attribute access: <code>Read-Only</code>.</li>
 *      </ul>
 * </p>
 *

 */
public interface IxretiaWaspSecProvidersObjsGroupMBean extends SnmpBaseGroupMBean
{

    /**
     * Returns the waspSecProvidersNumber attribute.
     *
     * Number of configured security providers for this module.
     */
    public SnmpUInt getWaspSecProvidersNumber() ;


    /**
     * Returns the waspSecInitiatingProvider attribute.
     *
     * Name of the security provider used for initiating secured requests.
     */
    public String getWaspSecInitiatingProvider() ;


    /**
     * Returns the waspSecAcceptingProvidersNumber attribute.
     *
     * Number of security providers that can accept secured requests.
     */
    public SnmpUInt getWaspSecAcceptingProvidersNumber() ;


}
