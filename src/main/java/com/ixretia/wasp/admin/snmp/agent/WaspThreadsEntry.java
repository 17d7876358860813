/*
 * Holds one row of the threads table: an index, the thread's name, hash code and priority, and
 * three flags coded as int pairs. ALIVE/DEAD, DAEMON/REGULAR and INTERRUPTED/RUNNING each use 1
 * for true and 2 for false. A 0 in a flag field therefore means the entry was created empty and
 * never filled.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpDataType;
import com.ireasoning.protocol.snmp.SnmpInt;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;

public class WaspThreadsEntry extends SnmpTableEntry {

    static final int ALIVE = 1;
    static final int DEAD = 2;

    static final int DAEMON = 1;
    static final int REGULAR = 2;

    static final int INTERRUPTED = 1;
    static final int RUNNING = 2;

    protected SnmpUInt _waspThreadsIndex = new SnmpUInt();
    protected String _waspThreadName = "";
    protected int _waspThreadHashCode = 0;
    protected int _waspThreadPriority = 0;
    protected int _waspThreadIsAlive = 0;
    protected int _waspThreadIsDaemon = 0;
    protected int _waspThreadIsInterrupted = 0;

    public WaspThreadsEntry(SnmpTable table) {
        super(table);
    }

    public WaspThreadsEntry(SnmpTable table, SnmpUInt waspThreadsIndex, String waspThreadName, int waspThreadHashCode,
            int waspThreadPriority, int waspThreadIsAlive, int waspThreadIsDaemon, int waspThreadIsInterrupted) {
        super(table);
        _waspThreadsIndex = waspThreadsIndex;
        _waspThreadName = waspThreadName;
        _waspThreadHashCode = waspThreadHashCode;
        _waspThreadPriority = waspThreadPriority;
        _waspThreadIsAlive = waspThreadIsAlive;
        _waspThreadIsDaemon = waspThreadIsDaemon;
        _waspThreadIsInterrupted = waspThreadIsInterrupted;
    }

    /**
     * Computes the OID suffix from the index once and caches it in _suffix; an index changed later
     * through set does not change a suffix already cached.
     */
    public String getIndexSuffix() {
        if (_suffix.length() == 0) {
            _suffix = "."
                    + SnmpTableEntry.getIndexString("" + _waspThreadsIndex, false);
        }
        return _suffix;
    }

    /**
     * Positions 0 to 6 follow the field order, and any other position is ignored. Integer columns
     * expect an SnmpInt and narrow its value to int; a value of another type throws
     * ClassCastException.
     */
    public void set(int index, SnmpDataType value) {
        switch (index) {
            case 0:
                _waspThreadsIndex = (SnmpUInt) value;
                break;
            case 1:
                _waspThreadName = value.toString();
                break;
            case 2:
                _waspThreadHashCode = (int) ((SnmpInt) value).getValue();
                break;
            case 3:
                _waspThreadPriority = (int) ((SnmpInt) value).getValue();
                break;
            case 4:
                _waspThreadIsAlive = (int) ((SnmpInt) value).getValue();
                break;
            case 5:
                _waspThreadIsDaemon = (int) ((SnmpInt) value).getValue();
                break;
            case 6:
                _waspThreadIsInterrupted = (int) ((SnmpInt) value).getValue();
                break;
        }
    }
}
