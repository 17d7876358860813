/*
 * Forwards monitoring events as SNMP traps once the SNMP module is running: init builds a trap
 * table from configuration, handle passes each event to it, destroy clears it. The table is a
 * static field, so all instances share whatever the last successful init built, and send failures
 * come back as server log events.
 */
package com.ixretia.wasp.admin.snmp.events;

import com.ixretia.wasp.admin.snmp.SnmpModule;
import com.ixretia.wasp.admin.snmp.config.events.Configuration;
import com.ixretia.wasp.admin.snmp.config.events.Factory;
import com.ixretia.wasp.monitoring.events.LogEventServerLog;

import java.io.IOException;

import org.garnetor.config.Configurable;
import org.ixretia.monitoring.Event;
import org.ixretia.monitoring.EventListener;
import org.ixretia.monitoring.EventManager;

public class EvListener implements EventListener {
    private static SnmpTraps snmpTraps;

    public void handle(Event event) {
        if (!SnmpModule.isInitialized()) {
            return;
        }
        // Read once into a local so a concurrent destroy cannot null the field between the check
        // and the call.
        SnmpTraps traps = snmpTraps;
        if (traps == null) {
            return;
        }
        // ignore log events issued by this listener itself
        if (event instanceof LogEventServerLog) {
            // Without this, the failure event fired below would come back here and could trigger
            // another failing send.
            if (this.getClass().getName().equals(((LogEventServerLog) event).getLogCategoryName())) {
                return;
            }
        }
        try {
            traps.handle(event);
        } catch (IOException e) {
            EventManager.fireEvent(new LogEventServerLog(this.getClass().getName(),
                    3000,
                    "SNMP trap send failed: " + e, e));
        }
    }

    public void init(Object configurable) {
        Configurable conf = (Configurable) configurable;
        Configuration cfg = (Configuration) conf.narrow(com.ixretia.wasp.admin.snmp.config.events.Configuration.class);
        com.ixretia.wasp.admin.snmp.config.events.SnmpTraps snmpTrapsConfig = Factory.getSnmpTraps(cfg);
        // When the factory returns null, the previously built table is left in place.
        if (snmpTrapsConfig != null) {
            snmpTraps = new SnmpTraps(snmpTrapsConfig);
        }
    }

    public void destroy() {
        snmpTraps = null;
    }
}
