/*
 * Indexes traps by event type in a HashMap alongside the trap and variable OID bases, so getTrap
 * finds a trap by its type.
 */
package com.ixretia.wasp.admin.snmp.config.events;

import java.util.HashMap;
import java.util.Map;

/**
 * Immutable object representing properties of SnmpTraps.
 */
public class SnmpTraps {
    protected String trapOidBase;
    protected String trapVarOidBase;
    protected Map snmpTraps;

    public SnmpTraps(String trapOidBase, String trapVarOidBase, SnmpTrap[] snmpTraps) {
        this.trapOidBase = trapOidBase;
        this.trapVarOidBase = trapVarOidBase;
        // Duplicate event types keep the last trap; a null event type is a valid HashMap key, so a
        // GenericTrap's null type can be looked up with getTrap(null).
        this.snmpTraps = new HashMap(snmpTraps.length);
        for (int i = 0; i < snmpTraps.length; i++) {
            final SnmpTrap trap = snmpTraps[i];
            this.snmpTraps.put(trap.getEventType(), trap);
        }
    }

    public SnmpTraps(SnmpTraps original) {
        this.trapOidBase = original.trapOidBase;
        this.trapVarOidBase = original.trapVarOidBase;
        // The copy gets its own map but shares the trap objects.
        this.snmpTraps = new HashMap(original.snmpTraps);
    }

    public SnmpTrap getTrap(final String eventType) {
        // Returns null for an unknown event type.
        return (SnmpTrap) snmpTraps.get(eventType);
    }


    public String toString() {
        return new StringBuffer().
                append("SnmpTraps[").
                append("trapOidBase=").
                append(trapOidBase).
                append(",").
                append("trapVarOidBase=").
                append(trapVarOidBase).
                append(",").
                append(snmpTraps).
                append("]").
                toString();
    }
}
