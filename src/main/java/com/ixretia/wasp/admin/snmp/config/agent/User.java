/*
 * Describes one SNMPv3 user: name, authentication and privacy protocols with their passwords, and
 * the name of the group it belongs to, all as strings.
 */
package com.ixretia.wasp.admin.snmp.config.agent;

/**
 *  User interface.
 */
public interface User {

    public abstract String getName();

    public abstract void setName(String name);

    public abstract String getAuth();

    public abstract void setAuth(String auth);

    public abstract String getPriv();

    public abstract void setPriv(String priv);

    public abstract String getAuthPassword();

    public abstract void setAuthPassword(String authPassword);

    public abstract String getPrivPassword();

    public abstract void setPrivPassword(String privPassword);

    public abstract String getGroup();

    public abstract void setGroup(String group);

}
