/*
 * Serves the MIB's access-controller objects: the configured provider class, read through the
 * admin preferences API on each request, and the row count of the access-controller properties
 * table held by AgentMib.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.garnetor.wasp.config.SecurityModuleConfig;
import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;
import com.ireasoning.protocol.snmp.SnmpUInt;
import com.ixretia.wasp.mgmt.AdminServiceImpl;
import com.ixretia.wasp.mgmt.preferences.PreferencesHelper;
import com.ixretia.wasp.mgmt.preferences.security.AccessControllers;

import org.ixretia.wasp.admin.AdminServiceException;

public class IxretiaWaspAccessControllerObjsGroup
    extends SnmpBaseGroup implements IxretiaWaspAccessControllerObjsGroupMBean {

    /**
     * The args array is ignored.
     */
    public IxretiaWaspAccessControllerObjsGroup(OIDTreeNode root, String oid,
                                                 Object[] args) {
        super(root, oid);
    }


    /**
     * Always returns a string: an empty one when the SecurityAccessControllers preference bean,
     * its access controller or the provider class is missing, or when the admin service throws.
     */
    public synchronized String getWaspAccessCtrlProvider() {
        try {
            Object o = PreferencesHelper.
                getPreferenceBeanByName(AdminServiceImpl.getApiInstance(),
                    "SecurityAccessControllers");
            if (o == null) {
                return "";
            }
            SecurityModuleConfig.AccessController ac = ((AccessControllers) o).getAccessController();
            if (ac == null) {
                return "";
            }
            String provider = ac.getProviderClass();
            return provider == null ? "" : provider;
        }
        catch (AdminServiceException e) {
            return "";
        }
    }


    /**
     * Counts rows on each call, so the value follows the current table contents.
     */
    public synchronized SnmpUInt getWaspAccessCtrlPropertiesNumber() {

        return new SnmpUInt(
            AgentMib.getWaspAccessCtrlPropertiesTable()
                .getRowCount());
    }


}
