/*
 * Stand-in for the iReasoning SNMP library class com.ireasoning.protocol.snmp.SnmpOID (not
 * served): OBJECT IDENTIFIER, written as a dotted string with or without a leading dot.
 */
package com.ireasoning.protocol.snmp;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;

public class SnmpOID extends SnmpDataType {

    private String _oid;

    public SnmpOID(String oid) {
        _oid = oid;
    }

    OID toOID() {
        return new OID(_oid.startsWith(".") ? _oid.substring(1) : _oid);
    }

    Variable toVariable() {
        return toOID();
    }

    public String toString() {
        return _oid;
    }
}
