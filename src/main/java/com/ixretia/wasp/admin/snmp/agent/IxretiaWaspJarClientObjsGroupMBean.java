/*
 * Declares the six read-only attributes of the Jar client SNMP group. The two int flags carry 1
 * for yes and 2 for no.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;

public interface IxretiaWaspJarClientObjsGroupMBean extends SnmpBaseGroupMBean {

    public String getWaspJarClientName();
    public String getWaspJarClientClass();
    public String getWaspJarClientClassSpace();
    public String getWaspJarClientSchema();
    public int getWaspJarClientIsPreloaded();
    public int getWaspJarClientIsDefaultServer();

}
