/*
 * Builds one SNMP variable binding from an event, choosing the value by the configured data name,
 * compared case-insensitively. Text values go out as octet strings with null replaced by an empty
 * string, severity as an integer, and an unmatched name or missing value falls back to an empty
 * octet string.
 */
package com.ixretia.wasp.admin.snmp.events;

import com.ireasoning.protocol.snmp.SnmpDataType;
import com.ireasoning.protocol.snmp.SnmpInt;
import com.ireasoning.protocol.snmp.SnmpOID;
import com.ireasoning.protocol.snmp.SnmpOctetString;
import com.ireasoning.protocol.snmp.SnmpVarBind;

import org.ixretia.monitoring.Event;
import org.ixretia.monitoring.Severities;

public class VarBind extends com.ixretia.wasp.admin.snmp.config.events.VarBind {
    /**
     * Parsed message-parameter position; -1 means none, which sends parameter lookups to the key
     * instead.
     */
    private int index = -1;

    public VarBind(com.ixretia.wasp.admin.snmp.config.events.VarBind seed) {
        super(seed);
        if (super.index != null && super.index.length() > 0) {
            try {
                // A non-numeric index leaves the field at -1.
                this.index = Integer.parseInt(super.index);
            } catch (NumberFormatException e) {
            }
        }
    }

    public SnmpVarBind get(String trapVarOidBase, Event event) {
        SnmpOID oid = new SnmpOID(trapVarOidBase + this.oidSuffix);
        SnmpDataType data = null;
        if ("messageText".equalsIgnoreCase(super.data)) {
            data = new SnmpOctetString(normalize(event.getMessageText()));
        } else if ("parameter".equalsIgnoreCase(super.data)) {
            if (index != -1) {
                // Out-of-range positions leave data null; for example index 2 with two message
                // parameters yields an empty string.
                if (index < event.getMessageParameters().length) {
                    String parameter = String.valueOf(event.getMessageParameters()[index]);
                    data = new SnmpOctetString(normalize(parameter));
                }
            } else if (key != null) {
                // String.valueOf turns a missing key into the text null rather than an empty
                // string.
                String parameter = String.valueOf(event.getEventParameters().get(key));
                data = new SnmpOctetString(normalize(parameter));
            }
        } else if ("severity".equalsIgnoreCase(super.data)) {
            data = new SnmpInt(event.getSeverity());
        } else if ("severityName".equalsIgnoreCase(super.data)) {
            int severity = event.getSeverity();
            String severityName = Severities.getSeverityName(severity);
            data = new SnmpOctetString(normalize(severityName));
        } else if ("throwable".equalsIgnoreCase(super.data)) {
            // Only the throwable's toString is sent, not its stack trace.
            Throwable throwable = event.getThrowable();
            if (throwable != null) {
                data = new SnmpOctetString(normalize(throwable.toString()));
            }
        } else if ("category".equalsIgnoreCase(super.data)) {
            data = new SnmpOctetString(normalize(event.getCategoryName()));
        } else if ("type".equalsIgnoreCase(super.data)) {
            data = new SnmpOctetString(normalize(event.getType()));
        } else if ("message".equalsIgnoreCase(super.data)) {
            data = new SnmpOctetString(normalize(event.getMessage()));
        }
        // Guarantees every binding carries a value, even for unknown data names.
        if (data == null) {
            data = new SnmpOctetString("");
        }
        return new SnmpVarBind(oid, data);
    }

    private static String normalize(String s) {
        return s == null ? "" : s;
    }
}
