/*
 * Publishes the threads of the current thread's group as an SNMP table and keeps counts of how
 * many are alive, daemon or interrupted. The constructor fills the rows and sets a 5000 update
 * interval. Each update drops all rows and rebuilds them, so indexes restart at 1 and name
 * whichever thread lands in that slot. The counters are reset and recounted during each rebuild,
 * so the number getters reflect the latest rebuild rather than the live JVM.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpOID;
import com.ireasoning.protocol.snmp.SnmpPdu;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;

public class WaspThreadsTable extends SnmpTable implements WaspThreadsTableMBean {

    /**
     * Counts from the most recent addRows run, reset to 0 at its start.
     */
    private long alive;
    private long daemon;
    private long interrupted;

    public WaspThreadsTable(OIDTreeNode root, String oid, Object[] args) {
        super(root, oid);
        addRows();
        setUpdateInterval(5000); // reread threads every 5 seconds
    }

    /**
     * Called automatically; after the default update, rebuilds the rows
     * from the current threads.
     *
     * @param variables The result of the query
     * @param requestedOid The oid used for query.
     */
    public void update(SnmpPdu variables, SnmpOID requestedOid) {
        super.update(variables, requestedOid);
        deleteAllRows();
        addRows();
    }

    public long getAliveNumber() {
        return alive;
    }

    public long getDaemonNumber() {
        return daemon;
    }

    public long getInterruptedNumber() {
        return interrupted;
    }

    private void addRows() {
        interrupted = 0;
        daemon = 0;
        alive = 0;

        java.lang.Thread current = Thread.currentThread();
        if (current == null) {
            return;
        }
        ThreadGroup group = current.getThreadGroup();
        if (group == null) {
            return;
        }
        // activeCount is an estimate that includes subgroups; when it is below 1 the table stays
        // empty and all counters stay 0.
        int count = group.activeCount();
        if (count < 1) {
            return;
        }
        // Doubling the array leaves room for threads started between the count and the enumerate
        // call. enumerate fills from the start and includes subgroup threads, so the first null
        // marks the end. Threads beyond the array's length are dropped without notice.
        Thread threads[] = new Thread[count * 2]; // room for threads started meanwhile
        group.enumerate(threads);
        int index = 1;
        for (int i = 0; i < threads.length; i++) {
            Thread thread = threads[i];
            if (thread == null) {
                break;
            }
            String name = thread.getName();
            if (name == null) {
                name = "";
            }
            // Flags are coded 1 for true and 2 for false; for example, a live daemon thread that
            // is not interrupted gets ALIVE 1, DAEMON 1 and RUNNING 2.
            WaspThreadsEntry entry = new WaspThreadsEntry(this, 
                    new SnmpUInt(index++), name, thread.hashCode(),
                    thread.getPriority(),
                    thread.isAlive() ? WaspThreadsEntry.ALIVE : WaspThreadsEntry.DEAD,
                    thread.isDaemon() ? WaspThreadsEntry.DAEMON : WaspThreadsEntry.REGULAR,
                    thread.isInterrupted() ? WaspThreadsEntry.INTERRUPTED : WaspThreadsEntry.RUNNING);
            entry.addRow();
            // Each thread adds to every counter whose condition holds, so a live daemon thread
            // counts in both alive and daemon.
            if (thread.isAlive()) {
                alive++;
            }
            if (thread.isDaemon()) {
                daemon++;
            }
            if (thread.isInterrupted()) {
                interrupted++;
            }
        }

    }

    public SnmpTableEntry newEntryInstance() {
        return new WaspThreadsEntry(this);
    }

    public SnmpUInt getWaspThreadsIndex(SnmpTableEntry waspThreadsEntry) {
        // Each getter locks the entry it reads and returns the value stored at the last rebuild,
        // not the thread's current state.
        synchronized (waspThreadsEntry) {
            WaspThreadsEntry entry = (WaspThreadsEntry) waspThreadsEntry;
            return entry._waspThreadsIndex;
        }
    }

    public String getWaspThreadName(SnmpTableEntry waspThreadsEntry) {
        synchronized (waspThreadsEntry) {
            WaspThreadsEntry entry = (WaspThreadsEntry) waspThreadsEntry;
            return entry._waspThreadName;
        }
    }

    public int getWaspThreadHashCode(SnmpTableEntry waspThreadsEntry) {
        synchronized (waspThreadsEntry) {
            WaspThreadsEntry entry = (WaspThreadsEntry) waspThreadsEntry;
            return entry._waspThreadHashCode;
        }
    }

    public int getWaspThreadPriority(SnmpTableEntry waspThreadsEntry) {
        synchronized (waspThreadsEntry) {
            WaspThreadsEntry entry = (WaspThreadsEntry) waspThreadsEntry;
            return entry._waspThreadPriority;
        }
    }

    public int getWaspThreadIsAlive(SnmpTableEntry waspThreadsEntry) {
        synchronized (waspThreadsEntry) {
            WaspThreadsEntry entry = (WaspThreadsEntry) waspThreadsEntry;
            return entry._waspThreadIsAlive;
        }
    }

    public int getWaspThreadIsDaemon(SnmpTableEntry waspThreadsEntry) {
        synchronized (waspThreadsEntry) {
            WaspThreadsEntry entry = (WaspThreadsEntry) waspThreadsEntry;
            return entry._waspThreadIsDaemon;
        }
    }

    public int getWaspThreadIsInterrupted(
            SnmpTableEntry waspThreadsEntry) {
        synchronized (waspThreadsEntry) {
            WaspThreadsEntry entry = (WaspThreadsEntry) waspThreadsEntry;
            return entry._waspThreadIsInterrupted;
        }
    }

}
