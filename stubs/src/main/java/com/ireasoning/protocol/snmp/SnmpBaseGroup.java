/*
 * Stand-in for the iReasoning SNMP library class com.ireasoning.protocol.snmp.SnmpBaseGroup (not
 * served): a group of scalars, registered as an MBean in the agent's MBean server. The agent
 * answers a scalar node by calling get<MibNodeName>() on the MBean named by the node's object
 * name, so a group that is not registered is not answered.
 */
package com.ireasoning.protocol.snmp;

import java.util.Hashtable;
import java.util.Map;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

public class SnmpBaseGroup implements MBeanRegistration {

    /** MBean server -> (ObjectName -> registered group or table). */
    private static final Map registered = new Hashtable();

    protected OIDTreeNode _root;
    protected String _oid;

    private MBeanServer _server;
    private ObjectName _name;

    public SnmpBaseGroup(OIDTreeNode root, String oid) {
        _root = root;
        _oid = oid;
    }

    /** The group or table registered under name in server, or null. */
    static Object lookup(MBeanServer server, String name) {
        Map objects = (Map) registered.get(server);
        if (objects == null || name == null) {
            return null;
        }
        try {
            return objects.get(new ObjectName(name));
        } catch (Exception e) {
            return null;
        }
    }

    public ObjectName preRegister(MBeanServer server, ObjectName name) {
        _server = server;
        _name = name;
        return name;
    }

    public void postRegister(Boolean done) {
        if (done != null && done.booleanValue()) {
            synchronized (registered) {
                Map objects = (Map) registered.get(_server);
                if (objects == null) {
                    objects = new Hashtable();
                    registered.put(_server, objects);
                }
                objects.put(_name, this);
            }
        }
    }

    public void preDeregister() {
    }

    public void postDeregister() {
        Map objects = (Map) registered.get(_server);
        if (objects != null) {
            objects.remove(_name);
        }
    }
}
