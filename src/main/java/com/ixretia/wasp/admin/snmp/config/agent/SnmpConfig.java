/*
 * Maps the SNMP agent's settings between the configuration objects that SnmpAgent hands out
 * (Properties, TrapSink, SnmpV3TrapSink, User, Group, View, Proxy, TrapProxy) and the fields of
 * the DefaultAgentConfig base. reloadConfig() copies the configuration into the base: it clears
 * the base's trap sinks, views, groups, users and proxies and refills them, then calls the base's
 * own reloadConfig() last. save() goes the other way: it rebuilds the configuration's arrays from
 * the base and ends with Configurator.flush(). Communities and passwords are decoded with dec() on
 * the way in and encoded with enc() on the way out, so the base only ever holds plain text.
 */
package com.ixretia.wasp.admin.snmp.config.agent;

import com.ireasoning.protocol.snmp.DefaultAgentConfig;
import com.ireasoning.protocol.snmp.ProxyEntry;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.garnetor.config.Configurator;

/**
 * The SNMP agent's configuration as the agent reads it, taken from the <code>&lt;snmpAgent&gt;</code>
 * element of the SNMP module's configuration: reloadConfig() reads the element again and makes a
 * running agent apply it; save() writes the settings back into the element and the server's
 * configuration file. Communities and passwords may be stored encoded (enc); plain ones are read
 * as they are, save() stores them encoded.
 */
public class SnmpConfig extends DefaultAgentConfig {

    /**
     * Prefix of an encoded value.
     */
    private static final String ENCODED = "{enc}";

    /**
     * Source and target of every setting; both reloadConfig() and save() call it without a null
     * check, so it must be set.
     */
    private SnmpAgent snmpAgent;

    /**
     * Only keeps the agent; no setting is read until reloadConfig() runs.
     */
    public SnmpConfig(SnmpAgent snmpAgent) {
        this.snmpAgent = snmpAgent;
    }

    /**
     * Encodes a community or password for the configuration; reloadConfig() decodes it.
     */
    public static String enc(String value) {
        // Null, empty and already prefixed values come back unchanged, so enc(enc(x)) equals
        // enc(x) and save() can be repeated without stacking prefixes.
        if (value == null || value.length() == 0 || value.startsWith(ENCODED)) {
            return value;
        }
        // Example: "ab" becomes "{enc}YWI=". UTF-8 on both sides lets dec() return the same
        // characters.
        return ENCODED + Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }

    static String dec(String value) {
        // A value without the prefix is taken as plain text, so hand-written plain communities
        // still load.
        if (value == null || !value.startsWith(ENCODED)) {
            return value;
        }
        // Strips the prefix and decodes the rest; text after the prefix that is not Base64 makes
        // the decoder throw IllegalArgumentException, which reloadConfig() does not catch.
        return new String(Base64.getDecoder().decode(value.substring(ENCODED.length())), StandardCharsets.UTF_8);
    }

    /**
     * Decodes each of the comma-separated values.
     */
    private static String decAll(String csv) {
        StringBuffer sb = new StringBuffer();
        // StringTokenizer skips empty tokens and each token is trimmed, so " {enc}YWI= ,, c"
        // becomes "ab,c"; a null list gives "" through trim().
        for (StringTokenizer st = new StringTokenizer(trim(csv), ","); st.hasMoreTokens();) {
            sb.append(sb.length() == 0 ? "" : ",").append(dec(st.nextToken().trim()));
        }
        return sb.toString();
    }

    /**
     * Reads the agent's settings from the configuration; unset or unreadable numbers keep their
     * values.
     */
    public void reloadConfig() throws IOException {
        // With no Properties element the scalar settings keep their current values, but sinks,
        // users, groups, views and proxies below are still rebuilt.
        Properties p = snmpAgent.getProperties();
        if (p != null) {
            // toInt() falls back to the current value, so a port of "abc" or an unset port leaves
            // getPort() as it was.
            setVersion(toInt(p.getVersion(), getVersion()));
            setPort(toInt(p.getPort(), getPort()));
            setReadCommunities(decAll(p.getReadCommunity()));
            setWriteCommunities(decAll(p.getWriteCommunity()));
            setMaxPacketSize(toInt(p.getMaxPacketSize(), getMaxPacketSize()));
            // Unlike the numbers, this does not keep its old value: anything but "true" in any
            // case, including a missing value, turns the thread pool off.
            setUseThreadPool("true".equalsIgnoreCase(trim(p.getUseThreadPool())));
            // Engine ID, IP address and remote master address are set only when non-blank; a blank
            // one keeps the previous value, while the sysObjectID below is always set, blank
            // becomes "".
            if (trim(p.getEngineID()).length() > 0) {
                setEngineID(trim(p.getEngineID()));
            }
            setInformTimeout(toInt(p.getInformTimeout(), getInformTimeout()));
            setInformRetries(toInt(p.getInformRetries(), getInformRetries()));
            if (trim(p.getIpAddress()).length() > 0) {
                setIpAddress(trim(p.getIpAddress()));
            }
            setSysObjectID(trim(p.getSystemSysObjectID()));
            setMasterAgentPort(toInt(p.getMasterAgentPort(), getMasterAgentPort()));
            setRemoteMasterAgentPort(toInt(p.getRemoteMasterAgentPort(), getRemoteMasterAgentPort()));
            if (trim(p.getRemoteMasterAgentIpAddress()).length() > 0) {
                setRemoteMasterAgentIpAddress(trim(p.getRemoteMasterAgentIpAddress()));
            }
            // Addresses may be separated by commas or any white space; a missing value gives an
            // empty array.
            setSubagentIpAddresses(split(p.getSubagentIpAddresses()));
            setManagerIpAddresses(split(p.getManagerIpAddresses()));
        }

        com.ireasoning.protocol.snmp.TrapSink[] old = getTrapSinks();
        // Existing sinks are removed first, by host, port and version, so reloading does not add
        // each sink twice.
        for (int i = 0; i < old.length; i++) {
            removeTrapSink(old[i].getHostName(), old[i].getPort(), old[i].getVersion());
        }
        TrapSink[] sinks = snmpAgent.getTrapSink();
        for (int i = 0; sinks != null && i < sinks.length; i++) {
            Map m = new HashMap();
            m.put("hostname", sinks[i].getHostname());
            m.put("port", sinks[i].getPort());
            // Only a version of exactly "1" (after trimming) stays SNMPv1; every other value,
            // blank included, is sent as version 2.
            m.put("version", "1".equals(trim(sinks[i].getVersion())) ? "1" : "2");
            m.put("community", dec(sinks[i].getCommunity()));
            m.put("isInform", sinks[i].getIsInform());
            addTrapSink(m);
        }
        // SNMPv3 sinks go through the same addTrapSink() with version "3", carrying user and
        // security settings instead of a community.
        SnmpV3TrapSink[] v3Sinks = snmpAgent.getSnmpV3TrapSink();
        for (int i = 0; v3Sinks != null && i < v3Sinks.length; i++) {
            Map m = new HashMap();
            m.put("hostname", v3Sinks[i].getHostname());
            m.put("port", v3Sinks[i].getPort());
            m.put("version", "3");
            m.put("isInform", v3Sinks[i].getIsInform());
            m.put("userName", v3Sinks[i].getUserName());
            m.put("auth", v3Sinks[i].getAuth());
            m.put("authPassword", dec(v3Sinks[i].getAuthPassword()));
            m.put("priv", v3Sinks[i].getPriv());
            m.put("privPassword", dec(v3Sinks[i].getPrivPassword()));
            addTrapSink(m);
        }

        // Removing a view or group removes its dependants too, so all go before any is added.
        Map[] views = getViews();
        for (int i = 0; i < views.length; i++) {
            removeView((String) views[i].get("name"));
        }
        Map[] groups = getGroups();
        for (int i = 0; i < groups.length; i++) {
            removeGroup((String) groups[i].get("name"));
        }
        Map[] users = getUsers();
        for (int i = 0; i < users.length; i++) {
            removeUser((String) users[i].get("name"));
        }
        // Users are added before groups and groups before views, once every old view, group and
        // user has been removed.
        User[] user = snmpAgent.getUser();
        for (int i = 0; user != null && i < user.length; i++) {
            Map m = new HashMap();
            m.put("name", user[i].getName());
            m.put("group", user[i].getGroup());
            m.put("auth", user[i].getAuth());
            m.put("authPassword", dec(user[i].getAuthPassword()));
            m.put("priv", user[i].getPriv());
            m.put("privPassword", dec(user[i].getPrivPassword()));
            addUser(m);
        }
        Group[] group = snmpAgent.getGroup();
        for (int i = 0; group != null && i < group.length; i++) {
            Map m = new HashMap();
            m.put("name", group[i].getName());
            m.put("securityLevel", group[i].getSecurityLevel());
            m.put("match", group[i].getMatch());
            m.put("contextPrefix", group[i].getContextPrefix());
            m.put("readView", group[i].getReadView());
            m.put("writeView", group[i].getWriteView());
            m.put("notifyView", group[i].getNotifyView());
            addGroup(m);
        }
        View[] view = snmpAgent.getView();
        for (int i = 0; view != null && i < view.length; i++) {
            Map m = new HashMap();
            m.put("name", view[i].getName());
            m.put("type", view[i].getType());
            m.put("subTree", view[i].getSubTree());
            m.put("mask", view[i].getMask());
            addView(m);
        }

        // The base's proxy list is cleared and refilled in place rather than replaced.
        getProxies().clear();
        Proxy[] proxy = snmpAgent.getProxy();
        for (int i = 0; proxy != null && i < proxy.length; i++) {
            // Defaults: port 161 and timeout 5000 when missing or not a number; a proxy is
            // included unless its value is "false" in any case.
            getProxies().add(new ProxyEntry(trim(proxy[i].getIpAddress()), toInt(proxy[i].getPort(), 161),
                trim(proxy[i].getSubTree()), toInt(proxy[i].getTimeout(), 5000), dec(proxy[i].getReadCommunity()),
                dec(proxy[i].getWriteCommunity()), !"false".equalsIgnoreCase(trim(proxy[i].getIncluded()))));
        }
        TrapProxy trapProxy = snmpAgent.getTrapProxy();
        // Without a TrapProxy element, or with an unreadable port, the forwarder port becomes 0.
        setTrapForwarderPort(trapProxy == null ? 0 : toInt(trapProxy.getTrapForwarderPort(), 0));

        // Runs only after every setting above is in place, so the base sees the new values.
        super.reloadConfig();
    }

    /**
     * Writes the settings into the <code>&lt;snmpAgent&gt;</code> element, which makes the SNMP
     * module apply them to the running agent, and the configuration to its file.
     */
    public void save() throws IOException {
        // With no Properties element the scalar settings are not written; sinks, users, groups,
        // views, proxies and the trap proxy still are.
        Properties p = snmpAgent.getProperties();
        if (p != null) {
            p.setVersion(String.valueOf(getVersion()));
            p.setPort(String.valueOf(getPort()));
            // Each community is encoded and the list joined with commas, the form decAll() reads
            // back.
            p.setReadCommunity(encAll(getReadCommunities()));
            p.setWriteCommunity(encAll(getWriteCommunities()));
            p.setMaxPacketSize(String.valueOf(getMaxPacketSize()));
            p.setUseThreadPool(String.valueOf(isUseThreadPool()));
            // The engine ID is written only when it has bytes; they become text in the platform's
            // default charset.
            if (getEngineID() != null && getEngineID().length > 0) {
                p.setEngineID(new String(getEngineID()));
            }
            p.setInformTimeout(String.valueOf(getInformTimeout()));
            p.setInformRetries(String.valueOf(getInformRetries()));
            p.setIpAddress(getIpAddress());
            p.setSystemSysObjectID(getSysObjectID());
            p.setMasterAgentPort(String.valueOf(getMasterAgentPort()));
            p.setRemoteMasterAgentPort(String.valueOf(getRemoteMasterAgentPort()));
            p.setRemoteMasterAgentIpAddress(getRemoteMasterAgentIpAddress());
            p.setSubagentIpAddresses(join(getSubagentIpAddresses()));
            p.setManagerIpAddresses(join(getManagerIpAddresses()));
        }

        // Base sinks are split by type: SnmpV3TrapSink instances go to the v3 list, every other
        // one to the v1/v2 list.
        List sinks = new ArrayList();
        List v3Sinks = new ArrayList();
        com.ireasoning.protocol.snmp.TrapSink[] all = getTrapSinks();
        for (int i = 0; i < all.length; i++) {
            Map m = new HashMap();
            m.put("hostname", all[i].getHostName());
            m.put("port", String.valueOf(all[i].getPort()));
            // The inform flag is stored as "yes" or "no".
            m.put("isInform", all[i].isInform() ? "yes" : "no");
            if (all[i] instanceof com.ireasoning.protocol.snmp.SnmpV3TrapSink) {
                com.ireasoning.protocol.snmp.SnmpV3TrapSink v3 = (com.ireasoning.protocol.snmp.SnmpV3TrapSink) all[i];
                m.put("userName", v3.getUserName());
                m.put("auth", v3.getAuth());
                m.put("authPassword", v3.getAuthPassword());
                // Only the AES constant is written as "AES"; any other privacy value is written as
                // "DES".
                m.put("priv", v3.getPriv() == com.ireasoning.protocol.snmp.SnmpV3TrapSink.AES ? "AES" : "DES");
                m.put("privPassword", v3.getPrivPassword());
                v3Sinks.add(TrapSinkHelper.createTrapSink(snmpAgent, m));
            } else {
                m.put("version", String.valueOf(all[i].getVersion()));
                m.put("community", all[i].getCommunity());
                sinks.add(TrapSinkHelper.createTrapSink(snmpAgent, m));
            }
        }
        // The element array is replaced only if there is something to write now or something
        // stored before: with neither, nothing is created; when the last sink was removed, an
        // empty array overwrites the old one. Users, groups, views and proxies below follow the
        // same rule.
        if (sinks.size() > 0 || length(snmpAgent.getTrapSink()) > 0) {
            snmpAgent.setTrapSink((TrapSink[]) sinks.toArray(new TrapSink[sinks.size()]));
        }
        if (v3Sinks.size() > 0 || length(snmpAgent.getSnmpV3TrapSink()) > 0) {
            snmpAgent.setSnmpV3TrapSink((SnmpV3TrapSink[]) v3Sinks.toArray(new SnmpV3TrapSink[v3Sinks.size()]));
        }

        Map[] users = getUsers();
        if (users.length > 0 || length(snmpAgent.getUser()) > 0) {
            User[] user = new User[users.length];
            for (int i = 0; i < users.length; i++) {
                user[i] = snmpAgent.newUser();
                user[i].setName((String) users[i].get("name"));
                user[i].setGroup((String) users[i].get("group"));
                user[i].setAuth((String) users[i].get("auth"));
                // Passwords are encoded; values already carrying the prefix are stored as they
                // are.
                user[i].setAuthPassword(enc((String) users[i].get("authPassword")));
                user[i].setPriv((String) users[i].get("priv"));
                user[i].setPrivPassword(enc((String) users[i].get("privPassword")));
            }
            snmpAgent.setUser(user);
        }
        Map[] groups = getGroups();
        if (groups.length > 0 || length(snmpAgent.getGroup()) > 0) {
            Group[] group = new Group[groups.length];
            for (int i = 0; i < groups.length; i++) {
                group[i] = snmpAgent.newGroup();
                group[i].setName((String) groups[i].get("name"));
                group[i].setSecurityLevel((String) groups[i].get("securityLevel"));
                group[i].setMatch((String) groups[i].get("match"));
                group[i].setContextPrefix((String) groups[i].get("contextPrefix"));
                group[i].setReadView((String) groups[i].get("readView"));
                group[i].setWriteView((String) groups[i].get("writeView"));
                group[i].setNotifyView((String) groups[i].get("notifyView"));
            }
            snmpAgent.setGroup(group);
        }
        Map[] views = getViews();
        if (views.length > 0 || length(snmpAgent.getView()) > 0) {
            View[] view = new View[views.length];
            for (int i = 0; i < views.length; i++) {
                view[i] = snmpAgent.newView();
                view[i].setName((String) views[i].get("name"));
                view[i].setType((String) views[i].get("type"));
                view[i].setSubTree((String) views[i].get("subTree"));
                view[i].setMask((String) views[i].get("mask"));
            }
            snmpAgent.setView(view);
        }

        List proxies = getProxies();
        if (proxies.size() > 0 || length(snmpAgent.getProxy()) > 0) {
            Proxy[] proxy = new Proxy[proxies.size()];
            for (int i = 0; i < proxy.length; i++) {
                ProxyEntry entry = (ProxyEntry) proxies.get(i);
                proxy[i] = snmpAgent.newProxy();
                proxy[i].setIpAddress(entry.getIpAddress());
                proxy[i].setPort(String.valueOf(entry.getPort()));
                proxy[i].setSubTree(entry.getSubtree());
                proxy[i].setTimeout(String.valueOf(entry.getTimeout()));
                // Proxy communities come from the entry's attributes "readCommunity" and
                // "writeCommunity".
                proxy[i].setReadCommunity(enc((String) entry.getAttributes().get("readCommunity")));
                proxy[i].setWriteCommunity(enc((String) entry.getAttributes().get("writeCommunity")));
                proxy[i].setIncluded(String.valueOf(entry.isIncluded()));
            }
            snmpAgent.setProxy(proxy);
        }
        TrapProxy trapProxy = snmpAgent.getTrapProxy();
        // A trap proxy is created only when the forwarder port is non-zero; an existing one is
        // always updated, to 0 as well.
        if (trapProxy != null || getTrapForwarderPort() != 0) {
            if (trapProxy == null) {
                trapProxy = snmpAgent.newTrapProxy();
                snmpAgent.setTrapProxy(trapProxy);
                // Read back after setting so the port goes onto the element the agent now returns.
                trapProxy = snmpAgent.getTrapProxy();
            }
            trapProxy.setTrapForwarderPort(String.valueOf(getTrapForwarderPort()));
        }

        // Runs last, once every element above has been changed, to write the configuration to its
        // file.
        Configurator.flush();
    }

    /**
     * Unlike join(), expects a non-null array; each value is encoded and the results joined with
     * commas.
     */
    private static String encAll(String[] values) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            sb.append(i == 0 ? "" : ",").append(enc(values[i]));
        }
        return sb.toString();
    }

    /**
     * A null array gives "", and values are joined with commas as they are.
     */
    private static String join(String[] values) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; values != null && i < values.length; i++) {
            sb.append(i == 0 ? "" : ",").append(values[i]);
        }
        return sb.toString();
    }

    private static int length(Object[] array) {
        // Treats a null array as empty, for the "anything before?" checks in save().
        return array == null ? 0 : array.length;
    }

    private static String trim(String s) {
        // Turns null into "", so callers can test length() and call equals() without null checks.
        return s == null ? "" : s.trim();
    }

    /**
     * Examples: " 162 " gives 162; null, "", "x" or an int overflow such as "99999999999" give
     * dflt.
     */
    private static int toInt(String s, int dflt) {
        try {
            return Integer.parseInt(trim(s));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /**
     * Addresses separated by commas or white space.
     */
    private static String[] split(String s) {
        List list = new ArrayList();
        // Tokens split on commas, spaces, tabs and line breaks; empty tokens are dropped, so "a,
        // b\nc" gives three addresses.
        for (StringTokenizer st = new StringTokenizer(trim(s), ", \t\n\r"); st.hasMoreTokens();) {
            list.add(st.nextToken());
        }
        return (String[]) list.toArray(new String[list.size()]);
    }
}
