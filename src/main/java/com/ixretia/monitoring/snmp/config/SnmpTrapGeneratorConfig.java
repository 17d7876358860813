package com.ixretia.monitoring.snmp.config;

/**
 * The configuration of the SNMPv1 trap generator: the manager the traps go to, the community,
 * the enterprise OID and the traps, named by the events configuration (EventConfig.getTrapName).
 */
public interface SnmpTrapGeneratorConfig {

    public String getManagerHostName();

    public String getManagerTrapListenPort();

    public String getComunityString();

    public String getEnterpriseOid();

    public TrapConfig[] getTrap();
}
