/*
 * Stand-in for the iReasoning SNMP library class com.ireasoning.protocol.snmp.SnmpInt (not
 * served): INTEGER / Integer32.
 */
package com.ireasoning.protocol.snmp;

import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Variable;

public class SnmpInt extends SnmpDataType {

    private int _value;

    public SnmpInt() {
    }

    public SnmpInt(int value) {
        _value = value;
    }

    public int getValue() {
        return _value;
    }

    Variable toVariable() {
        return new Integer32(_value);
    }
}
