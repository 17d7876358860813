/*
 * Getter contract for the runtime group. Processor and thread counts are returned as SnmpUInt, and
 * memory as SnmpGauge32 measured in mebibytes.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpBaseGroupMBean;
import com.ireasoning.protocol.snmp.SnmpGauge32;
import com.ireasoning.protocol.snmp.SnmpUInt;

@SuppressWarnings({"UnusedDeclaration"})
public interface IxretiaWaspRuntimeObjsGroupMBean extends SnmpBaseGroupMBean {
    SnmpUInt getWaspAvailableProcessors();
    SnmpGauge32 getWaspTotalMemory();
    SnmpGauge32 getWaspFreeMemory();
    SnmpGauge32 getWaspMaxMemory();
    // The thread count getters all describe the same threads table.
    SnmpUInt getWaspThreadsNumber();
    SnmpUInt getWaspThreadsAliveNumber();
    SnmpUInt getWaspThreadsDaemonNumber();
    SnmpUInt getWaspThreadsInterruptedNumber();
}
