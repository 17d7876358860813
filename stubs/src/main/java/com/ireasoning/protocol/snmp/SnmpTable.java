/*
 * Stand-in for the iReasoning SNMP library class com.ireasoning.protocol.snmp.SnmpTable (not
 * served): a conceptual table, its rows kept in index order. The agent calls update() on a
 * request that reaches the table once the update interval has passed since the last update.
 */
package com.ireasoning.protocol.snmp;

import java.util.ArrayList;
import java.util.List;

import org.snmp4j.smi.OID;

public abstract class SnmpTable extends SnmpBaseGroup {

    private final List _rows = new ArrayList();
    private long _updateInterval;
    private long _lastUpdate;

    public SnmpTable(OIDTreeNode root, String oid) {
        super(root, oid);
    }

    public abstract SnmpTableEntry newEntryInstance();

    /** Milliseconds between two updates; 0 updates on every request. */
    public void setUpdateInterval(long interval) {
        _updateInterval = interval;
    }

    /** Called before a request is answered from the rows; subclasses refill their rows here. */
    public void update(SnmpPdu pdu, SnmpOID currentOID) {
        _lastUpdate = System.currentTimeMillis();
    }

    /** Runs update() when the interval has passed. */
    synchronized void updateIfDue(SnmpPdu pdu, SnmpOID oid) {
        if (_lastUpdate == 0 || System.currentTimeMillis() - _lastUpdate >= _updateInterval) {
            update(pdu, oid);
            _lastUpdate = System.currentTimeMillis();
        }
    }

    public synchronized int getRowCount() {
        return _rows.size();
    }

    public synchronized SnmpTableEntry getRow(int index) {
        if (index < 0 || index >= _rows.size()) {
            return null;
        }
        return (SnmpTableEntry) _rows.get(index);
    }

    /** Removes every row, and the rows that depend on them in other tables. */
    public synchronized void deleteAllRows() {
        while (!_rows.isEmpty()) {
            deleteRow((SnmpTableEntry) _rows.get(_rows.size() - 1));
        }
    }

    synchronized void deleteRow(SnmpTableEntry entry) {
        if (_rows.remove(entry)) {
            entry.deleteDependentRows();
        }
    }

    /** Inserts the entry in the order of its index; an entry without index is not added. */
    synchronized boolean addRow(SnmpTableEntry entry) {
        String suffix = entry.getIndexSuffix();
        if (suffix == null) {
            return false;
        }
        OID index = toOID(suffix);
        int i = _rows.size();
        while (i > 0 && toOID(((SnmpTableEntry) _rows.get(i - 1)).getIndexSuffix()).compareTo(index) > 0) {
            i--;
        }
        _rows.add(i, entry);
        return true;
    }

    /** The row whose index suffix equals index, or null. */
    synchronized SnmpTableEntry findRow(OID index) {
        for (int i = 0; i < _rows.size(); i++) {
            SnmpTableEntry entry = (SnmpTableEntry) _rows.get(i);
            if (toOID(entry.getIndexSuffix()).equals(index)) {
                return entry;
            }
        }
        return null;
    }

    synchronized SnmpTableEntry[] getRows() {
        return (SnmpTableEntry[]) _rows.toArray(new SnmpTableEntry[_rows.size()]);
    }

    static OID toOID(String suffix) {
        if (suffix == null) {
            return new OID();
        }
        return new OID(suffix.startsWith(".") ? suffix.substring(1) : suffix);
    }
}
