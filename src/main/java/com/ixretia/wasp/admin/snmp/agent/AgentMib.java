/*
 * Builds and tears down the agent's SNMP object model: it constructs one object per MIB scalar
 * group or table, each given the caller's OIDTreeNode root and a fixed OID string, and registers
 * each as a JMX MBean under a fixed "Wasp:name=...,noPdu=true" name. registerMBeans must run
 * first, because it stores the MBeanServer and root in static fields that every per-object
 * register and unregister method reads. It then registers all objects in ascending OID order,
 * skipping the security-related ones when SnmpModule.getSecurity() is false, and unregisterMBeans
 * removes the same set in the same order. Each getter returns its cached static instance, building
 * and registering it on first use while the field is still null.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpException;
import com.ireasoning.util.Logger;
import com.ixretia.wasp.admin.snmp.SnmpModule;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Creates requested mib structure.
 */
public class AgentMib {

    /**
     * Assigned only in registerMBeans; every register and unregister method calls into this field,
     * so any of them run before registerMBeans throws NullPointerException here.
     */
    private static MBeanServer _server;
    /**
     * Root node handed to every group and table constructor; also assigned only in registerMBeans,
     * so an object built through a getter before that call is constructed with a null root.
     */
    private static OIDTreeNode _root;

    /**
     * Cached scalar group instances, 27 in all. Each is created only while its field is null and
     * then reused, and the unregister methods leave the fields set, so registering again after
     * unregisterMBeans binds the same instances to their names. Every OID in this class begins
     * with .1.3.6.1.4.1.19449.3.1.2; later comments cite an OID by the part after that prefix, so
     * ".3.9" means that prefix followed by .3.9.
     */
    static IxretiaWaspFileClientObjsGroup _ixretiaWaspFileClientObjsGroup;
    static IxretiaWaspHttpsClientObjsGroup _ixretiaWaspHttpsClientObjsGroup;
    static IxretiaWaspJdkClientObjsGroup _ixretiaWaspJdkClientObjsGroup;
    static IxretiaWaspJmsObjsGroup _ixretiaWaspJmsObjsGroup;
    static IxretiaWaspSecUpdPolicyObjsGroup _ixretiaWaspSecUpdPolicyObjsGroup;
    static IxretiaWaspSnmpObjsGroup _ixretiaWaspSnmpObjsGroup;
    static IxretiaWaspHttpClientObjsGroup _ixretiaWaspHttpClientObjsGroup;
    static IxretiaWaspSecProvidersObjsGroup _ixretiaWaspSecProvidersObjsGroup;
    static IxretiaWaspJarClientObjsGroup _ixretiaWaspJarClientObjsGroup;
    static IxretiaWaspHttpServerObjsGroup _ixretiaWaspHttpServerObjsGroup;
    static IxretiaWaspEnvObjsGroup _ixretiaWaspEnvObjsGroup;
    static IxretiaWaspPopClientObjsGroup _ixretiaWaspPopClientObjsGroup;
    static IxretiaWaspHttpsServerObjsGroup _ixretiaWaspHttpsServerObjsGroup;
    static IxretiaWaspVersionObjsGroup _ixretiaWaspVersionObjsGroup;
    static IxretiaWaspAccessControllerObjsGroup _ixretiaWaspAccessControllerObjsGroup;
    static IxretiaWaspWsSecurityObjsGroup _ixretiaWaspWsSecurityObjsGroup;
    static IxretiaWaspDefaultProtocolObjsGroup _ixretiaWaspDefaultProtocolObjsGroup;
    static IxretiaWaspServicesObjsGroup _ixretiaWaspServicesObjsGroup;
    static IxretiaWaspPackagesObjsGroup _ixretiaWaspPackagesObjsGroup;
    static IxretiaWaspHttpDigestObjsGroup _ixretiaWaspHttpDigestObjsGroup;
    static IxretiaWaspKerberosObjsGroup _ixretiaWaspKerberosObjsGroup;
    static IxretiaWaspSmtpClientObjsGroup _ixretiaWaspSmtpClientObjsGroup;
    static IxretiaWaspHotDeploymentObjsGroup _ixretiaWaspHotDeploymentObjsGroup;
    static IxretiaWaspMailObjsGroup _ixretiaWaspMailObjsGroup;
    static IxretiaWaspSecPropertiesObjsGroup _ixretiaWaspSecPropertiesObjsGroup;
    static IxretiaWaspRuntimeObjsGroup _ixretiaWaspRuntimeObjsGroup;
    static IxretiaWaspSecPStoreObjsGroup _ixretiaWaspSecPStoreObjsGroup;


    /**
     * Cached table instances, 17 in all, with the same lifecycle as the groups. Every table's OID
     * extends the OID of one group above, for example the threads table at .3.9 sits beneath the
     * runtime group at .3, and the security providers group at .5.3.3 has two tables and three
     * subgroups beneath it.
     */
    static WaspThreadsTable _waspThreadsTable;
    static WaspSystemPropertiesTable _waspSystemPropertiesTable;
    static WaspAccessCtrlPropertiesTable _waspAccessCtrlPropertiesTable;
    static WaspSecPropertiesTable _waspSecPropertiesTable;
    static WaspKerberosIdentitiesTable _waspKerberosIdentitiesTable;
    static WaspWsSecTokenHandlersTable _waspWsSecTokenHandlersTable;
    static WaspSecProvidersTable _waspSecProvidersTable;
    static WaspSecAcceptingProvidersTable _waspSecAcceptingProvidersTable;
    static WaspUserStorePropertiesTable _waspUserStorePropertiesTable;
    static WaspKeyStoreSerializersTable _waspKeyStoreSerializersTable;
    static WaspUpdPolicyPropertiesTable _waspUpdPolicyPropertiesTable;
    static WaspJmsDestinationsTable _waspJmsDestinationsTable;
    static WaspPackagesContextsTable _waspPackagesContextsTable;
    static WaspPackagesTable _waspPackagesTable;
    static WaspServicesTable _waspServicesTable;
    static WaspServicesPerformanceTable _waspServicesPerformanceTable;
    static WaspServicesThroughputTable _waspServicesThroughputTable;


    /** Registers all registered objects and groups into SNMP model **/
    public static void registerMBeans(MBeanServer server, OIDTreeNode root) {
        // The server and root are stored before any register call because each register method
        // reads them from these static fields rather than taking parameters; calling
        // registerMBeans again with other arguments changes the server used by later unregister
        // calls but not the root of objects already built.
        _server = server;
        _root = root;
        // Read once into a local, so one value gates all three security blocks below. When it is
        // false, 19 objects are skipped and 25 are registered; when true, all 44.
        boolean _security = SnmpModule.getSecurity();
        // All steps share one try: the first exception stops the remaining registrations, and
        // objects already registered stay registered. Running registerMBeans again then completes
        // the rest, since each register method reuses its cached instance and skips names already
        // bound.
        try {

            // The calls follow ascending OID order: .1, .2, .3, then the threads table at .3.9,
            // then .4 with its system properties table at .4.5, then .5.1 and .5.2, so each table
            // comes right after the group whose OID it extends.
            registerIxretiaWaspSnmpObjsGroup();
            registerIxretiaWaspVersionObjsGroup();
            registerIxretiaWaspRuntimeObjsGroup();
            registerWaspThreadsTable();
            registerIxretiaWaspEnvObjsGroup();
            registerWaspSystemPropertiesTable();
            registerIxretiaWaspDefaultProtocolObjsGroup();
            registerIxretiaWaspHotDeploymentObjsGroup();
            // This block covers .5.3.1 through .5.3.5.3: access controller, security properties,
            // security providers with their HTTP digest, Kerberos and WS-Security subgroups, the
            // store, and the update policy, each followed by its own tables.
            if (_security) {
                registerIxretiaWaspAccessControllerObjsGroup();
                registerWaspAccessCtrlPropertiesTable();
                registerIxretiaWaspSecPropertiesObjsGroup();
                registerWaspSecPropertiesTable();
                registerIxretiaWaspSecProvidersObjsGroup();
                registerWaspSecProvidersTable();
                registerWaspSecAcceptingProvidersTable();
                registerIxretiaWaspHttpDigestObjsGroup();
                registerIxretiaWaspKerberosObjsGroup();
                registerWaspKerberosIdentitiesTable();
                registerIxretiaWaspWsSecurityObjsGroup();
                registerWaspWsSecTokenHandlersTable();
                registerIxretiaWaspSecPStoreObjsGroup();
                registerWaspUserStorePropertiesTable();
                registerWaspKeyStoreSerializersTable();
                registerIxretiaWaspSecUpdPolicyObjsGroup();
                registerWaspUpdPolicyPropertiesTable();
            }
            // The transport groups under .5.4 run from .5.4.1 to .5.4.11. The separate security
            // checks sit between them so that, when included, the HTTPS client at .5.4.3 and HTTPS
            // server at .5.4.5 keep their place in ascending order.
            registerIxretiaWaspFileClientObjsGroup();
            registerIxretiaWaspHttpClientObjsGroup();
            if (_security) {
                registerIxretiaWaspHttpsClientObjsGroup();
            }
            registerIxretiaWaspHttpServerObjsGroup();
            if (_security) {
                registerIxretiaWaspHttpsServerObjsGroup();
            }
            registerIxretiaWaspJarClientObjsGroup();
            registerIxretiaWaspJdkClientObjsGroup();
            registerIxretiaWaspJmsObjsGroup();
            // The JMS destinations table at .5.4.8.19 extends the JMS group's .5.4.8, so it
            // follows that group and precedes the mail group at .5.4.9.
            registerWaspJmsDestinationsTable();
            registerIxretiaWaspMailObjsGroup();
            registerIxretiaWaspPopClientObjsGroup();
            registerIxretiaWaspSmtpClientObjsGroup();
            // Packages at .6 and services at .7 close the sequence, each group registered before
            // the tables beneath it (.6.3, .6.5, then .7.2, .7.3, .7.4).
            registerIxretiaWaspPackagesObjsGroup();
            registerWaspPackagesContextsTable();
            registerWaspPackagesTable();
            registerIxretiaWaspServicesObjsGroup();
            registerWaspServicesTable();
            registerWaspServicesPerformanceTable();
            registerWaspServicesThroughputTable();
        } catch (Exception e) {
            // Logged before rethrowing, so the original exception object is kept only in the log.
            Logger.error(e);
            // Only e.toString() travels in the new exception, not the cause; since registerMBeans
            // declares no throws clause, SnmpException must be unchecked.
            throw new SnmpException(e.toString());
        }
    }

    /**
     * Removes the objects registerMBeans added, in the same order, gating the security ones on a
     * fresh SnmpModule.getSecurity() call. The removed set matches the registered set only when
     * that call returns the value it returned at registration.
     */
    public static void unregisterMBeans() {
        // Read once here as in registerMBeans, so all three security blocks below use the same
        // value.
        boolean _security = SnmpModule.getSecurity();
        // Each unregister call throws InstanceNotFoundException for a name that is not bound, so
        // one missing name stops the sequence here and leaves every later object registered.
        try {

            // These calls do not check isRegistered and do not clear the cached fields, so calling
            // unregisterMBeans twice fails on its first name, while a later registerMBeans rebinds
            // the same instances.
            unregisterIxretiaWaspSnmpObjsGroup();
            unregisterIxretiaWaspVersionObjsGroup();
            unregisterIxretiaWaspRuntimeObjsGroup();
            unregisterWaspThreadsTable();
            unregisterIxretiaWaspEnvObjsGroup();
            unregisterWaspSystemPropertiesTable();
            unregisterIxretiaWaspDefaultProtocolObjsGroup();
            unregisterIxretiaWaspHotDeploymentObjsGroup();
            // Skipping these when the flag is false keeps the sequence off names registerMBeans
            // did not add; a security object registered through its getter while the flag is false
            // is left registered.
            if (_security) {
                unregisterIxretiaWaspAccessControllerObjsGroup();
                unregisterWaspAccessCtrlPropertiesTable();
                unregisterIxretiaWaspSecPropertiesObjsGroup();
                unregisterWaspSecPropertiesTable();
                unregisterIxretiaWaspSecProvidersObjsGroup();
                unregisterWaspSecProvidersTable();
                unregisterWaspSecAcceptingProvidersTable();
                unregisterIxretiaWaspHttpDigestObjsGroup();
                unregisterIxretiaWaspKerberosObjsGroup();
                unregisterWaspKerberosIdentitiesTable();
                unregisterIxretiaWaspWsSecurityObjsGroup();
                unregisterWaspWsSecTokenHandlersTable();
                unregisterIxretiaWaspSecPStoreObjsGroup();
                unregisterWaspUserStorePropertiesTable();
                unregisterWaspKeyStoreSerializersTable();
                unregisterIxretiaWaspSecUpdPolicyObjsGroup();
                unregisterWaspUpdPolicyPropertiesTable();
            }
            unregisterIxretiaWaspFileClientObjsGroup();
            unregisterIxretiaWaspHttpClientObjsGroup();
            // Same gate as at registration for the HTTPS client, which sits between the HTTP
            // client and HTTP server in this order.
            if (_security) {
                unregisterIxretiaWaspHttpsClientObjsGroup();
            }
            unregisterIxretiaWaspHttpServerObjsGroup();
            if (_security) {
                unregisterIxretiaWaspHttpsServerObjsGroup();
            }
            unregisterIxretiaWaspJarClientObjsGroup();
            unregisterIxretiaWaspJdkClientObjsGroup();
            // The JMS group goes before its destinations table, mirroring the registration order.
            unregisterIxretiaWaspJmsObjsGroup();
            unregisterWaspJmsDestinationsTable();
            unregisterIxretiaWaspMailObjsGroup();
            unregisterIxretiaWaspPopClientObjsGroup();
            unregisterIxretiaWaspSmtpClientObjsGroup();
            unregisterIxretiaWaspPackagesObjsGroup();
            unregisterWaspPackagesContextsTable();
            unregisterWaspPackagesTable();
            unregisterIxretiaWaspServicesObjsGroup();
            unregisterWaspServicesTable();
            unregisterWaspServicesPerformanceTable();
            unregisterWaspServicesThroughputTable();
        } catch (Exception e) {
            Logger.error(e);
            // Rethrown with only the message text, as on the registration side.
            throw new SnmpException(e.toString());
        }
    }

    /**
     * Creates the file client group at .5.4.1 when its field is null, then registers it unless its
     * name is already bound. The two checks let registerMBeans and the getter both call this
     * without a second instance or an InstanceAlreadyExistsException.
     */
    public static void registerIxretiaWaspFileClientObjsGroup() throws Exception {
        if (_ixretiaWaspFileClientObjsGroup == null) {
            // The third constructor argument is passed as null in this and every other constructor
            // call in this class.
            _ixretiaWaspFileClientObjsGroup = new IxretiaWaspFileClientObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.5.4.1", null);
        }
        // Register and unregister build this name separately; both must carry the same domain and
        // key properties, including noPdu, or unregistering fails with InstanceNotFoundException.
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspFileClientObjsGroup,noPdu=true");
        // A name already bound is left as it is, even if another object holds it, so the cached
        // instance is not checked against what the server has under this name.
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspFileClientObjsGroup, objName);
        }
    }

    /**
     * Throws InstanceNotFoundException if the name is not bound; the cached field keeps its
     * instance either way.
     */
    public static void unregisterIxretiaWaspFileClientObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspFileClientObjsGroup,noPdu=true"));
    }

    /**
     * HTTPS client group at .5.4.3, registered by registerMBeans only when security is on; the
     * method itself does not read the flag.
     */
    public static void registerIxretiaWaspHttpsClientObjsGroup() throws Exception {
        if (_ixretiaWaspHttpsClientObjsGroup == null) {
            _ixretiaWaspHttpsClientObjsGroup = new IxretiaWaspHttpsClientObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.5.4.3", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspHttpsClientObjsGroup, objName);
        }
    }

    /**
     * Called from unregisterMBeans only under the security flag; direct callers must make sure the
     * name is bound.
     */
    public static void unregisterIxretiaWaspHttpsClientObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspHttpsClientObjsGroup,noPdu=true"));
    }

    /**
     * JDK client group at .5.4.7, between the jar client at .5.4.6 and the JMS group at .5.4.8.
     */
    public static void registerIxretiaWaspJdkClientObjsGroup() throws Exception {
        if (_ixretiaWaspJdkClientObjsGroup == null) {
            _ixretiaWaspJdkClientObjsGroup = new IxretiaWaspJdkClientObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.5.4.7", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspJdkClientObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspJdkClientObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspJdkClientObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspJdkClientObjsGroup,noPdu=true"));
    }

    /**
     * JMS group at .5.4.8; its OID is the parent of the JMS destinations table at .5.4.8.19, which
     * registerMBeans binds right after it.
     */
    public static void registerIxretiaWaspJmsObjsGroup() throws Exception {
        if (_ixretiaWaspJmsObjsGroup == null) {
            _ixretiaWaspJmsObjsGroup = new IxretiaWaspJmsObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.5.4.8", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspJmsObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspJmsObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspJmsObjsGroup,noPdu=true"));
    }

    /**
     * Security update policy group at .5.3.5, the last group of the security block; its properties
     * table at .5.3.5.3 follows it.
     */
    public static void registerIxretiaWaspSecUpdPolicyObjsGroup() throws Exception {
        if (_ixretiaWaspSecUpdPolicyObjsGroup == null) {
            _ixretiaWaspSecUpdPolicyObjsGroup = new IxretiaWaspSecUpdPolicyObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.5.3.5", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspSecUpdPolicyObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspSecUpdPolicyObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspSecUpdPolicyObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspSecUpdPolicyObjsGroup,noPdu=true"));
    }

    /**
     * SNMP group at .1, the first object registerMBeans binds; a failure here stops every other
     * registration.
     */
    public static void registerIxretiaWaspSnmpObjsGroup() throws Exception {
        if (_ixretiaWaspSnmpObjsGroup == null) {
            _ixretiaWaspSnmpObjsGroup = new IxretiaWaspSnmpObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.1", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspSnmpObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspSnmpObjsGroup, objName);
        }
    }

    /**
     * First call in unregisterMBeans, so if this name is not bound nothing else is unregistered.
     */
    public static void unregisterIxretiaWaspSnmpObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspSnmpObjsGroup,noPdu=true"));
    }

    /**
     * HTTP client group at .5.4.2; unlike the HTTPS variants next to it, it is registered
     * regardless of the security flag.
     */
    public static void registerIxretiaWaspHttpClientObjsGroup() throws Exception {
        if (_ixretiaWaspHttpClientObjsGroup == null) {
            _ixretiaWaspHttpClientObjsGroup = new IxretiaWaspHttpClientObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.5.4.2", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspHttpClientObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspHttpClientObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspHttpClientObjsGroup,noPdu=true"));
    }

    /**
     * Security providers group at .5.3.3; its OID is the parent of the providers table (.5.3.3.2),
     * the accepting providers table (.5.3.3.5) and the HTTP digest, Kerberos and WS-Security
     * groups (.5.3.3.6 to .5.3.3.8).
     */
    public static void registerIxretiaWaspSecProvidersObjsGroup() throws Exception {
        if (_ixretiaWaspSecProvidersObjsGroup == null) {
            _ixretiaWaspSecProvidersObjsGroup = new IxretiaWaspSecProvidersObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.5.3.3", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspSecProvidersObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspSecProvidersObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspSecProvidersObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspSecProvidersObjsGroup,noPdu=true"));
    }

    /**
     * Jar client group at .5.4.6, registered regardless of the security flag.
     */
    public static void registerIxretiaWaspJarClientObjsGroup() throws Exception {
        if (_ixretiaWaspJarClientObjsGroup == null) {
            _ixretiaWaspJarClientObjsGroup = new IxretiaWaspJarClientObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.5.4.6", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspJarClientObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspJarClientObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspJarClientObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspJarClientObjsGroup,noPdu=true"));
    }

    /**
     * HTTP server group at .5.4.4; the HTTPS server at .5.4.5 follows it only when security is on.
     */
    public static void registerIxretiaWaspHttpServerObjsGroup() throws Exception {
        if (_ixretiaWaspHttpServerObjsGroup == null) {
            _ixretiaWaspHttpServerObjsGroup = new IxretiaWaspHttpServerObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.5.4.4", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspHttpServerObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspHttpServerObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspHttpServerObjsGroup,noPdu=true"));
    }

    /**
     * Environment group at .4; the system properties table at .4.5 is registered right after it.
     */
    public static void registerIxretiaWaspEnvObjsGroup() throws Exception {
        if (_ixretiaWaspEnvObjsGroup == null) {
            _ixretiaWaspEnvObjsGroup = new IxretiaWaspEnvObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.4", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspEnvObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspEnvObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspEnvObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspEnvObjsGroup,noPdu=true"));
    }

    /**
     * POP client group at .5.4.10, between the mail group at .5.4.9 and the SMTP client at
     * .5.4.11.
     */
    public static void registerIxretiaWaspPopClientObjsGroup() throws Exception {
        if (_ixretiaWaspPopClientObjsGroup == null) {
            _ixretiaWaspPopClientObjsGroup = new IxretiaWaspPopClientObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.5.4.10", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspPopClientObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspPopClientObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspPopClientObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspPopClientObjsGroup,noPdu=true"));
    }

    /**
     * HTTPS server group at .5.4.5, registered by registerMBeans only under the security flag,
     * after the HTTP server.
     */
    public static void registerIxretiaWaspHttpsServerObjsGroup() throws Exception {
        if (_ixretiaWaspHttpsServerObjsGroup == null) {
            _ixretiaWaspHttpsServerObjsGroup = new IxretiaWaspHttpsServerObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.5.4.5", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspHttpsServerObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspHttpsServerObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspHttpsServerObjsGroup,noPdu=true"));
    }

    /**
     * Version group at .2, the second registration; the SNMP group before it must succeed for this
     * to run.
     */
    public static void registerIxretiaWaspVersionObjsGroup() throws Exception {
        if (_ixretiaWaspVersionObjsGroup == null) {
            _ixretiaWaspVersionObjsGroup = new IxretiaWaspVersionObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.2", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspVersionObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspVersionObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspVersionObjsGroup,noPdu=true"));
    }

    /**
     * Access controller group at .5.3.1, the first object of the security block; its properties
     * table at .5.3.1.3 comes next.
     */
    public static void registerIxretiaWaspAccessControllerObjsGroup() throws Exception {
        if (_ixretiaWaspAccessControllerObjsGroup == null) {
            _ixretiaWaspAccessControllerObjsGroup = new IxretiaWaspAccessControllerObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.5.3.1", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspAccessControllerObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspAccessControllerObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspAccessControllerObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspAccessControllerObjsGroup,noPdu=true"));
    }

    /**
     * WS-Security group at .5.3.3.8, under the security providers group; its token handlers table
     * at .5.3.3.8.15 follows it.
     */
    public static void registerIxretiaWaspWsSecurityObjsGroup() throws Exception {
        if (_ixretiaWaspWsSecurityObjsGroup == null) {
            _ixretiaWaspWsSecurityObjsGroup = new IxretiaWaspWsSecurityObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspWsSecurityObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspWsSecurityObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspWsSecurityObjsGroup,noPdu=true"));
    }

    /**
     * Default protocol group at .5.1, the first entry under .5 and registered regardless of the
     * security flag.
     */
    public static void registerIxretiaWaspDefaultProtocolObjsGroup() throws Exception {
        if (_ixretiaWaspDefaultProtocolObjsGroup == null) {
            _ixretiaWaspDefaultProtocolObjsGroup = new IxretiaWaspDefaultProtocolObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.5.1", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspDefaultProtocolObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspDefaultProtocolObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspDefaultProtocolObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspDefaultProtocolObjsGroup,noPdu=true"));
    }

    /**
     * Services group at .7; the services, performance and throughput tables at .7.2, .7.3 and .7.4
     * follow it and are the last objects registered.
     */
    public static void registerIxretiaWaspServicesObjsGroup() throws Exception {
        if (_ixretiaWaspServicesObjsGroup == null) {
            _ixretiaWaspServicesObjsGroup = new IxretiaWaspServicesObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.7", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspServicesObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspServicesObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspServicesObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspServicesObjsGroup,noPdu=true"));
    }

    /**
     * Packages group at .6; the contexts table at .6.3 and the packages table at .6.5 follow it.
     */
    public static void registerIxretiaWaspPackagesObjsGroup() throws Exception {
        if (_ixretiaWaspPackagesObjsGroup == null) {
            _ixretiaWaspPackagesObjsGroup = new IxretiaWaspPackagesObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.6", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspPackagesObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspPackagesObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspPackagesObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspPackagesObjsGroup,noPdu=true"));
    }

    /**
     * HTTP digest group at .5.3.3.6 under the security providers group, bound after the accepting
     * providers table at .5.3.3.5.
     */
    public static void registerIxretiaWaspHttpDigestObjsGroup() throws Exception {
        if (_ixretiaWaspHttpDigestObjsGroup == null) {
            _ixretiaWaspHttpDigestObjsGroup = new IxretiaWaspHttpDigestObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.5.3.3.6", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspHttpDigestObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspHttpDigestObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspHttpDigestObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspHttpDigestObjsGroup,noPdu=true"));
    }

    /**
     * Kerberos group at .5.3.3.7; the identities table at .5.3.3.7.4 is registered directly after
     * it.
     */
    public static void registerIxretiaWaspKerberosObjsGroup() throws Exception {
        if (_ixretiaWaspKerberosObjsGroup == null) {
            _ixretiaWaspKerberosObjsGroup = new IxretiaWaspKerberosObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.5.3.3.7", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspKerberosObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspKerberosObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspKerberosObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspKerberosObjsGroup,noPdu=true"));
    }

    /**
     * SMTP client group at .5.4.11, the highest OID under .5.4 and the last transport group
     * registered.
     */
    public static void registerIxretiaWaspSmtpClientObjsGroup() throws Exception {
        if (_ixretiaWaspSmtpClientObjsGroup == null) {
            _ixretiaWaspSmtpClientObjsGroup = new IxretiaWaspSmtpClientObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.5.4.11", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspSmtpClientObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspSmtpClientObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspSmtpClientObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspSmtpClientObjsGroup,noPdu=true"));
    }

    /**
     * Hot deployment group at .5.2, the last object registered before the security block starts.
     */
    public static void registerIxretiaWaspHotDeploymentObjsGroup() throws Exception {
        if (_ixretiaWaspHotDeploymentObjsGroup == null) {
            _ixretiaWaspHotDeploymentObjsGroup = new IxretiaWaspHotDeploymentObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.5.2", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspHotDeploymentObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspHotDeploymentObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspHotDeploymentObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspHotDeploymentObjsGroup,noPdu=true"));
    }

    /**
     * Mail group at .5.4.9, registered after the JMS destinations table and before the POP client.
     */
    public static void registerIxretiaWaspMailObjsGroup() throws Exception {
        if (_ixretiaWaspMailObjsGroup == null) {
            _ixretiaWaspMailObjsGroup = new IxretiaWaspMailObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.5.4.9", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspMailObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspMailObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspMailObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspMailObjsGroup,noPdu=true"));
    }

    /**
     * Security properties group at .5.3.2; its table at .5.3.2.2 is registered next.
     */
    public static void registerIxretiaWaspSecPropertiesObjsGroup() throws Exception {
        if (_ixretiaWaspSecPropertiesObjsGroup == null) {
            _ixretiaWaspSecPropertiesObjsGroup = new IxretiaWaspSecPropertiesObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.5.3.2", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspSecPropertiesObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspSecPropertiesObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspSecPropertiesObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspSecPropertiesObjsGroup,noPdu=true"));
    }

    /**
     * Runtime group at .3; the threads table at .3.9 extends its OID and is registered right after
     * it.
     */
    public static void registerIxretiaWaspRuntimeObjsGroup() throws Exception {
        if (_ixretiaWaspRuntimeObjsGroup == null) {
            _ixretiaWaspRuntimeObjsGroup = new IxretiaWaspRuntimeObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.3", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspRuntimeObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspRuntimeObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspRuntimeObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspRuntimeObjsGroup,noPdu=true"));
    }

    /**
     * Security store group at .5.3.4; the user store properties table at .5.3.4.2 and key store
     * serializers table at .5.3.4.4 follow it.
     */
    public static void registerIxretiaWaspSecPStoreObjsGroup() throws Exception {
        if (_ixretiaWaspSecPStoreObjsGroup == null) {
            _ixretiaWaspSecPStoreObjsGroup = new IxretiaWaspSecPStoreObjsGroup(_root, ".1.3.6.1.4.1.19449.3.1.2.5.3.4", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=IxretiaWaspSecPStoreObjsGroup,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_ixretiaWaspSecPStoreObjsGroup, objName);
        }
    }

    public static void unregisterIxretiaWaspSecPStoreObjsGroup() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=IxretiaWaspSecPStoreObjsGroup,noPdu=true"));
    }


    /**
     * Threads table at .3.9, the first table registered; it follows the runtime group whose OID it
     * extends.
     */
    public static void registerWaspThreadsTable() throws Exception {
        if (_waspThreadsTable == null) {
            _waspThreadsTable = new WaspThreadsTable(_root, ".1.3.6.1.4.1.19449.3.1.2.3.9", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=WaspThreadsTable,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_waspThreadsTable, objName);
        }
    }

    /**
     * Throws InstanceNotFoundException if the table was never bound, which in unregisterMBeans
     * stops all later removals.
     */
    public static void unregisterWaspThreadsTable() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=WaspThreadsTable,noPdu=true"));
    }

    /**
     * System properties table at .4.5, registered after the environment group at .4.
     */
    public static void registerWaspSystemPropertiesTable() throws Exception {
        if (_waspSystemPropertiesTable == null) {
            _waspSystemPropertiesTable = new WaspSystemPropertiesTable(_root, ".1.3.6.1.4.1.19449.3.1.2.4.5", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=WaspSystemPropertiesTable,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_waspSystemPropertiesTable, objName);
        }
    }

    public static void unregisterWaspSystemPropertiesTable() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=WaspSystemPropertiesTable,noPdu=true"));
    }

    /**
     * Access controller properties table at .5.3.1.3, bound only under the security flag by
     * registerMBeans, right after its group.
     */
    public static void registerWaspAccessCtrlPropertiesTable() throws Exception {
        if (_waspAccessCtrlPropertiesTable == null) {
            _waspAccessCtrlPropertiesTable = new WaspAccessCtrlPropertiesTable(_root, ".1.3.6.1.4.1.19449.3.1.2.5.3.1.3", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=WaspAccessCtrlPropertiesTable,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_waspAccessCtrlPropertiesTable, objName);
        }
    }

    public static void unregisterWaspAccessCtrlPropertiesTable() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=WaspAccessCtrlPropertiesTable,noPdu=true"));
    }

    /**
     * Security properties table at .5.3.2.2, following its group at .5.3.2 in the security block.
     */
    public static void registerWaspSecPropertiesTable() throws Exception {
        if (_waspSecPropertiesTable == null) {
            _waspSecPropertiesTable = new WaspSecPropertiesTable(_root, ".1.3.6.1.4.1.19449.3.1.2.5.3.2.2", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=WaspSecPropertiesTable,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_waspSecPropertiesTable, objName);
        }
    }

    public static void unregisterWaspSecPropertiesTable() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=WaspSecPropertiesTable,noPdu=true"));
    }

    /**
     * Kerberos identities table at .5.3.3.7.4, registered after the Kerberos group and before the
     * WS-Security group at .5.3.3.8.
     */
    public static void registerWaspKerberosIdentitiesTable() throws Exception {
        if (_waspKerberosIdentitiesTable == null) {
            _waspKerberosIdentitiesTable = new WaspKerberosIdentitiesTable(_root, ".1.3.6.1.4.1.19449.3.1.2.5.3.3.7.4", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=WaspKerberosIdentitiesTable,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_waspKerberosIdentitiesTable, objName);
        }
    }

    public static void unregisterWaspKerberosIdentitiesTable() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=WaspKerberosIdentitiesTable,noPdu=true"));
    }

    /**
     * Token handlers table at .5.3.3.8.15 under the WS-Security group; the security store group at
     * .5.3.4 comes after it.
     */
    public static void registerWaspWsSecTokenHandlersTable() throws Exception {
        if (_waspWsSecTokenHandlersTable == null) {
            _waspWsSecTokenHandlersTable = new WaspWsSecTokenHandlersTable(_root, ".1.3.6.1.4.1.19449.3.1.2.5.3.3.8.15", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=WaspWsSecTokenHandlersTable,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_waspWsSecTokenHandlersTable, objName);
        }
    }

    public static void unregisterWaspWsSecTokenHandlersTable() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=WaspWsSecTokenHandlersTable,noPdu=true"));
    }

    /**
     * Providers table at .5.3.3.2, the first table under the security providers group.
     */
    public static void registerWaspSecProvidersTable() throws Exception {
        if (_waspSecProvidersTable == null) {
            _waspSecProvidersTable = new WaspSecProvidersTable(_root, ".1.3.6.1.4.1.19449.3.1.2.5.3.3.2", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=WaspSecProvidersTable,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_waspSecProvidersTable, objName);
        }
    }

    public static void unregisterWaspSecProvidersTable() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=WaspSecProvidersTable,noPdu=true"));
    }

    /**
     * Accepting providers table at .5.3.3.5, also under the security providers group and
     * registered before the HTTP digest group.
     */
    public static void registerWaspSecAcceptingProvidersTable() throws Exception {
        if (_waspSecAcceptingProvidersTable == null) {
            _waspSecAcceptingProvidersTable = new WaspSecAcceptingProvidersTable(_root, ".1.3.6.1.4.1.19449.3.1.2.5.3.3.5", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=WaspSecAcceptingProvidersTable,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_waspSecAcceptingProvidersTable, objName);
        }
    }

    public static void unregisterWaspSecAcceptingProvidersTable() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=WaspSecAcceptingProvidersTable,noPdu=true"));
    }

    /**
     * User store properties table at .5.3.4.2 under the security store group.
     */
    public static void registerWaspUserStorePropertiesTable() throws Exception {
        if (_waspUserStorePropertiesTable == null) {
            _waspUserStorePropertiesTable = new WaspUserStorePropertiesTable(_root, ".1.3.6.1.4.1.19449.3.1.2.5.3.4.2", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=WaspUserStorePropertiesTable,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_waspUserStorePropertiesTable, objName);
        }
    }

    public static void unregisterWaspUserStorePropertiesTable() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=WaspUserStorePropertiesTable,noPdu=true"));
    }

    /**
     * Key store serializers table at .5.3.4.4, the second table under the security store group.
     */
    public static void registerWaspKeyStoreSerializersTable() throws Exception {
        if (_waspKeyStoreSerializersTable == null) {
            _waspKeyStoreSerializersTable = new WaspKeyStoreSerializersTable(_root, ".1.3.6.1.4.1.19449.3.1.2.5.3.4.4", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=WaspKeyStoreSerializersTable,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_waspKeyStoreSerializersTable, objName);
        }
    }

    public static void unregisterWaspKeyStoreSerializersTable() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=WaspKeyStoreSerializersTable,noPdu=true"));
    }

    /**
     * Update policy properties table at .5.3.5.3, the last object of the main security block.
     */
    public static void registerWaspUpdPolicyPropertiesTable() throws Exception {
        if (_waspUpdPolicyPropertiesTable == null) {
            _waspUpdPolicyPropertiesTable = new WaspUpdPolicyPropertiesTable(_root, ".1.3.6.1.4.1.19449.3.1.2.5.3.5.3", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=WaspUpdPolicyPropertiesTable,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_waspUpdPolicyPropertiesTable, objName);
        }
    }

    public static void unregisterWaspUpdPolicyPropertiesTable() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=WaspUpdPolicyPropertiesTable,noPdu=true"));
    }

    /**
     * JMS destinations table at .5.4.8.19; it is registered regardless of the security flag, like
     * its group.
     */
    public static void registerWaspJmsDestinationsTable() throws Exception {
        if (_waspJmsDestinationsTable == null) {
            _waspJmsDestinationsTable = new WaspJmsDestinationsTable(_root, ".1.3.6.1.4.1.19449.3.1.2.5.4.8.19", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=WaspJmsDestinationsTable,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_waspJmsDestinationsTable, objName);
        }
    }

    public static void unregisterWaspJmsDestinationsTable() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=WaspJmsDestinationsTable,noPdu=true"));
    }

    /**
     * Packages contexts table at .6.3, the first table under the packages group.
     */
    public static void registerWaspPackagesContextsTable() throws Exception {
        if (_waspPackagesContextsTable == null) {
            _waspPackagesContextsTable = new WaspPackagesContextsTable(_root, ".1.3.6.1.4.1.19449.3.1.2.6.3", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=WaspPackagesContextsTable,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_waspPackagesContextsTable, objName);
        }
    }

    public static void unregisterWaspPackagesContextsTable() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=WaspPackagesContextsTable,noPdu=true"));
    }

    /**
     * Packages table at .6.5, registered after the contexts table at .6.3.
     */
    public static void registerWaspPackagesTable() throws Exception {
        if (_waspPackagesTable == null) {
            _waspPackagesTable = new WaspPackagesTable(_root, ".1.3.6.1.4.1.19449.3.1.2.6.5", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=WaspPackagesTable,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_waspPackagesTable, objName);
        }
    }

    public static void unregisterWaspPackagesTable() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=WaspPackagesTable,noPdu=true"));
    }

    /**
     * Services table at .7.2, the first of three tables under the services group.
     */
    public static void registerWaspServicesTable() throws Exception {
        if (_waspServicesTable == null) {
            _waspServicesTable = new WaspServicesTable(_root, ".1.3.6.1.4.1.19449.3.1.2.7.2", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=WaspServicesTable,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_waspServicesTable, objName);
        }
    }

    public static void unregisterWaspServicesTable() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=WaspServicesTable,noPdu=true"));
    }

    /**
     * Services performance table at .7.3, between the services table and the throughput table.
     */
    public static void registerWaspServicesPerformanceTable() throws Exception {
        if (_waspServicesPerformanceTable == null) {
            _waspServicesPerformanceTable = new WaspServicesPerformanceTable(_root, ".1.3.6.1.4.1.19449.3.1.2.7.3", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=WaspServicesPerformanceTable,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_waspServicesPerformanceTable, objName);
        }
    }

    public static void unregisterWaspServicesPerformanceTable() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=WaspServicesPerformanceTable,noPdu=true"));
    }

    /**
     * Services throughput table at .7.4, the last object registerMBeans binds and the last that
     * unregisterMBeans removes.
     */
    public static void registerWaspServicesThroughputTable() throws Exception {
        if (_waspServicesThroughputTable == null) {
            _waspServicesThroughputTable = new WaspServicesThroughputTable(_root, ".1.3.6.1.4.1.19449.3.1.2.7.4", null);
        }
        ObjectName objName = new ObjectName("Wasp:name=WaspServicesThroughputTable,noPdu=true");
        if (!_server.isRegistered(objName)) {
            _server.registerMBean(_waspServicesThroughputTable, objName);
        }
    }

    public static void unregisterWaspServicesThroughputTable() throws Exception {
        _server.unregisterMBean(new ObjectName("Wasp:name=WaspServicesThroughputTable,noPdu=true"));
    }

    /**
     * Returns the cached file client group, calling the register method only while the field is
     * null. A null result means construction failed; a non-null result may still be unregistered
     * when construction succeeded but a later step threw, for example on a null server before
     * registerMBeans ran.
     */
    public static IxretiaWaspFileClientObjsGroup getIxretiaWaspFileClientObjsGroup() {
        if (_ixretiaWaspFileClientObjsGroup == null) {
            try {
                // Once this has assigned the field, later getter calls skip registration entirely,
                // so a failed registration is not retried here.
                registerIxretiaWaspFileClientObjsGroup();
            } catch (Exception e) {
                // Logged and swallowed, so the getter never throws and callers must handle a null
                // return.
                Logger.error(e);
            }
        }
        return _ixretiaWaspFileClientObjsGroup;
    }

    /**
     * Registers the HTTPS client group on first use even when SnmpModule.getSecurity() is false,
     * because the getter does not consult the flag.
     */
    public static IxretiaWaspHttpsClientObjsGroup getIxretiaWaspHttpsClientObjsGroup() {
        if (_ixretiaWaspHttpsClientObjsGroup == null) {
            try {
                registerIxretiaWaspHttpsClientObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspHttpsClientObjsGroup;
    }

    /**
     * Lazily supplies the JDK client group; registration errors are logged and a null or
     * unregistered instance may be returned.
     */
    public static IxretiaWaspJdkClientObjsGroup getIxretiaWaspJdkClientObjsGroup() {
        if (_ixretiaWaspJdkClientObjsGroup == null) {
            try {
                registerIxretiaWaspJdkClientObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspJdkClientObjsGroup;
    }

    /**
     * Supplies the JMS group, building and binding it on first use if registerMBeans has not
     * already done so.
     */
    public static IxretiaWaspJmsObjsGroup getIxretiaWaspJmsObjsGroup() {
        if (_ixretiaWaspJmsObjsGroup == null) {
            try {
                registerIxretiaWaspJmsObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspJmsObjsGroup;
    }

    /**
     * Like the other security getters, this binds the update policy group on first use whatever
     * the security flag says.
     */
    public static IxretiaWaspSecUpdPolicyObjsGroup getIxretiaWaspSecUpdPolicyObjsGroup() {
        if (_ixretiaWaspSecUpdPolicyObjsGroup == null) {
            try {
                registerIxretiaWaspSecUpdPolicyObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspSecUpdPolicyObjsGroup;
    }

    /**
     * Returns the SNMP group; after a successful registerMBeans the field is already set and no
     * registration is attempted.
     */
    public static IxretiaWaspSnmpObjsGroup getIxretiaWaspSnmpObjsGroup() {
        if (_ixretiaWaspSnmpObjsGroup == null) {
            try {
                registerIxretiaWaspSnmpObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspSnmpObjsGroup;
    }

    /**
     * Supplies the HTTP client group, registering it on first use; exceptions are logged, not
     * propagated.
     */
    public static IxretiaWaspHttpClientObjsGroup getIxretiaWaspHttpClientObjsGroup() {
        if (_ixretiaWaspHttpClientObjsGroup == null) {
            try {
                registerIxretiaWaspHttpClientObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspHttpClientObjsGroup;
    }

    /**
     * Binds the security providers group on first use regardless of the security flag.
     */
    public static IxretiaWaspSecProvidersObjsGroup getIxretiaWaspSecProvidersObjsGroup() {
        if (_ixretiaWaspSecProvidersObjsGroup == null) {
            try {
                registerIxretiaWaspSecProvidersObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspSecProvidersObjsGroup;
    }

    /**
     * Supplies the jar client group, creating and registering it only while the field is null.
     */
    public static IxretiaWaspJarClientObjsGroup getIxretiaWaspJarClientObjsGroup() {
        if (_ixretiaWaspJarClientObjsGroup == null) {
            try {
                registerIxretiaWaspJarClientObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspJarClientObjsGroup;
    }

    /**
     * Supplies the HTTP server group; a non-null field is returned without checking that its name
     * is still bound.
     */
    public static IxretiaWaspHttpServerObjsGroup getIxretiaWaspHttpServerObjsGroup() {
        if (_ixretiaWaspHttpServerObjsGroup == null) {
            try {
                registerIxretiaWaspHttpServerObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspHttpServerObjsGroup;
    }

    /**
     * Supplies the environment group, registering it on first use.
     */
    public static IxretiaWaspEnvObjsGroup getIxretiaWaspEnvObjsGroup() {
        if (_ixretiaWaspEnvObjsGroup == null) {
            try {
                registerIxretiaWaspEnvObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspEnvObjsGroup;
    }

    /**
     * Supplies the POP client group; a failure during first registration is logged and may leave
     * null.
     */
    public static IxretiaWaspPopClientObjsGroup getIxretiaWaspPopClientObjsGroup() {
        if (_ixretiaWaspPopClientObjsGroup == null) {
            try {
                registerIxretiaWaspPopClientObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspPopClientObjsGroup;
    }

    /**
     * Binds the HTTPS server group on first use even when the security flag is off.
     */
    public static IxretiaWaspHttpsServerObjsGroup getIxretiaWaspHttpsServerObjsGroup() {
        if (_ixretiaWaspHttpsServerObjsGroup == null) {
            try {
                registerIxretiaWaspHttpsServerObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspHttpsServerObjsGroup;
    }

    /**
     * Supplies the version group, creating and registering it only if the field is still null.
     */
    public static IxretiaWaspVersionObjsGroup getIxretiaWaspVersionObjsGroup() {
        if (_ixretiaWaspVersionObjsGroup == null) {
            try {
                registerIxretiaWaspVersionObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspVersionObjsGroup;
    }

    /**
     * Binds the access controller group on first use regardless of the security flag.
     */
    public static IxretiaWaspAccessControllerObjsGroup getIxretiaWaspAccessControllerObjsGroup() {
        if (_ixretiaWaspAccessControllerObjsGroup == null) {
            try {
                registerIxretiaWaspAccessControllerObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspAccessControllerObjsGroup;
    }

    /**
     * Binds the WS-Security group on first use regardless of the security flag; its parent
     * providers group is not registered by this call.
     */
    public static IxretiaWaspWsSecurityObjsGroup getIxretiaWaspWsSecurityObjsGroup() {
        if (_ixretiaWaspWsSecurityObjsGroup == null) {
            try {
                registerIxretiaWaspWsSecurityObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspWsSecurityObjsGroup;
    }

    /**
     * Supplies the default protocol group, registering it on first use.
     */
    public static IxretiaWaspDefaultProtocolObjsGroup getIxretiaWaspDefaultProtocolObjsGroup() {
        if (_ixretiaWaspDefaultProtocolObjsGroup == null) {
            try {
                registerIxretiaWaspDefaultProtocolObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspDefaultProtocolObjsGroup;
    }

    /**
     * Supplies the services group; the three services tables are not touched by this call.
     */
    public static IxretiaWaspServicesObjsGroup getIxretiaWaspServicesObjsGroup() {
        if (_ixretiaWaspServicesObjsGroup == null) {
            try {
                registerIxretiaWaspServicesObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspServicesObjsGroup;
    }

    /**
     * Supplies the packages group; its two tables are registered only through their own methods.
     */
    public static IxretiaWaspPackagesObjsGroup getIxretiaWaspPackagesObjsGroup() {
        if (_ixretiaWaspPackagesObjsGroup == null) {
            try {
                registerIxretiaWaspPackagesObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspPackagesObjsGroup;
    }

    /**
     * Binds the HTTP digest group on first use regardless of the security flag.
     */
    public static IxretiaWaspHttpDigestObjsGroup getIxretiaWaspHttpDigestObjsGroup() {
        if (_ixretiaWaspHttpDigestObjsGroup == null) {
            try {
                registerIxretiaWaspHttpDigestObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspHttpDigestObjsGroup;
    }

    /**
     * Binds the Kerberos group on first use regardless of the security flag; the identities table
     * needs its own getter.
     */
    public static IxretiaWaspKerberosObjsGroup getIxretiaWaspKerberosObjsGroup() {
        if (_ixretiaWaspKerberosObjsGroup == null) {
            try {
                registerIxretiaWaspKerberosObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspKerberosObjsGroup;
    }

    /**
     * Supplies the SMTP client group, registering it on first use.
     */
    public static IxretiaWaspSmtpClientObjsGroup getIxretiaWaspSmtpClientObjsGroup() {
        if (_ixretiaWaspSmtpClientObjsGroup == null) {
            try {
                registerIxretiaWaspSmtpClientObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspSmtpClientObjsGroup;
    }

    /**
     * Supplies the hot deployment group; errors during first registration are logged only.
     */
    public static IxretiaWaspHotDeploymentObjsGroup getIxretiaWaspHotDeploymentObjsGroup() {
        if (_ixretiaWaspHotDeploymentObjsGroup == null) {
            try {
                registerIxretiaWaspHotDeploymentObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspHotDeploymentObjsGroup;
    }

    /**
     * Supplies the mail group, building and binding it on first use.
     */
    public static IxretiaWaspMailObjsGroup getIxretiaWaspMailObjsGroup() {
        if (_ixretiaWaspMailObjsGroup == null) {
            try {
                registerIxretiaWaspMailObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspMailObjsGroup;
    }

    /**
     * Binds the security properties group on first use regardless of the security flag.
     */
    public static IxretiaWaspSecPropertiesObjsGroup getIxretiaWaspSecPropertiesObjsGroup() {
        if (_ixretiaWaspSecPropertiesObjsGroup == null) {
            try {
                registerIxretiaWaspSecPropertiesObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspSecPropertiesObjsGroup;
    }

    /**
     * Supplies the runtime group; the threads table beneath it is not registered by this call.
     */
    public static IxretiaWaspRuntimeObjsGroup getIxretiaWaspRuntimeObjsGroup() {
        if (_ixretiaWaspRuntimeObjsGroup == null) {
            try {
                registerIxretiaWaspRuntimeObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspRuntimeObjsGroup;
    }

    /**
     * Binds the security store group on first use regardless of the security flag.
     */
    public static IxretiaWaspSecPStoreObjsGroup getIxretiaWaspSecPStoreObjsGroup() {
        if (_ixretiaWaspSecPStoreObjsGroup == null) {
            try {
                registerIxretiaWaspSecPStoreObjsGroup();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _ixretiaWaspSecPStoreObjsGroup;
    }


    /**
     * Returns the threads table, creating and registering it while the field is null; failures are
     * logged and may leave null.
     */
    public static WaspThreadsTable getWaspThreadsTable() {
        if (_waspThreadsTable == null) {
            try {
                registerWaspThreadsTable();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _waspThreadsTable;
    }

    /**
     * Supplies the system properties table, registering it on first use.
     */
    public static WaspSystemPropertiesTable getWaspSystemPropertiesTable() {
        if (_waspSystemPropertiesTable == null) {
            try {
                registerWaspSystemPropertiesTable();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _waspSystemPropertiesTable;
    }

    /**
     * Binds the access controller properties table on first use even when the security flag is
     * off.
     */
    public static WaspAccessCtrlPropertiesTable getWaspAccessCtrlPropertiesTable() {
        if (_waspAccessCtrlPropertiesTable == null) {
            try {
                registerWaspAccessCtrlPropertiesTable();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _waspAccessCtrlPropertiesTable;
    }

    /**
     * Binds the security properties table on first use regardless of the security flag.
     */
    public static WaspSecPropertiesTable getWaspSecPropertiesTable() {
        if (_waspSecPropertiesTable == null) {
            try {
                registerWaspSecPropertiesTable();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _waspSecPropertiesTable;
    }

    /**
     * Binds the Kerberos identities table on first use regardless of the security flag.
     */
    public static WaspKerberosIdentitiesTable getWaspKerberosIdentitiesTable() {
        if (_waspKerberosIdentitiesTable == null) {
            try {
                registerWaspKerberosIdentitiesTable();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _waspKerberosIdentitiesTable;
    }

    /**
     * Binds the token handlers table on first use regardless of the security flag.
     */
    public static WaspWsSecTokenHandlersTable getWaspWsSecTokenHandlersTable() {
        if (_waspWsSecTokenHandlersTable == null) {
            try {
                registerWaspWsSecTokenHandlersTable();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _waspWsSecTokenHandlersTable;
    }

    /**
     * Binds the security providers table on first use regardless of the security flag.
     */
    public static WaspSecProvidersTable getWaspSecProvidersTable() {
        if (_waspSecProvidersTable == null) {
            try {
                registerWaspSecProvidersTable();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _waspSecProvidersTable;
    }

    /**
     * Binds the accepting providers table on first use regardless of the security flag.
     */
    public static WaspSecAcceptingProvidersTable getWaspSecAcceptingProvidersTable() {
        if (_waspSecAcceptingProvidersTable == null) {
            try {
                registerWaspSecAcceptingProvidersTable();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _waspSecAcceptingProvidersTable;
    }

    /**
     * Binds the user store properties table on first use regardless of the security flag.
     */
    public static WaspUserStorePropertiesTable getWaspUserStorePropertiesTable() {
        if (_waspUserStorePropertiesTable == null) {
            try {
                registerWaspUserStorePropertiesTable();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _waspUserStorePropertiesTable;
    }

    /**
     * Binds the key store serializers table on first use regardless of the security flag.
     */
    public static WaspKeyStoreSerializersTable getWaspKeyStoreSerializersTable() {
        if (_waspKeyStoreSerializersTable == null) {
            try {
                registerWaspKeyStoreSerializersTable();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _waspKeyStoreSerializersTable;
    }

    /**
     * Binds the update policy properties table on first use regardless of the security flag.
     */
    public static WaspUpdPolicyPropertiesTable getWaspUpdPolicyPropertiesTable() {
        if (_waspUpdPolicyPropertiesTable == null) {
            try {
                registerWaspUpdPolicyPropertiesTable();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _waspUpdPolicyPropertiesTable;
    }

    /**
     * Supplies the JMS destinations table, registering it on first use.
     */
    public static WaspJmsDestinationsTable getWaspJmsDestinationsTable() {
        if (_waspJmsDestinationsTable == null) {
            try {
                registerWaspJmsDestinationsTable();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _waspJmsDestinationsTable;
    }

    /**
     * Supplies the packages contexts table, registering it on first use.
     */
    public static WaspPackagesContextsTable getWaspPackagesContextsTable() {
        if (_waspPackagesContextsTable == null) {
            try {
                registerWaspPackagesContextsTable();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _waspPackagesContextsTable;
    }

    /**
     * Supplies the packages table; a non-null field is returned without rechecking registration.
     */
    public static WaspPackagesTable getWaspPackagesTable() {
        if (_waspPackagesTable == null) {
            try {
                registerWaspPackagesTable();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _waspPackagesTable;
    }

    /**
     * Supplies the services table, registering it on first use.
     */
    public static WaspServicesTable getWaspServicesTable() {
        if (_waspServicesTable == null) {
            try {
                registerWaspServicesTable();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _waspServicesTable;
    }

    /**
     * Supplies the services performance table, registering it on first use.
     */
    public static WaspServicesPerformanceTable getWaspServicesPerformanceTable() {
        if (_waspServicesPerformanceTable == null) {
            try {
                registerWaspServicesPerformanceTable();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _waspServicesPerformanceTable;
    }

    /**
     * Supplies the services throughput table; as with every getter here, a registration error is
     * logged and the field's current value, possibly null, is returned.
     */
    public static WaspServicesThroughputTable getWaspServicesThroughputTable() {
        if (_waspServicesThroughputTable == null) {
            try {
                registerWaspServicesThroughputTable();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return _waspServicesThroughputTable;
    }

}
