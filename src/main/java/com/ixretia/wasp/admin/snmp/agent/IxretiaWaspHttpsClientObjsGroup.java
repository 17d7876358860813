/*
 * Exposes the HTTPS client transport's settings as read-only SNMP values. Every getter looks up
 * the config kept under NAME at call time, so a changed config shows on the next read. A null
 * lookup or a null string field gives a neutral answer: "" for text, 0 for numbers and NO_2 for
 * flags. General fields are read through TransportConfig, proxy, timeout and chunking through
 * HttpClientConfig, and the certificate check through HttpsClientConfig.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;
import com.ireasoning.protocol.snmp.SnmpUInt;

import org.garnetor.transport.config.HttpClientConfig;
import org.garnetor.transport.config.HttpsClientConfig;
import org.garnetor.transport.config.TransportConfig;

public class IxretiaWaspHttpsClientObjsGroup
    extends SnmpBaseGroup
    implements IxretiaWaspHttpsClientObjsGroupMBean {

    /**
     * Key passed to the shared lookup in IxretiaWaspFileClientObjsGroup. It must match the name
     * the HTTPS client config is kept under.
     */
    static final String NAME = "TransportHTTPSClient";

    /**
     * Flag codes for the boolean getters: a true flag gives YES_1, while false, no config or a
     * NullPointerException while reading gives NO_2, so a flag getter never returns 0.
     */
    static final int YES_1 = 1;
    static final int NO_2 = 2;

    /**
     * Only root and oid reach SnmpBaseGroup, and nothing is looked up here, so the group can be
     * built before any config exists.
     */
    public IxretiaWaspHttpsClientObjsGroup(OIDTreeNode root, String oid, Object[] args) {
        super(root, oid);
    }

    /**
     * Each string getter looks up the config, answers "" if there is none, then maps a null field
     * to "" so the value is never null. The lock is on this group object only and does not cover
     * reads made through other groups that use the same lookup.
     */
    public synchronized String getWaspHttpsClientName() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsClientObjsGroup.NAME);
        if (p == null) return "";
        String ret = p.getName();
        if (ret == null) ret = "";
        return ret;
    }

    public synchronized String getWaspHttpsClientClass() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsClientObjsGroup.NAME);
        if (p == null) return "";
        String ret = p.getClassName();
        if (ret == null) ret = "";
        return ret;

    }

    public synchronized String getWaspHttpsClientClassSpace() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsClientObjsGroup.NAME);
        if (p == null) return "";
        String ret = p.getClassSpaceName();
        if (ret == null) ret = "";
        return ret;

    }

    public synchronized String getWaspHttpsClientSchema() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsClientObjsGroup.NAME);
        if (p == null) return "";
        String ret = p.getScheme();
        if (ret == null) ret = "";
        return ret;

    }

    public synchronized int getWaspHttpsClientIsPreloaded() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsClientObjsGroup.NAME);
        if (p == null) return NO_2;
        // A NullPointerException thrown inside getPreload is reported as NO_2 instead of failing
        // the request.
        try {
            return p.getPreload() ? YES_1 : NO_2;
        } catch (NullPointerException e) {
            return NO_2;
        }
    }

    public synchronized int getWaspHttpsClientIsDefaultServer() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsClientObjsGroup.NAME);
        if (p == null) return NO_2;
        try {
            return p.getDefaultServer() ? YES_1 : NO_2;
        } catch (NullPointerException e) {
            return NO_2;
        }
    }

    public synchronized SnmpUInt getWaspHttpsClientTimeout() {
        // The cast runs before the null check: a null lookup passes it and takes the 0 branch,
        // while a bean of another type throws ClassCastException here.
        HttpClientConfig p = (HttpClientConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsClientObjsGroup.NAME);
        if (p == null) {
            // With no config the timeout reads as an SnmpUInt of 0, the same value a stored
            // timeout of 0 gives.
            SnmpUInt temp0 = new SnmpUInt(0L);
            return temp0;
        }
        SnmpUInt temp1 = new SnmpUInt(p.getDefaultTimeout());
        return temp1;
    }

    public synchronized String getWaspHttpsClientProxyHost() {
        HttpClientConfig p = (HttpClientConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsClientObjsGroup.NAME);
        if (p == null) return "";
        String ret = p.getProxyHost();
        if (ret == null) ret = "";
        return ret;

    }

    public synchronized int getWaspHttpsClientProxyPort() {
        HttpClientConfig p = (HttpClientConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsClientObjsGroup.NAME);
        if (p == null) return 0;
        try {
            return p.getProxyPort();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    public synchronized String getWaspHttpsClientNonProxyHosts() {
        HttpClientConfig p = (HttpClientConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsClientObjsGroup.NAME);
        if (p == null) return "";
        String ret = p.getNonProxyHosts();
        if (ret == null) ret = "";
        return ret;

    }

    public synchronized int getWaspHttpsClientChunking() {
        HttpClientConfig p = (HttpClientConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsClientObjsGroup.NAME);
        if (p == null) return NO_2;
        try {
            return p.getRequestChunking() ? YES_1 : NO_2;
        } catch (NullPointerException e) {
            return NO_2;
        }
    }

    public synchronized int getWaspHttpsClientChunkSize() {
        HttpClientConfig p = (HttpClientConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsClientObjsGroup.NAME);
        if (p == null) return 0;
        try {
            return p.getChunkSize();
        } catch (NullPointerException e) {
            return 0;
        }
    }


    /**
     * Only this getter casts to HttpsClientConfig, so it alone needs the stored bean to be of that
     * type.
     */
    public synchronized int getWaspHttpsClientCheckCert() {
        HttpsClientConfig p = (HttpsClientConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspHttpsClientObjsGroup.NAME);
        if (p == null) return NO_2;
        try {
            return p.getCheckServerCertificate() ? YES_1 : NO_2;
        } catch (NullPointerException e) {
            return NO_2;
        }
    }

}
