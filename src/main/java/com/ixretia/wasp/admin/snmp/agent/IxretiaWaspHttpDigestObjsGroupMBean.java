package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

/**
 * Read-only view of IxretiaWaspHttpDigestObjsGroup. TTL and sweep interval are unsigned SnmpUInt
 * values, and the rest are strings.
 */
public interface IxretiaWaspHttpDigestObjsGroupMBean
        extends
        SnmpBaseGroupMBean {

    /**
     * @return Returns the algorithm.
     */
    public abstract java.lang.String getWaspHttpDigestAlgorithm();

    /**
     * @return Returns the qop.
     */
    public abstract java.lang.String getWaspHttpDigestQop();

    /**
     * @return Returns the contextTTL.
     */
    public abstract SnmpUInt getWaspHttpDigestContextTtl();

    /**
     * @return Returns the sweepInterval.
     */
    public abstract SnmpUInt getWaspHttpDigestWseepInterval();

}
