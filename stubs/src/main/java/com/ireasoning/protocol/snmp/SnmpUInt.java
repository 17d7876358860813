/*
 * Stand-in for the iReasoning SNMP library class com.ireasoning.protocol.snmp.SnmpUInt (not
 * served): Unsigned32, an unsigned 32-bit value.
 */
package com.ireasoning.protocol.snmp;

import org.snmp4j.smi.UnsignedInteger32;
import org.snmp4j.smi.Variable;

public class SnmpUInt extends SnmpDataType {

    private long _value;

    public SnmpUInt() {
    }

    public SnmpUInt(long value) {
        _value = value & 0xFFFFFFFFL;
    }

    public long getValue() {
        return _value;
    }

    Variable toVariable() {
        return new UnsignedInteger32(_value);
    }

    public String toString() {
        return Long.toString(_value);
    }
}
