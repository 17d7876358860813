/*
 * Stand-in for the iReasoning SNMP library class com.ireasoning.protocol.snmp.SnmpException (not
 * served). Unchecked: callers throw it without a throws clause.
 */
package com.ireasoning.protocol.snmp;

public class SnmpException extends RuntimeException {

    public SnmpException(String message) {
        super(message);
    }
}
