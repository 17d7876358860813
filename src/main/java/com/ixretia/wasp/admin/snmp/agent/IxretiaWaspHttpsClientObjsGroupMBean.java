/*
 * Declares the read-only attributes of the HTTPS client SNMP group, all implemented by
 * IxretiaWaspHttpsClientObjsGroup. The flag attributes are int codes that the implementation keeps
 * to 1 or 2, and the timeout comes back as an SnmpUInt, not an int.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

public interface IxretiaWaspHttpsClientObjsGroupMBean extends SnmpBaseGroupMBean {

    public String getWaspHttpsClientName();
    public String getWaspHttpsClientClass();
    public String getWaspHttpsClientClassSpace();
    public String getWaspHttpsClientSchema();
    public int getWaspHttpsClientIsPreloaded();
    public int getWaspHttpsClientIsDefaultServer();
    public SnmpUInt getWaspHttpsClientTimeout();
    public String getWaspHttpsClientProxyHost();
    public int getWaspHttpsClientProxyPort();
    public String getWaspHttpsClientNonProxyHosts();
    public int getWaspHttpsClientChunking();
    public int getWaspHttpsClientChunkSize();

    public int getWaspHttpsClientCheckCert();

}
