/*
 * Holds one row of the system properties table: an index plus a property key and value, with key
 * and value empty until set.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpDataType;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;

public class WaspSystemPropertiesEntry extends SnmpTableEntry {

    protected SnmpUInt _waspSystemPropertiesIndex = new SnmpUInt();
    protected String _waspSystemPropertiesKey = "";
    protected String _waspSystemPropertiesValue = "";

    public WaspSystemPropertiesEntry(SnmpTable table) {
        super(table);
    }

    public WaspSystemPropertiesEntry(SnmpTable table, SnmpUInt waspSystemPropertiesIndex,
            String waspSystemPropertiesKey, String waspSystemPropertiesValue) {
        super(table);
        _waspSystemPropertiesIndex = waspSystemPropertiesIndex;
        _waspSystemPropertiesKey = waspSystemPropertiesKey;
        _waspSystemPropertiesValue = waspSystemPropertiesValue;
    }

    /**
     * Builds the row's OID suffix once, as a dot followed by the index string from getIndexString;
     * a later index change through set does not alter a suffix already built.
     */
    public String getIndexSuffix() {
        if (_suffix.length() == 0) {
            _suffix = "."
                    + SnmpTableEntry.getIndexString("" + _waspSystemPropertiesIndex, false);
        }
        return _suffix;
    }

    /**
     * Column positions 0, 1 and 2 set index, key and value, and other positions are ignored. A
     * position 0 value that is not an SnmpUInt fails with ClassCastException.
     */
    public void set(int index, SnmpDataType value) {
        switch (index) {
            case 0:
                _waspSystemPropertiesIndex = (SnmpUInt) value;
                break;
            case 1:
                _waspSystemPropertiesKey = value.toString();
                break;
            case 2:
                _waspSystemPropertiesValue = value.toString();
                break;
        }
    }
}
