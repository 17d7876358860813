/*
 * Reports the general settings of the transport kept under "TransportJdkClient" as read-only SNMP
 * values: name, class, class space, scheme and two flags. Each getter looks up the config on every
 * call and uses only TransportConfig accessors, so no cast is needed. A missing config or a null
 * string gives "", and a missing config gives 2 for either flag.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;

import org.garnetor.transport.config.TransportConfig;

public class IxretiaWaspJdkClientObjsGroup
    extends SnmpBaseGroup
    implements IxretiaWaspJdkClientObjsGroupMBean {

    /**
     * Key used with IxretiaWaspFileClientObjsGroup.getPreferenceBean.
     */
    static final String NAME = "TransportJdkClient";

    /**
     * Only root and oid reach SnmpBaseGroup, and nothing is looked up at construction time.
     */
    public IxretiaWaspJdkClientObjsGroup(OIDTreeNode root, String oid, Object[] args) {
        super(root, oid);
    }

    /**
     * The lock is held on this group object only, for the lookup and the read.
     */
    public synchronized String getWaspJdkClientName() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspJdkClientObjsGroup.NAME);
        if (p == null) return "";
        String ret = p.getName();
        if (ret == null) ret = "";
        return ret;

    }

    public synchronized String getWaspJdkClientClass() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspJdkClientObjsGroup.NAME);
        if (p == null) return "";
        String ret = p.getClassName();
        if (ret == null) ret = "";
        return ret;

    }

    public synchronized String getWaspJdkClientClassSpace() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspJdkClientObjsGroup.NAME);
        if (p == null) return "";
        String ret = p.getClassSpaceName();
        if (ret == null) ret = "";
        return ret;

    }

    public synchronized String getWaspJdkClientSchema() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspJdkClientObjsGroup.NAME);
        if (p == null) return "";
        String ret = p.getScheme();
        if (ret == null) ret = "";
        return ret;

    }

    // 1 = yes, 2 = no
    public synchronized int getWaspJdkClientIsPreloaded() {
        // Unlike getWaspJdkClientIsDefaultServer, nothing is caught here, so an exception from
        // getPreload reaches the caller.
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspJdkClientObjsGroup.NAME);
        if (p == null) return 2;
        return p.getPreload() ? 1 : 2;
    }

    public synchronized int getWaspJdkClientIsDefaultServer() {
        TransportConfig p = IxretiaWaspFileClientObjsGroup.getPreferenceBean(IxretiaWaspJdkClientObjsGroup.NAME);
        if (p == null) return 2;
        try {
            return p.getDefaultServer() ? 1 : 2;
        } catch (NullPointerException e) {
            return 2;
        }
    }

}
