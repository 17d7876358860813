/*
 * Stand-in for the iReasoning SNMP library class com.ireasoning.protocol.snmp.SnmpGauge32 (not
 * served): Gauge32, an unsigned 32-bit value.
 */
package com.ireasoning.protocol.snmp;

import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Variable;

public class SnmpGauge32 extends SnmpDataType {

    private long _value;

    public SnmpGauge32() {
    }

    public SnmpGauge32(long value) {
        _value = value & 0xFFFFFFFFL;
    }

    public long getValue() {
        return _value;
    }

    Variable toVariable() {
        return new Gauge32(_value);
    }

    public String toString() {
        return Long.toString(_value);
    }
}
