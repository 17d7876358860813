/*
 * Publishes the JVM's system properties as an SNMP table, one row per property, numbered from 1.
 * The constructor builds the rows and sets a 5000 update interval. Each update call drops every
 * row and rebuilds from the current properties. Getters return the index, key and value stored in
 * the entry, not a fresh lookup.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpOID;
import com.ireasoning.protocol.snmp.SnmpPdu;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class WaspSystemPropertiesTable extends SnmpTable implements WaspSystemPropertiesTableMBean {

    public WaspSystemPropertiesTable(OIDTreeNode root, String oid, Object[] args) {
        super(root, oid);
        addRows();
        setUpdateInterval(5000); // reread properties every 5 seconds
    }

    /**
     * Called automatically; after the default update, rebuilds the rows
     * from the current system properties.
     *
     * @param variables The result of the query
     * @param requestedOid The oid used for query.
     */
    public void update(SnmpPdu variables, SnmpOID requestedOid) {
        // Deleting and re-adding renumbers every row, and Properties iterates in no set order, so
        // an index may name a different property after each rebuild.
        super.update(variables, requestedOid);
        deleteAllRows();
        addRows();
    }

    private void addRows() {
        Properties props = System.getProperties();
        // An empty property set leaves the table with no rows.
        if (props == null || props.isEmpty()) {
            return;
        }
        int index = 1;
        for (Iterator i = props.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            // Keys and values are cast to String, so a non-String entry in the system properties
            // throws ClassCastException here; null values become empty strings.
            String key = (String) e.getKey();
            if (key == null) {
                key = "";
            }
            String value = (String) e.getValue();
            if (value == null) {
                value = "";
            }
            WaspSystemPropertiesEntry entry =
                    new WaspSystemPropertiesEntry(this, new SnmpUInt(index++), key, value);
            entry.addRow();
        }

    }

    public SnmpTableEntry newEntryInstance() {
        return new WaspSystemPropertiesEntry(this);
    }

    public SnmpUInt
            getWaspSystemPropertiesIndex(SnmpTableEntry waspSystemPropertiesEntry) {
        // Locks the entry while reading its field.
        synchronized (waspSystemPropertiesEntry) {
            WaspSystemPropertiesEntry entry =
                    (WaspSystemPropertiesEntry) waspSystemPropertiesEntry;
            return entry._waspSystemPropertiesIndex;
        }
    }

    public String
            getWaspSystemPropertiesKey(SnmpTableEntry waspSystemPropertiesEntry) {
        synchronized (waspSystemPropertiesEntry) {
            WaspSystemPropertiesEntry entry =
                    (WaspSystemPropertiesEntry) waspSystemPropertiesEntry;
            return entry._waspSystemPropertiesKey;
        }
    }

    public String
            getWaspSystemPropertiesValue(SnmpTableEntry waspSystemPropertiesEntry)
    {
        synchronized (waspSystemPropertiesEntry) {
            WaspSystemPropertiesEntry entry =
                    (WaspSystemPropertiesEntry) waspSystemPropertiesEntry;
            return entry._waspSystemPropertiesValue;
        }
    }

}
