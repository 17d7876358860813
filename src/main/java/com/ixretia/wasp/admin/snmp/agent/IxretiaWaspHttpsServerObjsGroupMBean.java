/*
 * Declares the read-only attributes of the HTTPS server SNMP group, all implemented by
 * IxretiaWaspHttpsServerObjsGroup. Numeric values, including the port and thread counts, are plain
 * ints. The two flag attributes use 1 for yes and 2 for no.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;

public interface IxretiaWaspHttpsServerObjsGroupMBean extends SnmpBaseGroupMBean {

    public String getWaspHttpsServerName();
    public String getWaspHttpsServerClass();
    public String getWaspHttpsServerClassSpace();
    public String getWaspHttpsServerSchema();
    public int getWaspHttpsServerIsPreloaded();
    public int getWaspHttpsServerIsDefaultServer();
    public int getWaspHttpsServerPort();
    public String getWaspHttpsServerHostName();
    public String getWaspHttpsServerContextPath();
    public int getWaspHttpsServerMaxReadTime();
    public int getWaspHttpsServerMaxIdleTime();
    public int getWaspHttpsServerMinThreads();
    public int getWaspHttpsServerMaxThreads();
    public String getWaspHttpsServerAlias();
    public int getWaspHttpsServerClientAuth();
}
