/*
 * Publishes the HTTPS server transport's settings as read-only SNMP values and reads the config
 * afresh on every call instead of caching it. General fields come through TransportConfig,
 * listener and thread-pool fields through HttpServerConfig, and the alias and client-auth flag
 * through HttpsServerConfig. Only the preload and default-server getters catch a
 * NullPointerException. The int and client-auth getters catch nothing, so an exception from the
 * config's accessors reaches the SNMP caller.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;

import org.garnetor.transport.config.HttpServerConfig;
import org.garnetor.transport.config.HttpsServerConfig;
import org.garnetor.transport.config.TransportConfig;

/**
 * SNMP group for the transport registered as "TransportHTTPSServer". It reuses the lookup from
 * IxretiaWaspFileClientObjsGroup. Every getter locks the instance and falls back to "", 0 or NO_2
 * when the lookup returns null.
 */
public class IxretiaWaspHttpsServerObjsGroup
    extends SnmpBaseGroup
    implements IxretiaWaspHttpsServerObjsGroupMBean {

    static final String NAME = "TransportHTTPSServer";


    /**
     * YES_1 stands for a true flag. NO_2 covers false, a missing config and, in the preload and
     * default-server getters, a NullPointerException while reading.
     */
    static final int YES_1 = 1;
    static final int NO_2 = 2;

    /**
     * Only root and oid reach SnmpBaseGroup, and no lookup happens at construction time.
     */
    public IxretiaWaspHttpsServerObjsGroup(OIDTreeNode root, String oid, Object[] args) {
        super(root, oid);
    }

    /**
     * A null field and a missing config both map to "", so an empty name can mean either case.
     */
    public synchronized String getWaspHttpsServerName() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsServerObjsGroup.NAME);
        if (p == null) return "";
        String ret = p.getName();
        if (ret == null) ret = "";
        return ret;

    }

    public synchronized String getWaspHttpsServerClass() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsServerObjsGroup.NAME);
        if (p == null) return "";
        String ret = p.getClassName();
        if (ret == null) ret = "";
        return ret;

    }

    public synchronized String getWaspHttpsServerClassSpace() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsServerObjsGroup.NAME);
        if (p == null) return "";
        String ret = p.getClassSpaceName();
        if (ret == null) ret = "";
        return ret;

    }

    public synchronized String getWaspHttpsServerSchema() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsServerObjsGroup.NAME);
        if (p == null) return "";
        String ret = p.getScheme();
        if (ret == null) ret = "";
        return ret;

    }

    public synchronized int getWaspHttpsServerIsPreloaded() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsServerObjsGroup.NAME);
        if (p == null) return NO_2;
        // A NullPointerException from getPreload becomes NO_2 instead of being passed on.
        try {
            return p.getPreload() ? YES_1 : NO_2;
        } catch (NullPointerException e) {
            return NO_2;
        }
    }

    public synchronized int getWaspHttpsServerIsDefaultServer() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsServerObjsGroup.NAME);
        if (p == null) return NO_2;
        try {
            return p.getDefaultServer() ? YES_1 : NO_2;
        } catch (NullPointerException e) {
            return NO_2;
        }
    }

    public synchronized int getWaspHttpsServerPort() {
        // The cast comes before the null check: a null lookup passes it and yields 0, while a bean
        // of another type throws ClassCastException.
        HttpServerConfig p = (HttpServerConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsServerObjsGroup.NAME);
        if (p == null) return 0;
        // The port is returned as stored, with no range check. A result of 0 means either no
        // config or a stored port of 0.
        return p.getPort();

    }

    public synchronized String getWaspHttpsServerHostName() {
        HttpServerConfig p = (HttpServerConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsServerObjsGroup.NAME);
        if (p == null) return "";
        String ret = p.getHostName();
        if (ret == null) ret = "";
        return ret;

    }

    public synchronized String getWaspHttpsServerContextPath() {
        HttpServerConfig p = (HttpServerConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsServerObjsGroup.NAME);
        if (p == null) return "";
        String ret = p.getContextPath();
        if (ret == null) ret = "";
        return ret;

    }

    public synchronized int getWaspHttpsServerMaxReadTime() {
        HttpServerConfig p = (HttpServerConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsServerObjsGroup.NAME);
        if (p == null) return 0;
        return p.getMaxReadTime();

    }

    public synchronized int getWaspHttpsServerMaxIdleTime() {
        HttpServerConfig p = (HttpServerConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsServerObjsGroup.NAME);
        if (p == null) return 0;
        return p.getMaxIdleTime();

    }

    /**
     * MinThreads and MaxThreads are read in separate calls, each with its own lookup. Two reads
     * can therefore see different configs if the stored one changes in between.
     */
    public synchronized int getWaspHttpsServerMinThreads() {
        HttpServerConfig p = (HttpServerConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsServerObjsGroup.NAME);
        if (p == null) return 0;
        return p.getMinThreads();

    }

    public synchronized int getWaspHttpsServerMaxThreads() {
        HttpServerConfig p = (HttpServerConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsServerObjsGroup.NAME);
        if (p == null) return 0;
        return p.getMaxThreads();

    }

    public synchronized String getWaspHttpsServerAlias() {
        // Only this getter and getWaspHttpsServerClientAuth cast to HttpsServerConfig, so only
        // they need the stored bean to be of that type.
        HttpsServerConfig p = (HttpsServerConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsServerObjsGroup.NAME);
        if (p == null) return "";
        String ret = p.getAlias();
        if (ret == null) ret = "";
        return ret;

    }

    public synchronized int getWaspHttpsServerClientAuth() {
        HttpsServerConfig p = (HttpsServerConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsServerObjsGroup.NAME);
        if (p == null) return NO_2;
        // True maps to YES_1 and false to NO_2. Unlike the preload and default-server flags,
        // nothing is caught here.
        return p.getNeedsClientAuth() ? YES_1 : NO_2;
    }

}
