/*
 * Defines a trap with null event type and OID suffix "1", carrying six bindings with suffixes
 * "1.0" to "6.0" for category, message text, severity, severity name, throwable and type, each
 * without index or key.
 */
package com.ixretia.wasp.admin.snmp.config.events;

/**
 * Generic trap for all event types.
 */
public class GenericTrap extends SnmpTrap {
    public GenericTrap() {
        super(null,
                "1",
                new VarBind[]{
                        new VarBind("1.0", DataType.DATA_category, null, null),
                        new VarBind("2.0", DataType.DATA_messageText, null, null),
                        new VarBind("3.0", DataType.DATA_severity, null, null),
                        new VarBind("4.0", DataType.DATA_severityName, null, null),
                        new VarBind("5.0", DataType.DATA_throwable, null, null),
                        new VarBind("6.0", DataType.DATA_type, null, null),
                });
    }
}
