/*
 * Read-only SNMP group for JVM runtime figures. Processor count and memory sizes are read from the
 * current Runtime, and memory is reported in mebibytes. The thread figures all come from the
 * agent's threads table. Values that are looked up reflectively fall back to shared default
 * objects when the lookup fails.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpBaseGroup;
import com.ireasoning.protocol.snmp.SnmpGauge32;
import com.ireasoning.protocol.snmp.SnmpUInt;

import java.lang.reflect.Method;

@SuppressWarnings({"UnusedDeclaration"})
public class IxretiaWaspRuntimeObjsGroup extends SnmpBaseGroup implements IxretiaWaspRuntimeObjsGroupMBean {
    public IxretiaWaspRuntimeObjsGroup(OIDTreeNode root, String oid, Object[] args) {
        super(root, oid);
    }

    // A shared default that is returned, not copied, whenever the processor count cannot be read.
    final static SnmpUInt DEFAULT_SnmpUInt = new SnmpUInt();

    public synchronized SnmpUInt getWaspAvailableProcessors() {
        // looked up reflectively; falls back to the default when the runtime lacks the method
        Runtime runtime = Runtime.getRuntime();
        try {
            // Any exception thrown while finding or calling the method is caught below, and the
            // default is returned instead.
            Method availableProcessorsMethod = runtime.getClass().getMethod("availableProcessors", (Class[])null);
            if (availableProcessorsMethod == null)
                return DEFAULT_SnmpUInt;
            // The call returns a boxed Integer, which is unboxed before being wrapped as an SNMP
            // value.
            int availableProcessors = ((Integer)availableProcessorsMethod.invoke(runtime, (Object[])null)).intValue();
            return new SnmpUInt(availableProcessors);

        } catch (Exception x) {
            // do nothing
        }
        return DEFAULT_SnmpUInt;
    }

    public synchronized SnmpGauge32 getWaspTotalMemory() {
        // Shifting right by 20 turns bytes into whole mebibytes and drops the remainder. For
        // example, 268435456 >> 20 is 256.
        return new SnmpGauge32(Runtime.getRuntime().totalMemory() >> 20);
    }

    public synchronized SnmpGauge32 getWaspFreeMemory() {
        // Uses the same bytes-to-mebibytes shift as total memory.
        return new SnmpGauge32(Runtime.getRuntime().freeMemory() >> 20);
    }

    // A shared default returned by getWaspMaxMemory when the reflective lookup fails.
    final static SnmpGauge32 DEFAULT_SnmpGauge32 = new SnmpGauge32();

    public synchronized SnmpGauge32 getWaspMaxMemory() {
        // looked up reflectively; falls back to the default when the runtime lacks the method
        Runtime runtime = Runtime.getRuntime();
        try {
            Method maxMemoryMethod = runtime.getClass().getMethod("maxMemory", (Class[])null);
            if (maxMemoryMethod == null)
                return DEFAULT_SnmpGauge32;
            long maxMemory = ((Long)maxMemoryMethod.invoke(runtime, (Object[])null)).longValue();
            // Uses the same shift, so a max memory of 1073741824 bytes reports 1024.
            return new SnmpGauge32(maxMemory >> 20);

        } catch (Exception x) {
            // do nothing
        }
        return DEFAULT_SnmpGauge32;
    }

    public synchronized SnmpUInt getWaspThreadsNumber() {
        // Counts every row of the threads table. The alive, daemon and interrupted getters below
        // read subsets of that same table.
        return new SnmpUInt(AgentMib.getWaspThreadsTable().getRowCount());
    }

    public synchronized SnmpUInt getWaspThreadsAliveNumber() {
        return new SnmpUInt(AgentMib.getWaspThreadsTable().getAliveNumber());
    }

    public synchronized SnmpUInt getWaspThreadsDaemonNumber() {
        return new SnmpUInt(AgentMib.getWaspThreadsTable().getDaemonNumber());
    }

    public synchronized SnmpUInt getWaspThreadsInterruptedNumber() {
        return new SnmpUInt(AgentMib.getWaspThreadsTable().getInterruptedNumber());
    }
}
