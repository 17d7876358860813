/*
 * Copies a configuration's trap tree into SnmpTraps, SnmpTrap and VarBind objects, reading each
 * value once into new arrays, so later changes to the configuration do not reach the copy.
 */
package com.ixretia.wasp.admin.snmp.config.events;

/**
 * Constructs immutable properties structure from Configuration.
 */
public class Factory {
    // Prevent instantiation
    protected Factory() {
    }

    /**
     * Returns null when there is no configuration or no trap set; otherwise a trap set always
     * comes back.
     */
    public static SnmpTraps getSnmpTraps(Configuration cfg) {
        if (cfg == null) {
            return null;
        }
        final Configuration.SnmpTraps snmpTraps = cfg.getSnmpTraps();
        if (snmpTraps == null) {
            return null;
        }
        final Configuration.SnmpTraps.SnmpTrap[] snmpTrap = snmpTraps.getSnmpTrap();
        // A null trap array still yields a trap set carrying its OID bases and no traps.
        if (snmpTrap == null) {
            return new SnmpTraps(snmpTraps.getTrapOidBase(),
                    snmpTraps.getTrapVarOidBase(),
                    new SnmpTrap[0]);
        }

        // Traps keep their index here; SnmpTraps then keys them by event type, so a later trap
        // with the same type replaces an earlier one.
        final SnmpTrap trap[] = new SnmpTrap[snmpTrap.length];
        for (int iSnmpTrap = 0; iSnmpTrap < snmpTrap.length; iSnmpTrap++) {
            final Configuration.SnmpTraps.SnmpTrap snmpT = snmpTrap[iSnmpTrap];
            final Configuration.SnmpTraps.SnmpTrap.VarBind varBind[] = snmpT.getVarBind();

            // Null bindings become an empty array, so SnmpTrap.toString can read varBind.length.
            if (varBind != null) {
                final VarBind var[] = new VarBind[varBind.length];
                for (int iVarBind = 0; iVarBind < varBind.length; iVarBind++) {
                    final Configuration.SnmpTraps.SnmpTrap.VarBind varB = varBind[iVarBind];
                    var[iVarBind] = new VarBind(varB.getOidSuffix(),
                            varB.getData(),
                            varB.getIndex(),
                            varB.getKey());
                }
                trap[iSnmpTrap] = new SnmpTrap(snmpT.getEventType(),
                        snmpT.getOidSuffix(),
                        var);
            } else {
                trap[iSnmpTrap] = new SnmpTrap(snmpT.getEventType(),
                        snmpT.getOidSuffix(),
                        new VarBind[]{});
            }
        }

        return new SnmpTraps(snmpTraps.getTrapOidBase(),
                snmpTraps.getTrapVarOidBase(),
                trap);
    }
}
