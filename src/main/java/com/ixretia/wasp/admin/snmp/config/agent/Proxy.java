/*
 * Describes one proxy entry: the target address and port, the OID subtree it covers and whether it
 * is included, a timeout, and the read and write communities to use. All fields are strings with
 * no format enforced at this level.
 */
package com.ixretia.wasp.admin.snmp.config.agent;

/**
 *  Proxy interface.
 */
public interface Proxy {

    public abstract String getIpAddress();

    public abstract void setIpAddress(String ipAddress);

    public abstract String getPort();

    public abstract void setPort(String port);

    public abstract String getIncluded();

    public abstract void setIncluded(String included);

    public abstract String getSubTree();

    public abstract void setSubTree(String subTree);

    public abstract String getTimeout();

    public abstract void setTimeout(String timeout);

    public abstract String getReadCommunity();

    public abstract void setReadCommunity(String readCommunity);

    public abstract String getWriteCommunity();

    public abstract void setWriteCommunity(String writeCommunity);

}
