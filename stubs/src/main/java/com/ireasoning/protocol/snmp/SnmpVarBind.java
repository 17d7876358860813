/*
 * Stand-in for the iReasoning SNMP library class com.ireasoning.protocol.snmp.SnmpVarBind (not
 * served): an OID with its value.
 */
package com.ireasoning.protocol.snmp;

import java.io.Serializable;

import org.snmp4j.smi.VariableBinding;

public class SnmpVarBind implements Serializable {

    private SnmpOID _oid;
    private SnmpDataType _value;

    public SnmpVarBind(SnmpOID oid, SnmpDataType value) {
        _oid = oid;
        _value = value;
    }

    public SnmpOID getName() {
        return _oid;
    }

    public SnmpDataType getValue() {
        return _value;
    }

    VariableBinding toVariableBinding() {
        return new VariableBinding(_oid.toOID(), _value.toVariable());
    }
}
