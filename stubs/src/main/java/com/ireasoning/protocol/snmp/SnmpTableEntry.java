/*
 * Stand-in for the iReasoning SNMP library class com.ireasoning.protocol.snmp.SnmpTableEntry (not
 * served): one row of an SnmpTable, named by its index suffix.
 */
package com.ireasoning.protocol.snmp;

import java.util.ArrayList;
import java.util.List;

public class SnmpTableEntry {

    /** Index suffix with a leading dot, e.g. ".3"; empty until the row works it out. */
    protected String _suffix = "";
    protected SnmpTable _table;

    /** Rows of other tables that go when this row goes: pairs of table and entry. */
    private final List _dependents = new ArrayList();

    public SnmpTableEntry(SnmpTable table) {
        _table = table;
    }

    public String getIndexSuffix() {
        return _suffix;
    }

    /** Column index counts from 0 for the first column. */
    public void set(int index, SnmpDataType value) {
    }

    /** Adds this row to its table, in index order. */
    public void addRow() {
        _table.addRow(this);
    }

    /** Makes entry of table a row that is deleted together with this row. */
    public void addDependentRow(SnmpTable table, SnmpTableEntry entry) {
        synchronized (_dependents) {
            _dependents.add(new Object[] {table, entry});
        }
    }

    void deleteDependentRows() {
        Object[] pairs;
        synchronized (_dependents) {
            pairs = _dependents.toArray();
            _dependents.clear();
        }
        for (int i = 0; i < pairs.length; i++) {
            Object[] pair = (Object[]) pairs[i];
            ((SnmpTable) pair[0]).deleteRow((SnmpTableEntry) pair[1]);
        }
    }

    /**
     * The index part of an instance OID for one index value: a number stands as it is; a string
     * is written as its characters, led by its length unless implied is true.
     */
    public static String getIndexString(String index, boolean implied) {
        if (index.matches("[0-9]+")) {
            return index;
        }
        StringBuffer sb = new StringBuffer();
        if (!implied) {
            sb.append(index.length());
        }
        for (int i = 0; i < index.length(); i++) {
            if (sb.length() > 0) {
                sb.append('.');
            }
            sb.append((int) index.charAt(i));
        }
        return sb.toString();
    }
}
