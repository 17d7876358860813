/*
 * Reports the SecurityHttpDigest preference bean to SNMP: algorithm and qop as strings, and
 * context TTL and sweep interval as unsigned SnmpUInt values. Each synchronized getter fetches the
 * bean again through the private lookup, so nothing is cached and two reads may see different
 * configurations.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;
import com.ireasoning.protocol.snmp.SnmpUInt;
import com.ixretia.wasp.mgmt.AdminServiceImpl;
import com.ixretia.wasp.mgmt.preferences.PreferencesHelper;

import org.garnetor.wasp.security.http.digest.HttpDigestConfig;
import org.ixretia.wasp.admin.AdminServiceException;

public class IxretiaWaspHttpDigestObjsGroup extends SnmpBaseGroup
        implements
                IxretiaWaspHttpDigestObjsGroupMBean {

    public IxretiaWaspHttpDigestObjsGroup(OIDTreeNode root, String oid, Object[] args) {
        super(root, oid);
    }

    /**
     * Returns null when the admin service throws AdminServiceException; the cast assumes the bean
     * under this name is an HttpDigestConfig.
     */
    private HttpDigestConfig getPreferenceBean() {
        try {
            Object o = PreferencesHelper.getPreferenceBeanByName(AdminServiceImpl.getApiInstance(),
                    "SecurityHttpDigest");
            return (HttpDigestConfig) o;
        } catch (AdminServiceException e) {
            return null;
        }
    }
    
    
    /**
     * @return Returns the algorithm.
     */
    public synchronized java.lang.String getWaspHttpDigestAlgorithm() {
        HttpDigestConfig p = getPreferenceBean();
        if (p != null) {
            String ret = p.getAlgorithm();
            // A null algorithm is reported as the empty string, the same as a missing bean.
            return ret == null ? "" : ret;
        } else
            return "";
    }

    /**
     * @return Returns the qop.
     */
    public synchronized java.lang.String getWaspHttpDigestQop() {
        HttpDigestConfig p = getPreferenceBean();
        if (p != null) {
            String ret = p.getQop();
            return ret == null ? "" : ret;
        } else
            return "";
    }

    /**
     * @return Returns the contextTTL.
     */
    public synchronized SnmpUInt getWaspHttpDigestContextTtl() {
        // Preset to 0 so that a missing bean reports a zero TTL instead of failing the request.
        SnmpUInt ret = new SnmpUInt(0L);

        final HttpDigestConfig p = getPreferenceBean();
        if (p != null)
            ret = new SnmpUInt(p.getContextTTL());
        return ret;
    }

    /**
     * @return Returns the sweepInterval.
     */
    public synchronized SnmpUInt getWaspHttpDigestWseepInterval() {
        // Uses the same zero default as the TTL getter.
        SnmpUInt ret = new SnmpUInt(0L);

        final HttpDigestConfig p = getPreferenceBean();
        if (p != null)
            ret = new SnmpUInt(p.getSweepInterval());
        return ret;
    }

}
