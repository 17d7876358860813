package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpTableMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

/**
 * Read-only columns of the threads table. The alive, daemon and interrupted columns return the
 * WaspThreadsEntry codes 1 or 2, not booleans. All values reflect the table's last rebuild, not
 * the thread's state at the moment of the read.
 */
public interface WaspThreadsTableMBean extends
        SnmpTableMBean {
    /**
     * Getter for property _waspThreadName.
     *
     * @return Value of _waspThreadName.
     */
    public String getWaspThreadName(SnmpTableEntry waspThreadsEntry);

    /**
     * Getter for property _waspThreadHashCode.
     *
     * @return Value of _waspThreadHashCode.
     */
    public int getWaspThreadHashCode(SnmpTableEntry waspThreadsEntry);

    /**
     * Getter for property _waspThreadPriority.
     *
     * @return Value of _waspThreadPriority.
     */
    public int getWaspThreadPriority(SnmpTableEntry waspThreadsEntry);

    /**
     * Getter for property _waspThreadIsAlive.
     *
     * @return Value of _waspThreadIsAlive.
     */
    public int getWaspThreadIsAlive(SnmpTableEntry waspThreadsEntry);

    /**
     * Getter for property _waspThreadIsDaemon.
     *
     * @return Value of _waspThreadIsDaemon.
     */
    public int getWaspThreadIsDaemon(SnmpTableEntry waspThreadsEntry);

    /**
     * Getter for property _waspThreadIsInterrupted.
     *
     * @return Value of _waspThreadIsInterrupted.
     */
    public int getWaspThreadIsInterrupted(
            SnmpTableEntry waspThreadsEntry);

    /**
     * Getter for property _waspThreadsIndex.
     *
     * @return Value of _waspThreadsIndex.
     */
    public SnmpUInt getWaspThreadsIndex(SnmpTableEntry waspThreadsEntry);

}
