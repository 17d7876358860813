/*
 * Stand-in for the iReasoning SNMP library class com.ireasoning.protocol.snmp.SnmpOctetString
 * (not served): OCTET STRING.
 */
package com.ireasoning.protocol.snmp;

import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

public class SnmpOctetString extends SnmpDataType {

    private String _value;

    public SnmpOctetString(String value) {
        _value = value == null ? "" : value;
    }

    Variable toVariable() {
        return new OctetString(_value);
    }

    public String toString() {
        return _value;
    }
}
