/*
 * Getter contract for the packages group: the system context text, the context count and the
 * package count.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

@SuppressWarnings({"UnusedDeclaration"})
public interface IxretiaWaspPackagesObjsGroupMBean extends SnmpBaseGroupMBean {
    String getWaspPackagesSystemContext();
    SnmpUInt getWaspPackagesContextsNumber();
    SnmpUInt getWaspPackagesNumber();
}
