/*
 * Reports the POP client transport's settings over SNMP by looking up the bean named NAME through
 * IxretiaWaspFileClientObjsGroup.getPreferenceBean on each call. The general getters read
 * TransportConfig fields, replace null strings with "" and map booleans to 1 or 2. The timeout and
 * interval getters cast the bean to PopClientConfig. Nothing is cached, so each read shows the
 * configuration as it stands at that moment.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;

import org.garnetor.transport.config.PopClientConfig;
import org.garnetor.transport.config.TransportConfig;

/**
 * SNMP group for the "TransportPOPClient" preference bean. Missing values read as "", 2 or 0.
 */
@SuppressWarnings({"UnusedDeclaration"})
public class IxretiaWaspPopClientObjsGroup extends SnmpBaseGroup implements IxretiaWaspPopClientObjsGroupMBean {
    // Lookup key for the bean that every getter in this class reads.
    static final String NAME = "TransportPOPClient";

    // args is ignored; only root and oid are passed to SnmpBaseGroup.
    public IxretiaWaspPopClientObjsGroup(OIDTreeNode root, String oid, Object[] args) {
        super(root, oid);
    }

    public synchronized String getWaspPopClientName() {
        // Both a missing bean and a null name give "", so the two cases look the same to a
        // manager.
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return "";
        String ret = p.getName();
        return (ret == null) ? "" : ret;
    }

    public synchronized String getWaspPopClientClass() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return "";
        String ret = p.getClassName();
        return (ret == null) ? "" : ret;
    }

    public synchronized String getWaspPopClientClassSpace() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return "";
        String ret = p.getClassSpaceName();
        return (ret == null) ? "" : ret;
    }

    public synchronized String getWaspPopClientSchema() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return "";
        String ret = p.getScheme();
        return (ret == null) ? "" : ret;
    }

    // 1 means preloaded and 2 means not preloaded; a missing bean also gives 2.
    public synchronized int getWaspPopClientIsPreloaded() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return 2;
        return (p.getPreload()) ? 1 : 2;
    }

    public synchronized int getWaspPopClientIsDefaultServer() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return 2;
        // Unlike the other transport groups, a NullPointerException thrown by getDefaultServer is
        // also reported as 2 (false).
        try {
            return (p.getDefaultServer()) ? 1 : 2;
        } catch (NullPointerException e) {
            return 2;
        }
    }

    // The bean must be a PopClientConfig, otherwise this cast throws ClassCastException. A missing
    // bean reports 0.
    public synchronized int getWaspPopClientDefaultTimeout() {
        PopClientConfig p = (PopClientConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return 0;
        return p.getDefaultTimeout();
    }

    // Uses the same cast and fallback as getWaspPopClientDefaultTimeout, so a missing bean reports
    // 0, which cannot be told apart from a configured interval of 0.
    public synchronized int getWaspPopClientUpdateInterval() {
        PopClientConfig p = (PopClientConfig)IxretiaWaspFileClientObjsGroup.getPreferenceBean(NAME);
        if (p == null)
            return 0;
        return p.getUpdateInterval();
    }
}
