/*
 * Getter contract for the Kerberos group: realm text, a 1/2 private-state code and the identity
 * count.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

@SuppressWarnings({"UnusedDeclaration"})
public interface IxretiaWaspKerberosObjsGroupMBean extends SnmpBaseGroupMBean {
    String getWaspKerberosServiceRealm();
    int  getWaspKerberosPrivateState();
    SnmpUInt getWaspKerberosIdentitiesNumber();
}
