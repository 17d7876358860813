/*
 * Stand-in for the iReasoning SNMP library class com.ireasoning.protocol.snmp.SnmpV3TrapSink (not
 * served): a manager the agent sends SNMPv3 traps or informs to, as a USM user.
 */
package com.ireasoning.protocol.snmp;

public class SnmpV3TrapSink extends TrapSink {

    public static final int DES = 0;
    public static final int AES = 1;

    private String _userName;
    private String _auth;
    private String _authPassword;
    private int _priv;
    private String _privPassword;
    private byte[] _engineID;

    /** auth is "MD5", "SHA" or empty for none; priv is DES or AES. */
    public SnmpV3TrapSink(String hostName, int port, boolean inform, String userName, String auth,
                          String authPassword, int priv, String privPassword, byte[] engineID) {
        super(hostName, port, "", 3, inform);
        _userName = userName == null ? "" : userName;
        _auth = auth == null ? "" : auth;
        _authPassword = authPassword == null ? "" : authPassword;
        _priv = priv;
        _privPassword = privPassword == null ? "" : privPassword;
        _engineID = engineID;
    }

    public String getUserName() {
        return _userName;
    }

    public String getAuth() {
        return _auth;
    }

    public String getAuthPassword() {
        return _authPassword;
    }

    public int getPriv() {
        return _priv;
    }

    public String getPrivPassword() {
        return _privPassword;
    }

    public byte[] getEngineID() {
        return _engineID;
    }
}
