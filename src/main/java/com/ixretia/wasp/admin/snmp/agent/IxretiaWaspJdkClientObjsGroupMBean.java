/*
 * Declares the six read-only attributes of the Jdk client SNMP group. The two int flags carry 1
 * for yes and 2 for no.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;

public interface IxretiaWaspJdkClientObjsGroupMBean extends SnmpBaseGroupMBean {

    public String getWaspJdkClientName();
    public String getWaspJdkClientClass();
    public String getWaspJdkClientClassSpace();
    public String getWaspJdkClientSchema();
    public int getWaspJdkClientIsPreloaded();
    public int getWaspJdkClientIsDefaultServer();

}
