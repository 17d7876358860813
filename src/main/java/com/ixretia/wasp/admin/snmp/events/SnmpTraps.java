/*
 * Holds the configured traps keyed by event type and sends one trap per event. The constructor
 * rewraps each configured entry as the SnmpTrap subclass, and handle picks the entry for the
 * event's type or the shared generic trap, builds the PDU and sends it through AgentX master
 * agents or directly as a v2 trap, depending on the module setting.
 */
package com.ixretia.wasp.admin.snmp.events;

import com.ireasoning.protocol.snmp.SnmpAgentX;
import com.ireasoning.protocol.snmp.SnmpBaseAgent;
import com.ixretia.wasp.admin.snmp.SnmpModule;
import com.ixretia.wasp.admin.snmp.config.events.GenericTrap;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.ixretia.monitoring.Event;

public class SnmpTraps extends com.ixretia.wasp.admin.snmp.config.events.SnmpTraps {

    /**
     * Built once from a default GenericTrap and used for any event type without its own entry.
     */
    private final static SnmpTrap genericTrap =
            new SnmpTrap(new GenericTrap());

    public SnmpTraps(com.ixretia.wasp.admin.snmp.config.events.SnmpTraps seed) {
        super(seed);
        Map snmpTraps = new HashMap();
        for (Iterator i = this.snmpTraps.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            SnmpTrap snmpTrap = new SnmpTrap(
                    (com.ixretia.wasp.admin.snmp.config.events.SnmpTrap) e.getValue());
            snmpTraps.put(e.getKey(), snmpTrap);
        }
        this.snmpTraps = snmpTraps;
    }

    public void handle(Event event) throws IOException {
        SnmpTrap snmpTrap = (SnmpTrap) super.getTrap(event.getType());
        if (snmpTrap == null) {
            snmpTrap = genericTrap;
        }
        com.ireasoning.protocol.snmp.SnmpTrap trap =
                snmpTrap.get(trapOidBase, trapVarOidBase, event);
        if (SnmpModule.sendTrapsToMasterAgents()) {
            if (!SnmpAgentX.sendTrapToMasterAgents(trap)) {
                // A false result from the AgentX call becomes an IOException so the listener can
                // report it as a log event.
                throw new IOException("trap can't be sent to master agent");
            }
        } else {
            SnmpBaseAgent.sendV2Trap(trap);
        }
    }
}
