/*
 * Stand-in for the iReasoning SNMP library class com.ireasoning.protocol.snmp.SnmpDataType (not
 * served): an SNMP value; the agent hands it to SNMP4J as a Variable.
 */
package com.ireasoning.protocol.snmp;

import java.io.Serializable;

import org.snmp4j.smi.Variable;

public abstract class SnmpDataType implements Serializable {

    abstract Variable toVariable();

    public String toString() {
        return toVariable().toString();
    }
}
