/*
 * Declares the environment values the group publishes, three as text and the system properties
 * count as an SNMP unsigned integer.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

public interface IxretiaWaspEnvObjsGroupMBean extends SnmpBaseGroupMBean
{
    java.lang.String getWaspCurrentServerTime ();
    java.lang.String getWaspDefaultLocale ();
    java.lang.String getWaspDefaultFileEncoding ();
    SnmpUInt getWaspSystemPropertiesNumber ();
}
