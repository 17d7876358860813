/*
 * Read-only SNMP group for Kerberos security settings. Each settings getter fetches the provider
 * bean through the admin API on every call. A lookup failure falls back to "" or PLAIN.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;
import com.ireasoning.protocol.snmp.SnmpUInt;
import com.ixretia.wasp.mgmt.AdminServiceImpl;
import com.ixretia.wasp.mgmt.preferences.PreferencesHelper;

import org.garnetor.wasp.security.kerberos.KerberosConfig;
import org.ixretia.wasp.admin.AdminServiceException;

@SuppressWarnings({"UnusedDeclaration"})
public class IxretiaWaspKerberosObjsGroup extends SnmpBaseGroup implements IxretiaWaspKerberosObjsGroupMBean {
    // Codes for the private-state flag: ENCRYPTED when the bean reports true, PLAIN otherwise.
    static final int ENCRYPTED = 1;
    static final int PLAIN     = 2;

    public IxretiaWaspKerberosObjsGroup(OIDTreeNode root, String oid, Object[] args) {
        super(root, oid);
    }

    // Looks up the bean named "SecurityKerberosProvider" through the admin API. An
    // AdminServiceException becomes null, so each caller treats a failed lookup the same as a
    // missing bean.
    private KerberosConfig getPreferenceBean() {
        try {
            Object o = PreferencesHelper.getPreferenceBeanByName(AdminServiceImpl.getApiInstance(), "SecurityKerberosProvider");
            return (KerberosConfig)o;
        } catch (AdminServiceException e) {
            return null;
        }
    }

    public synchronized String getWaspKerberosServiceRealm() {
        KerberosConfig p = getPreferenceBean();
        if (p == null)
            return "";
        String ret = p.getServiceRealm();
        return (ret == null) ? "" : ret;
    }

    // A missing bean reports PLAIN, so the encrypted state is shown only when the bean confirms
    // it.
    public synchronized int getWaspKerberosPrivateState() {
        KerberosConfig p = getPreferenceBean();
        if (p == null)
            return PLAIN;
        return (p.getPrivateState()) ? ENCRYPTED : PLAIN;
    }

    // The count comes from the row count of the agent's identities table.
    public synchronized SnmpUInt getWaspKerberosIdentitiesNumber() {
        return new SnmpUInt(AgentMib.getWaspKerberosIdentitiesTable().getRowCount());
    }
}
