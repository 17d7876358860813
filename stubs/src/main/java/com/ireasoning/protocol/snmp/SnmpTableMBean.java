/*
 * Stand-in for the iReasoning SNMP library interface com.ireasoning.protocol.snmp.SnmpTableMBean
 * (not served): base of the table MBean interfaces whose get<Column>(entry) and
 * set<Column>(entry, value) methods answer the columns of a table.
 */
package com.ireasoning.protocol.snmp;

public interface SnmpTableMBean {
}
