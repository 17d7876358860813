/*
 * Stand-in for the iReasoning SNMP library class com.ireasoning.protocol.snmp.DefaultAgentConfig
 * (not served): the settings of an SNMP agent - agent properties, communities, manager
 * addresses, SNMPv3 users, groups and views, trap sinks, proxies, trap forwarder and AgentX
 * settings. Made with a file name it reads and writes them as a java.util.Properties XML file;
 * made without one it holds them in memory and a subclass loads and stores them. reloadConfig()
 * makes a running agent that uses this configuration apply it.
 */
package com.ireasoning.protocol.snmp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.snmp4j.smi.OctetString;

public class DefaultAgentConfig {

    private String _fileName;
    SnmpBaseAgent _agent;

    private int _port = 161;
    private int _version = 3;
    private String _sysObjectID = "";
    private String _ipAddress = "127.0.0.1";
    private int _maxPacketSize = 65535;
    private int _informTimeout = 5000;
    private int _informRetries = 3;
    private boolean _useThreadPool;
    private byte[] _engineID = new byte[0];
    private int _engineBoots;
    private String[] _readCommunities = new String[0];
    private String[] _writeCommunities = new String[0];
    private String[] _managerIpAddresses = new String[0];
    private int _trapForwarderPort;
    private int _masterAgentPort = 705;
    private String[] _subagentIpAddresses = new String[0];
    private String _remoteMasterAgentIpAddress = "127.0.0.1";
    private int _remoteMasterAgentPort = 705;

    private final List _trapSinks = new ArrayList();
    private final List _users = new ArrayList();
    private final List _groups = new ArrayList();
    private final List _views = new ArrayList();
    private final Vector _proxies = new Vector();

    /** An in-memory configuration. */
    public DefaultAgentConfig() {
    }

    /** Reads the configuration from the file, if it exists; save() writes it there. */
    public DefaultAgentConfig(String fileName) throws IOException {
        _fileName = fileName;
        reloadConfig();
    }

    public void reloadConfig() throws IOException {
        if (_fileName != null && new File(_fileName).exists()) {
            Properties p = new Properties();
            InputStream in = new FileInputStream(_fileName);
            try {
                p.loadFromXML(in);
            } finally {
                in.close();
            }
            fromProperties(p);
        }
        if (_agent != null) {
            _agent.configReloaded();
        }
    }

    public void save() throws IOException {
        if (_fileName != null) {
            OutputStream out = new FileOutputStream(_fileName);
            try {
                toProperties().storeToXML(out, "SNMP agent");
            } finally {
                out.close();
            }
        }
    }

    // agent properties

    public int getPort() { return _port; }
    public void setPort(int port) { _port = port; }
    /** 1: SNMPv1 only, 2: v1 and v2c, 3: v1, v2c and v3. */
    public int getVersion() { return _version; }
    public void setVersion(int version) { _version = version; }
    public String getSysObjectID() { return _sysObjectID; }
    public void setSysObjectID(String oid) { _sysObjectID = oid == null ? "" : oid; }
    /** The address the agent listens on. */
    public String getIpAddress() { return _ipAddress; }
    public void setIpAddress(String ip) { _ipAddress = ip == null ? "" : ip; }
    public int getMaxPacketSize() { return _maxPacketSize; }
    public void setMaxPacketSize(int size) { _maxPacketSize = size; }
    /** Milliseconds. */
    public int getInformTimeout() { return _informTimeout; }
    public void setInformTimeout(int timeout) { _informTimeout = timeout; }
    public int getInformRetries() { return _informRetries; }
    public void setInformRetries(int retries) { _informRetries = retries; }
    public boolean isUseThreadPool() { return _useThreadPool; }
    public void setUseThreadPool(boolean b) { _useThreadPool = b; }

    /** Empty until set or until an agent has made one. */
    public byte[] getEngineID() { return _engineID; }
    public void setEngineID(String id) { _engineID = id == null ? new byte[0] : id.getBytes(); }
    void setEngineID(byte[] id) { _engineID = id; }
    public int getEngineBoots() { return _engineBoots; }
    int nextEngineBoots() { return ++_engineBoots; }

    // communities and managers

    public String[] getReadCommunities() { return _readCommunities; }
    /** Comma-separated. */
    public void setReadCommunities(String csv) { _readCommunities = split(csv); }
    public String[] getWriteCommunities() { return _writeCommunities; }
    public void setWriteCommunities(String csv) { _writeCommunities = split(csv); }
    /** Managers allowed to send requests; none means every manager. */
    public String[] getManagerIpAddresses() { return _managerIpAddresses; }
    public void setManagerIpAddresses(String[] ips) { _managerIpAddresses = ips == null ? new String[0] : ips; }
    /** UDP port on which traps are received and forwarded to the trap sinks; 0 for none. */
    public int getTrapForwarderPort() { return _trapForwarderPort; }
    /** Declares IOException, which its callers handle. */
    public void setTrapForwarderPort(int port) throws IOException { _trapForwarderPort = port; }

    // AgentX

    public int getMasterAgentPort() { return _masterAgentPort; }
    public void setMasterAgentPort(int port) { _masterAgentPort = port; }
    /** Subagents allowed to connect to the master agent; none means every one. */
    public String[] getSubagentIpAddresses() { return _subagentIpAddresses; }
    public void setSubagentIpAddresses(String[] ips) { _subagentIpAddresses = ips == null ? new String[0] : ips; }
    public String getRemoteMasterAgentIpAddress() { return _remoteMasterAgentIpAddress; }
    public void setRemoteMasterAgentIpAddress(String ip) { _remoteMasterAgentIpAddress = ip; }
    public int getRemoteMasterAgentPort() { return _remoteMasterAgentPort; }
    public void setRemoteMasterAgentPort(int port) { _remoteMasterAgentPort = port; }

    // trap sinks

    public synchronized TrapSink[] getTrapSinks() {
        return (TrapSink[]) _trapSinks.toArray(new TrapSink[_trapSinks.size()]);
    }

    public synchronized void addTrapSink(TrapSink sink) {
        _trapSinks.add(sink);
    }

    /**
     * Keys: hostname, port, version ("1", "2", otherwise 3), community, isInform ("yes"/"true");
     * for v3 also userName, auth ("MD5"/"SHA"), authPassword, priv ("DES"/"AES"), privPassword,
     * engineID.
     */
    public void addTrapSink(Map m) {
        int port = toInt(get(m, "port"), 162);
        boolean inform = "yes".equalsIgnoreCase(get(m, "isInform")) || "true".equalsIgnoreCase(get(m, "isInform"));
        String version = get(m, "version");
        if (version.equals("1") || version.equals("2")) {
            addTrapSink(new TrapSink(get(m, "hostname"), port, get(m, "community"), Integer.parseInt(version), inform));
        } else {
            String engineID = get(m, "engineID");
            addTrapSink(new SnmpV3TrapSink(get(m, "hostname"), port, inform, get(m, "userName"), get(m, "auth"),
                get(m, "authPassword"), "AES".equalsIgnoreCase(get(m, "priv")) ? SnmpV3TrapSink.AES : SnmpV3TrapSink.DES,
                get(m, "privPassword"), engineID.length() == 0 ? null : engineID.getBytes()));
        }
    }

    public synchronized void removeTrapSink(String hostName, int port, int version) {
        for (Iterator i = _trapSinks.iterator(); i.hasNext();) {
            TrapSink sink = (TrapSink) i.next();
            if (sink.getHostName().equals(hostName) && sink.getPort() == port && sink.getVersion() == version) {
                i.remove();
            }
        }
    }

    // SNMPv3 users, groups and views (maps of strings, named by "name")

    /** Keys: name, group, auth, authPassword, priv, privPassword. */
    public synchronized Map[] getUsers() { return toArray(_users); }
    public synchronized void addUser(Map user) { put(_users, user); }
    public synchronized void removeUser(String name) { remove(_users, "name", name); }

    /** Keys: name, securityLevel, match, contextPrefix, readView, writeView, notifyView. */
    public synchronized Map[] getGroups() { return toArray(_groups); }
    public synchronized void addGroup(Map group) { put(_groups, group); }

    /** Removes the group and its users. */
    public synchronized void removeGroup(String name) {
        remove(_groups, "name", name);
        remove(_users, "group", name);
    }

    /** Keys: name, type ("included"/"excluded"), subTree, mask. */
    public synchronized Map[] getViews() { return toArray(_views); }
    public synchronized void addView(Map view) { put(_views, view); }

    /** Removes the view and the groups that use it, with their users. */
    public synchronized void removeView(String name) {
        remove(_views, "name", name);
        Map[] groups = toArray(_groups);
        for (int i = 0; i < groups.length; i++) {
            if (name.equals(groups[i].get("readView")) || name.equals(groups[i].get("writeView"))
                || name.equals(groups[i].get("notifyView"))) {
                removeGroup((String) groups[i].get("name"));
            }
        }
    }

    // proxies

    /** Vector of ProxyEntry. */
    public Vector getProxies() { return _proxies; }

    public void addProxy(ProxyEntry entry, boolean save) throws IOException {
        _proxies.add(entry);
        if (save) {
            save();
        }
    }

    /** A failed save is thrown as an IllegalStateException. */
    public void removeProxy(ProxyEntry entry, boolean save) {
        _proxies.remove(entry);
        if (save) {
            try {
                save();
            } catch (IOException e) {
                throw new IllegalStateException("Unable to save the configuration: " + e.getMessage(), e);
            }
        }
    }

    // helpers

    private static Map[] toArray(List list) {
        return (Map[]) list.toArray(new Map[list.size()]);
    }

    private static void put(List list, Map m) {
        remove(list, "name", (String) m.get("name"));
        list.add(new HashMap(m));
    }

    private static void remove(List list, String key, String value) {
        for (Iterator i = list.iterator(); i.hasNext();) {
            Object v = ((Map) i.next()).get(key);
            if (v == null ? value == null : v.equals(value)) {
                i.remove();
            }
        }
    }

    private static String get(Map m, String key) {
        Object v = m.get(key);
        return v == null ? "" : v.toString();
    }

    private static int toInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String[] split(String csv) {
        List l = new ArrayList();
        if (csv != null) {
            String[] parts = csv.split(",");
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].trim().length() > 0) {
                    l.add(parts[i].trim());
                }
            }
        }
        return (String[]) l.toArray(new String[l.size()]);
    }

    private static String join(String[] a) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < a.length; i++) {
            sb.append(i == 0 ? "" : ",").append(a[i]);
        }
        return sb.toString();
    }

    /** Everything as properties; lists as "<list>.<n>.<key>". */
    synchronized Properties toProperties() {
        Properties p = new Properties();
        p.setProperty("port", "" + _port);
        p.setProperty("version", "" + _version);
        p.setProperty("sysObjectID", _sysObjectID);
        p.setProperty("ipAddress", _ipAddress);
        p.setProperty("maxPacketSize", "" + _maxPacketSize);
        p.setProperty("informTimeout", "" + _informTimeout);
        p.setProperty("informRetries", "" + _informRetries);
        p.setProperty("useThreadPool", "" + _useThreadPool);
        p.setProperty("engineID", new OctetString(_engineID).toHexString());
        p.setProperty("engineBoots", "" + _engineBoots);
        p.setProperty("readCommunities", join(_readCommunities));
        p.setProperty("writeCommunities", join(_writeCommunities));
        p.setProperty("managerIpAddresses", join(_managerIpAddresses));
        p.setProperty("trapForwarderPort", "" + _trapForwarderPort);
        p.setProperty("masterAgentPort", "" + _masterAgentPort);
        p.setProperty("subagentIpAddresses", join(_subagentIpAddresses));
        p.setProperty("remoteMasterAgentIpAddress", String.valueOf(_remoteMasterAgentIpAddress));
        p.setProperty("remoteMasterAgentPort", "" + _remoteMasterAgentPort);
        List sinks = new ArrayList();
        for (Iterator i = _trapSinks.iterator(); i.hasNext();) {
            TrapSink s = (TrapSink) i.next();
            Map m = new HashMap();
            m.put("hostname", s.getHostName());
            m.put("port", "" + s.getPort());
            m.put("isInform", "" + s.isInform());
            if (s instanceof SnmpV3TrapSink) {
                SnmpV3TrapSink v3 = (SnmpV3TrapSink) s;
                m.put("userName", v3.getUserName());
                m.put("auth", v3.getAuth());
                m.put("authPassword", v3.getAuthPassword());
                m.put("priv", v3.getPriv() == SnmpV3TrapSink.AES ? "AES" : "DES");
                m.put("privPassword", v3.getPrivPassword());
                m.put("engineID", v3.getEngineID() == null ? "" : new String(v3.getEngineID()));
            } else {
                m.put("version", "" + s.getVersion());
                m.put("community", s.getCommunity());
            }
            sinks.add(m);
        }
        List proxies = new ArrayList();
        for (Iterator i = _proxies.iterator(); i.hasNext();) {
            ProxyEntry e = (ProxyEntry) i.next();
            Map m = new HashMap(e.getAttributes());
            m.put("ipAddress", e.getIpAddress());
            m.put("port", "" + e.getPort());
            m.put("subtree", e.getSubtree());
            m.put("timeout", "" + e.getTimeout());
            m.put("included", "" + e.isIncluded());
            proxies.add(m);
        }
        putList(p, "trapSink", sinks);
        putList(p, "proxy", proxies);
        putList(p, "user", _users);
        putList(p, "group", _groups);
        putList(p, "view", _views);
        return p;
    }

    synchronized void fromProperties(Properties p) {
        _port = toInt(p.getProperty("port", ""), _port);
        _version = toInt(p.getProperty("version", ""), _version);
        _sysObjectID = p.getProperty("sysObjectID", _sysObjectID);
        _ipAddress = p.getProperty("ipAddress", _ipAddress);
        _maxPacketSize = toInt(p.getProperty("maxPacketSize", ""), _maxPacketSize);
        _informTimeout = toInt(p.getProperty("informTimeout", ""), _informTimeout);
        _informRetries = toInt(p.getProperty("informRetries", ""), _informRetries);
        _useThreadPool = "true".equals(p.getProperty("useThreadPool"));
        _engineID = OctetString.fromHexString(p.getProperty("engineID", "")).getValue();
        _engineBoots = toInt(p.getProperty("engineBoots", ""), _engineBoots);
        setReadCommunities(p.getProperty("readCommunities"));
        setWriteCommunities(p.getProperty("writeCommunities"));
        _managerIpAddresses = split(p.getProperty("managerIpAddresses"));
        _trapForwarderPort = toInt(p.getProperty("trapForwarderPort", ""), _trapForwarderPort);
        _masterAgentPort = toInt(p.getProperty("masterAgentPort", ""), _masterAgentPort);
        _subagentIpAddresses = split(p.getProperty("subagentIpAddresses"));
        _remoteMasterAgentIpAddress = p.getProperty("remoteMasterAgentIpAddress", _remoteMasterAgentIpAddress);
        _remoteMasterAgentPort = toInt(p.getProperty("remoteMasterAgentPort", ""), _remoteMasterAgentPort);
        _trapSinks.clear();
        List sinks = getList(p, "trapSink");
        for (int i = 0; i < sinks.size(); i++) {
            addTrapSink((Map) sinks.get(i));
        }
        _proxies.clear();
        List proxies = getList(p, "proxy");
        for (int i = 0; i < proxies.size(); i++) {
            Map m = (Map) proxies.get(i);
            _proxies.add(new ProxyEntry(get(m, "ipAddress"), toInt(get(m, "port"), 161), get(m, "subtree"),
                toInt(get(m, "timeout"), 5000), get(m, "readCommunity"), get(m, "writeCommunity"),
                "true".equals(get(m, "included"))));
        }
        _users.clear();
        _users.addAll(getList(p, "user"));
        _groups.clear();
        _groups.addAll(getList(p, "group"));
        _views.clear();
        _views.addAll(getList(p, "view"));
    }

    private static void putList(Properties p, String name, List maps) {
        for (int i = 0; i < maps.size(); i++) {
            Map m = (Map) maps.get(i);
            for (Iterator k = m.keySet().iterator(); k.hasNext();) {
                Object key = k.next();
                p.setProperty(name + "." + i + "." + key, String.valueOf(m.get(key)));
            }
        }
    }

    private static List getList(Properties p, String name) {
        List maps = new ArrayList();
        for (int i = 0; ; i++) {
            String prefix = name + "." + i + ".";
            Map m = new HashMap();
            for (Iterator k = p.keySet().iterator(); k.hasNext();) {
                String key = (String) k.next();
                if (key.startsWith(prefix)) {
                    m.put(key.substring(prefix.length()), p.getProperty(key));
                }
            }
            if (m.isEmpty()) {
                return maps;
            }
            maps.add(m);
        }
    }
}
