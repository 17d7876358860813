/*
 * Getter contract for the POP client group: name and class details, 1/2 flags as int, and the
 * default timeout and update interval.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;

@SuppressWarnings({"UnusedDeclaration"})
public interface IxretiaWaspPopClientObjsGroupMBean extends SnmpBaseGroupMBean {
    String getWaspPopClientName();
    String getWaspPopClientClass();
    String getWaspPopClientClassSpace();
    String getWaspPopClientSchema();
    int  getWaspPopClientIsPreloaded();
    int  getWaspPopClientIsDefaultServer();
    int  getWaspPopClientDefaultTimeout();
    int  getWaspPopClientUpdateInterval();
}
