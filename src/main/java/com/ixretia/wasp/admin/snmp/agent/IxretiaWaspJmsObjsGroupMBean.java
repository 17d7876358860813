/*
 * Getter contract through which the SNMP agent reads the JMS transport group. Strings are returned
 * as text, yes/no flags as int, and counts and timeouts as SnmpUInt.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

@SuppressWarnings({"UnusedDeclaration"})
public interface IxretiaWaspJmsObjsGroupMBean extends SnmpBaseGroupMBean {
    String getWaspJmsName();
    String getWaspJmsClass();
    String getWaspJmsClassSpace();
    String getWaspJmsSchema();
    // The flag getters return 1 for true and 2 for false.
    int  getWaspJmsIsPreloaded();
    int  getWaspJmsIsDefaultServer();
    String getWaspJmsBaseContext();
    SnmpUInt getWaspJmsClientTimeout();
    String getWaspJmsDeliveryMode();
    String getWaspJmsDurableId();
    String getWaspJmsDestFactory();
    String getWaspJmsDest();
    int  getWaspJmsMsgExpiration();
    int  getWaspJmsMsgPriority();
    String getWaspJmsServerId();
    String getWaspJmsType();
    String getWaspJmsUser();
    SnmpUInt getWaspJmsDestinationsNumber();
}
