/*
 * Stand-in for the iReasoning SNMP library class com.ireasoning.protocol.snmp.TrapSink (not
 * served): a manager the agent sends its v1/v2c traps or informs to.
 */
package com.ireasoning.protocol.snmp;

public class TrapSink {

    protected String _hostName;
    protected int _port;
    protected String _community;
    protected int _version;
    protected boolean _inform;

    public TrapSink(String hostName, int port, String community, int version, boolean inform) {
        _hostName = hostName;
        _port = port;
        _community = community == null ? "" : community;
        _version = version;
        _inform = inform;
    }

    public String getHostName() {
        return _hostName;
    }

    public int getPort() {
        return _port;
    }

    public String getCommunity() {
        return _community;
    }

    /** 1, 2 (v2c) or 3. */
    public int getVersion() {
        return _version;
    }

    public boolean isInform() {
        return _inform;
    }
}
