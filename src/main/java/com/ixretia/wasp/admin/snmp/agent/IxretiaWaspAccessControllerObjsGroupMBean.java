/*
 * Declares the two getters the access-controller group exposes as its management interface.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

public interface IxretiaWaspAccessControllerObjsGroupMBean
        extends SnmpBaseGroupMBean
{
    java.lang.String getWaspAccessCtrlProvider ();
    SnmpUInt getWaspAccessCtrlPropertiesNumber ();
}
