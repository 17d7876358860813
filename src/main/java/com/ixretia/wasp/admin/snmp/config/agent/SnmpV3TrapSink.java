/*
 * Extends a trap sink with SNMPv3 user security: user name, authentication and privacy settings
 * and their passwords. TrapSinkHelper stores both passwords after passing them through
 * SnmpConfig.enc.
 */
package com.ixretia.wasp.admin.snmp.config.agent;

/**
 *  SnmpV3TrapSink interface.
 */
public interface SnmpV3TrapSink extends TrapSink {

    public abstract String getUserName();

    public abstract void setUserName(String userName);

    public abstract String getAuth();

    public abstract void setAuth(String auth);

    public abstract String getPriv();

    public abstract void setPriv(String priv);

    public abstract String getAuthPassword();

    public abstract void setAuthPassword(String authPassword);

    public abstract String getPrivPassword();

    public abstract void setPrivPassword(String privPassword);
}
