/*
 * Stand-in for the iReasoning SNMP library class com.ireasoning.protocol.snmp.SnmpCounter32 (not
 * served): Counter32, an unsigned 32-bit value.
 */
package com.ireasoning.protocol.snmp;

import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Variable;

public class SnmpCounter32 extends SnmpDataType {

    private long _value;

    public SnmpCounter32() {
    }

    public SnmpCounter32(long value) {
        _value = value & 0xFFFFFFFFL;
    }

    public long getValue() {
        return _value;
    }

    Variable toVariable() {
        return new Counter32(_value);
    }

    public String toString() {
        return Long.toString(_value);
    }
}
