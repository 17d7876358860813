/*
 * Stand-in for the iReasoning SNMP library interface
 * com.ireasoning.protocol.snmp.SnmpBaseGroupMBean (not served): base of the group MBean
 * interfaces whose getters answer the scalars of a group.
 */
package com.ireasoning.protocol.snmp;

public interface SnmpBaseGroupMBean {
}
