/*
 * Stand-in for the iReasoning SNMP library class com.ireasoning.protocol.snmp.ProxyEntry (not
 * served): requests for a subtree are forwarded to another agent. An included subtree also takes
 * part in GETNEXT walks of this agent.
 */
package com.ireasoning.protocol.snmp;

import java.util.HashMap;
import java.util.Map;

public class ProxyEntry {

    private String _ipAddress;
    private int _port;
    private String _subtree;
    private int _timeout;
    private boolean _included;
    private Map _attributes = new HashMap();

    /** timeout in milliseconds. */
    public ProxyEntry(String ipAddress, int port, String subtree, int timeout, String readCommunity,
                      String writeCommunity, boolean included) {
        _ipAddress = ipAddress;
        _port = port;
        _subtree = subtree;
        _timeout = timeout;
        _included = included;
        _attributes.put("readCommunity", readCommunity == null ? "" : readCommunity);
        _attributes.put("writeCommunity", writeCommunity == null ? "" : writeCommunity);
    }

    public String getIpAddress() {
        return _ipAddress;
    }

    public int getPort() {
        return _port;
    }

    public String getSubtree() {
        return _subtree;
    }

    public int getTimeout() {
        return _timeout;
    }

    public boolean isIncluded() {
        return _included;
    }

    /** Holds "readCommunity" and "writeCommunity". */
    public Map getAttributes() {
        return _attributes;
    }

    public boolean equals(Object o) {
        if (!(o instanceof ProxyEntry)) {
            return false;
        }
        ProxyEntry p = (ProxyEntry) o;
        return String.valueOf(_ipAddress).equals(String.valueOf(p._ipAddress)) && _port == p._port
            && String.valueOf(_subtree).equals(String.valueOf(p._subtree)) && _timeout == p._timeout
            && _included == p._included && _attributes.equals(p._attributes);
    }

    public int hashCode() {
        return String.valueOf(_ipAddress).hashCode() ^ String.valueOf(_subtree).hashCode() ^ _port;
    }
}
