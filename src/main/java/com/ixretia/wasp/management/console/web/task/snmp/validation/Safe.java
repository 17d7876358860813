package com.ixretia.wasp.management.console.web.task.snmp.validation;

import com.ireasoning.protocol.snmp.SnmpV3TrapSink;
import com.ireasoning.protocol.snmp.TrapSink;

import java.util.ArrayList;
import java.util.List;

/**
 * Values of the SNMP agent's configuration and of requests made fit to show and use: none is
 * null.
 */
public class Safe {

    private Safe() {
    }

    public static String str(String s) {
        return s == null ? "" : s;
    }

    /**
     * The number, or 0 when there is none.
     */
    public static int toInt(String s) {
        try {
            return Integer.parseInt(str(s).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static byte[] bytes(byte[] b) {
        return b == null ? new byte[0] : b;
    }

    public static String oid(String oid) {
        return str(oid).trim();
    }

    /**
     * The SNMPv1 and SNMPv2c trap sinks.
     */
    public static TrapSink[] trapSinksV1V2(TrapSink[] sinks) {
        List list = new ArrayList();
        for (int i = 0; sinks != null && i < sinks.length; i++) {
            if (!(sinks[i] instanceof SnmpV3TrapSink)) {
                list.add(sinks[i]);
            }
        }
        return (TrapSink[]) list.toArray(new TrapSink[list.size()]);
    }

    /**
     * The SNMPv3 trap sinks.
     */
    public static SnmpV3TrapSink[] trapSinksV3(TrapSink[] sinks) {
        List list = new ArrayList();
        for (int i = 0; sinks != null && i < sinks.length; i++) {
            if (sinks[i] instanceof SnmpV3TrapSink) {
                list.add(sinks[i]);
            }
        }
        return (SnmpV3TrapSink[]) list.toArray(new SnmpV3TrapSink[list.size()]);
    }
}
