package com.ixretia.wasp.admin.snmp;

/**
 * <code>IxretiaWaspSnmp</code> components versions.
 */
public interface Version {
    /**
     * Major version of SNMP Module.
     */
    int MAJOR = 1;

    /**
     * Minor version of SNMP Module.
     */
    int MINOR = 0;

    /**
     * Build number of SNMP Module.
     */
    int BUILD = 22;

}
