/*
 * Gives access to the whole agent tree: one Properties object and one TrapProxy, and arrays of
 * trap sinks, SNMPv3 trap sinks, views, groups, users and proxies. Each collection pairs a getter
 * and a whole-array setter with a newX factory that creates an element; TrapSinkHelper fills
 * elements made by newTrapSink and newSnmpV3TrapSink. Properties has a getter only.
 */
package com.ixretia.wasp.admin.snmp.config.agent;

/**
 *  SnmpAgent interface.
 */
public interface SnmpAgent {

    public abstract Properties getProperties();

    public abstract TrapSink[] getTrapSink();

    public abstract void setTrapSink(TrapSink[] v);

    public abstract TrapSink newTrapSink();

    public abstract SnmpV3TrapSink[] getSnmpV3TrapSink();

    public abstract void setSnmpV3TrapSink(SnmpV3TrapSink[] v);

    public abstract SnmpV3TrapSink newSnmpV3TrapSink();

    public abstract View[] getView();

    public abstract void setView(View[] v);

    public abstract View newView();

    public abstract Group[] getGroup();

    public abstract void setGroup(Group[] v);

    public abstract Group newGroup();

    public abstract User[] getUser();

    public abstract void setUser(User[] v);

    public abstract User newUser();

    public abstract TrapProxy getTrapProxy();

    public abstract void setTrapProxy(TrapProxy v);

    public abstract TrapProxy newTrapProxy();

    public abstract Proxy[] getProxy();

    public abstract void setProxy(Proxy[] v);

    public abstract Proxy newProxy();

}
