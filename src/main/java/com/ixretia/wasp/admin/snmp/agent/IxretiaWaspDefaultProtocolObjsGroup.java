/*
 * Answers SNMP reads for the default protocol preferences by fetching the
 * DefaultProtocolProperties bean from the admin preferences API on every call and returning one of
 * its fields, with an empty string or NILLABLE returned when the bean or the field is absent.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;
import com.ixretia.wasp.PreferencesConfig;
import com.ixretia.wasp.mgmt.AdminServiceImpl;
import com.ixretia.wasp.mgmt.preferences.PreferencesHelper;

import org.ixretia.wasp.admin.AdminServiceException;

public class IxretiaWaspDefaultProtocolObjsGroup extends SnmpBaseGroup implements IxretiaWaspDefaultProtocolObjsGroupMBean {

    /**
     * Values returned by getWaspDefaultUseNillable: 1 when nillable is used or unknown, 2 when
     * elements are optional instead.
     */
    static final int NILLABLE = 1;
    static final int OPTIONAL = 2;

    public IxretiaWaspDefaultProtocolObjsGroup(OIDTreeNode root, String oid,
                                                Object[] args) {
        super(root, oid);
    }


    /**
     * Returns null when the admin service throws, which every getter turns into its default value.
     */
    private PreferencesConfig getPreferenceBean() {
        try {
            Object o = PreferencesHelper.
                getPreferenceBeanByName(AdminServiceImpl.getApiInstance(),
                    "DefaultProtocolProperties");
            return (PreferencesConfig) o;
        }
        catch (AdminServiceException e) {
            return null;
        }
    }


    /**
     * A missing bean or attachment type yields an empty string rather than null; the binding,
     * encoding and XML protocol getters follow the same pattern.
     */
    public synchronized String getWaspDefaultAttachmentType() {
        PreferencesConfig p = getPreferenceBean();
        if (p == null) {
            return "";
        }
        String ret = p.getDefaultAttachmentType();
        return ret == null ? "" : ret;
    }


    public synchronized String getWaspDefaultBindingStyle() {
        PreferencesConfig p = getPreferenceBean();
        if (p == null) {
            return "";
        }
        String ret = p.getDefaultBindingStyle();
        return ret == null ? "" : ret;
    }


    public synchronized String getWaspDefaultEncodingStyle() {
        PreferencesConfig p = getPreferenceBean();
        if (p == null) {
            return "";
        }
        String ret = p.getDefaultEncodingStyle();
        return ret == null ? "" : ret;
    }


    /**
     * Unset values default to NILLABLE: no bean or a null flag gives 1, true gives 1 and false
     * gives 2.
     */
    public synchronized int getWaspDefaultUseNillable() {
        PreferencesConfig p = getPreferenceBean();
        if (p == null) {
            return NILLABLE;
        }
        Boolean b = p.getDefaultUseNillable();
        if (b == null) {
            return NILLABLE;
        }
        return b.booleanValue() ? NILLABLE : OPTIONAL;
    }


    public synchronized String getWaspDefaultXMLProtocol() {
        PreferencesConfig p = getPreferenceBean();
        if (p == null) {
            return "";
        }
        String ret = p.getDefaultXMLProtocol();
        return ret == null ? "" : ret;
    }


}
