/*
 * Stand-in for the iReasoning SNMP library class com.ireasoning.protocol.snmp.SnmpTrap (not
 * served): an SNMPv2 notification (sysUpTime, trap OID, variable bindings).
 */
package com.ireasoning.protocol.snmp;

import java.io.Serializable;

public class SnmpTrap implements Serializable {

    private long _sysUpTime;
    private SnmpOID _trapOid;
    private SnmpVarBind[] _varBinds;

    public SnmpTrap(long sysUpTime, SnmpOID trapOid, SnmpVarBind[] varBinds) {
        _sysUpTime = sysUpTime;
        _trapOid = trapOid;
        _varBinds = varBinds == null ? new SnmpVarBind[0] : varBinds;
    }

    public long getSysUpTime() {
        return _sysUpTime;
    }

    public SnmpOID getTrapOid() {
        return _trapOid;
    }

    public SnmpVarBind[] getVarBinds() {
        return _varBinds;
    }
}
