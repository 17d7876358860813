package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpTableMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

/**
 * Read-only columns of the system properties table. There are no setters, so a row changes only
 * when the table rebuilds itself from the current properties.
 */
public interface WaspSystemPropertiesTableMBean extends
        SnmpTableMBean {
    /**
     * Getter for property _waspSystemPropertiesKey.
     *
     * @return Value of _waspSystemPropertiesKey.
     */
    public String getWaspSystemPropertiesKey(
            SnmpTableEntry waspSystemPropertiesEntry);

    /**
     * Getter for property _waspSystemPropertiesValue.
     *
     * @return Value of _waspSystemPropertiesValue.
     */
    public String getWaspSystemPropertiesValue(
            SnmpTableEntry waspSystemPropertiesEntry);

    /**
     * Getter for property _waspSystemPropertiesIndex.
     *
     * @return Value of _waspSystemPropertiesIndex.
     */
    public SnmpUInt getWaspSystemPropertiesIndex(
            SnmpTableEntry waspSystemPropertiesEntry);

}
