package com.ixretia.monitoring.snmp.config;

/**
 * An SNMPv1 trap: its name, generic and specific trap numbers and the event parameters sent as
 * its variables.
 */
public interface TrapConfig {

    public String getName();

    public int getGenericTrapOid();

    public int getSpecificTrapOid();

    public VarName[] getVarName();

    /**
     * The event parameter sent under the OID.
     */
    public interface VarName {

        public String getParamName();

        public String getOid();
    }
}
