/*
 * Getter contract for the mail transport group: name and class details, 1/2 flags, the inbound
 * server and its sleep interval, and the outbound sender and server.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;

@SuppressWarnings({"UnusedDeclaration"})
public interface IxretiaWaspMailObjsGroupMBean extends SnmpBaseGroupMBean {
    String getWaspMailName();
    String getWaspMailClass();
    String getWaspMailClassSpace();
    String getWaspMailSchema();
    int  getWaspMailIsPreloaded();
    int  getWaspMailIsDefaultServer();
    String getWaspMailInpServer();
    int  getWaspMailInpSleepInterval();
    String getWaspMailOutFrom();
    String getWaspMailOutServer();
}
