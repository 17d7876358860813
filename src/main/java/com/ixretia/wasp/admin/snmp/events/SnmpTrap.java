/*
 * Turns one configured trap definition into an SNMPv2 trap PDU for a given event, stamped with the
 * agent's sysUpTime and carrying one variable binding per configured VarBind, in configured order.
 */
package com.ixretia.wasp.admin.snmp.events;

import com.ireasoning.protocol.snmp.SnmpBaseAgent;
import com.ireasoning.protocol.snmp.SnmpOID;
import com.ireasoning.protocol.snmp.SnmpVarBind;

import org.ixretia.monitoring.Event;

/**
 * SnmpTrap config settings + code, which transforms an event into an SNMPV2
 * Trap PDU.
 */
public class SnmpTrap extends com.ixretia.wasp.admin.snmp.config.events.SnmpTrap {

    public SnmpTrap(com.ixretia.wasp.admin.snmp.config.events.SnmpTrap seed) {
        super(seed);
        // Rewraps each configured binding as the VarBind subclass; the cast in get depends on
        // every element having been replaced here.
        VarBind[] varBind = new VarBind[this.varBind.length];
        for (int i = 0; i < varBind.length; i++) {
            varBind[i] = new VarBind(this.varBind[i]);
        }
        this.varBind = varBind;
    }

    public com.ireasoning.protocol.snmp.SnmpTrap get(String trapOidBase, String trapVarOidBase, Event event) {
        // Plain string concatenation, so base and suffix together must form a valid OID.
        SnmpOID oid = new SnmpOID(trapOidBase + this.oidSuffix);
        VarBind[] bindings = (VarBind[]) this.varBind;
        SnmpVarBind[] varBinds = new SnmpVarBind[bindings.length];
        for (int i = 0; i < varBinds.length; i++) {
            varBinds[i] = bindings[i].get(trapVarOidBase, event);
        }
        return new com.ireasoning.protocol.snmp.SnmpTrap(SnmpBaseAgent.getSysUpTime(), oid, varBinds);
    }
}
