/*
 * Holds one row of the throughput table in plain fields that default to zero and to fresh SNMP
 * value objects. The row borrows its index suffix from the services-table row at the same position
 * and registers itself as a dependent of that base row. Rows must therefore be created in the base
 * table's order, and there can be no more of them than the base table has. The set method writes a
 * column chosen by its zero-based position, casting the value to that column's type.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpCounter32;
import com.ireasoning.protocol.snmp.SnmpDataType;
import com.ireasoning.protocol.snmp.SnmpGauge32;
import com.ireasoning.protocol.snmp.SnmpInt;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpTimeTicks;

public class WaspServicesThroughputEntry extends SnmpTableEntry {


    protected int _waspServiceThroughState = 0;

    protected int _waspServiceThroughControl = 0;

    protected int _waspServiceThroughHits = 0;

    protected SnmpCounter32 _waspServiceThroughTotalIn = new SnmpCounter32();

    protected SnmpCounter32 _waspServiceThroughTotalOut = new SnmpCounter32();

    protected SnmpTimeTicks _waspServiceThroughTimestamp = new SnmpTimeTicks();

    protected SnmpGauge32 _waspServiceThroughLastIn = new SnmpGauge32();

    protected SnmpGauge32 _waspServiceThroughLastOut = new SnmpGauge32();

    protected SnmpGauge32 _waspServiceThroughShortestIn = new SnmpGauge32();

    protected SnmpGauge32 _waspServiceThroughShortestOut = new SnmpGauge32();

    protected SnmpGauge32 _waspServiceThroughLongestIn = new SnmpGauge32();

    protected SnmpGauge32 _waspServiceThroughLongestOut = new SnmpGauge32();


    public WaspServicesThroughputEntry(SnmpTable table) {
        super(table);
    }

    /**
     * Stores the given SNMP objects as they are, without copying; null arguments are kept as null.
     */
    public WaspServicesThroughputEntry(SnmpTable table, int waspServiceThroughState, int waspServiceThroughControl, int waspServiceThroughHits, SnmpCounter32 waspServiceThroughTotalIn, SnmpCounter32 waspServiceThroughTotalOut, SnmpTimeTicks waspServiceThroughTimestamp, SnmpGauge32 waspServiceThroughLastIn, SnmpGauge32 waspServiceThroughLastOut, SnmpGauge32 waspServiceThroughShortestIn, SnmpGauge32 waspServiceThroughShortestOut, SnmpGauge32 waspServiceThroughLongestIn, SnmpGauge32 waspServiceThroughLongestOut) {
        super(table);
        _waspServiceThroughState = waspServiceThroughState;
        _waspServiceThroughControl = waspServiceThroughControl;
        _waspServiceThroughHits = waspServiceThroughHits;
        _waspServiceThroughTotalIn = waspServiceThroughTotalIn;
        _waspServiceThroughTotalOut = waspServiceThroughTotalOut;
        _waspServiceThroughTimestamp = waspServiceThroughTimestamp;
        _waspServiceThroughLastIn = waspServiceThroughLastIn;
        _waspServiceThroughLastOut = waspServiceThroughLastOut;
        _waspServiceThroughShortestIn = waspServiceThroughShortestIn;
        _waspServiceThroughShortestOut = waspServiceThroughShortestOut;
        _waspServiceThroughLongestIn = waspServiceThroughLongestIn;
        _waspServiceThroughLongestOut = waspServiceThroughLongestOut;
    }

    private SnmpTable getBaseTable() {
        WaspServicesTable table = AgentMib.getWaspServicesTable();
        return table;

    }

    /**
     * The index is the position chosen in getIndexSuffix, between 0 and the base table's row count
     * minus 1.
     */
    private SnmpTableEntry getBaseTableEntry(int index) {
        SnmpTable table = getBaseTable();
        return table.getRow(index);
    }

    // Takes the index suffix of the matching row in the services table
    public String getIndexSuffix() {
        // Computed once, while the suffix is still empty, and cached in _suffix after that. This
        // table's current row count is taken as the new row's position. For example, if the base
        // table has 3 rows and this table has 2, the row gets base row 2's suffix. If this table
        // already has 3 rows, 3 > 2 and the method returns null.
        if (super._suffix.length() == 0) {
            SnmpTable baseTable = getBaseTable();
            int count = baseTable.getRowCount();
            int currentNumOfRows = super._table.getRowCount();
            if (currentNumOfRows > count-1) {
                return null;
            }
            SnmpTableEntry baseEntry = getBaseTableEntry(currentNumOfRows);
            // Links this row to the base row before the suffix is copied, so both rows share the
            // same index.
            baseEntry.addDependentRow(super._table, this);
            super._suffix = baseEntry.getIndexSuffix();
        }
        return super._suffix;
    }


    public void set(int index, SnmpDataType value) {

        // Positions 0 to 11 follow the field declaration order; for example, index 3 sets TotalIn.
        // Any other index is ignored, and a value of the wrong type throws ClassCastException.
        switch(index) {

            case 0:
                _waspServiceThroughState = ((SnmpInt) value).getValue();
                break;

            case 1:
                _waspServiceThroughControl = ((SnmpInt) value).getValue();
                break;

            case 2:
                _waspServiceThroughHits = ((SnmpInt) value).getValue();
                break;

            case 3:
                _waspServiceThroughTotalIn = (SnmpCounter32) value;
                break;

            case 4:
                _waspServiceThroughTotalOut = (SnmpCounter32) value;
                break;

            case 5:
                _waspServiceThroughTimestamp = (SnmpTimeTicks) value;
                break;

            case 6:
                _waspServiceThroughLastIn = (SnmpGauge32) value;
                break;

            case 7:
                _waspServiceThroughLastOut = (SnmpGauge32) value;
                break;

            case 8:
                _waspServiceThroughShortestIn = (SnmpGauge32) value;
                break;

            case 9:
                _waspServiceThroughShortestOut = (SnmpGauge32) value;
                break;

            case 10:
                _waspServiceThroughLongestIn = (SnmpGauge32) value;
                break;

            case 11:
                _waspServiceThroughLongestOut = (SnmpGauge32) value;
                break;

        }
    }
}
