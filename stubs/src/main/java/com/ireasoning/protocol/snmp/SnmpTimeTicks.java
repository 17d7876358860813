/*
 * Stand-in for the iReasoning SNMP library class com.ireasoning.protocol.snmp.SnmpTimeTicks (not
 * served): TimeTicks, an unsigned 32-bit value.
 */
package com.ireasoning.protocol.snmp;

import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;

public class SnmpTimeTicks extends SnmpDataType {

    private long _value;

    public SnmpTimeTicks() {
    }

    public SnmpTimeTicks(long value) {
        _value = value & 0xFFFFFFFFL;
    }

    public long getValue() {
        return _value;
    }

    Variable toVariable() {
        return new TimeTicks(_value);
    }

    public String toString() {
        return Long.toString(_value);
    }
}
