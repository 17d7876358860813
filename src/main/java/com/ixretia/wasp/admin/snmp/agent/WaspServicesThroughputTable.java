/*
 * Serves an SNMP table whose columns report data-throughput statistics for each service endpoint
 * and let a manager enable, reset or disable throughput collection per row. Each column getter
 * maps its entry to an admin endpoint through WaspServicesPerformanceTable helpers. It then asks
 * the admin service, cast to ServiceMonitoring, for a fresh throughput log. When any step yields
 * nothing, the getter returns a default value instead. The control setter sends a control code to
 * the same service and records enabled or disabled per row index in a static map, which the state
 * getter reads back.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpCounter32;
import com.ireasoning.protocol.snmp.SnmpGauge32;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpTimeTicks;

import java.util.Hashtable;
import java.util.Map;

import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.ServiceEndpointThroughputLog;
import org.ixretia.wasp.mgmt.ServiceMonitoring;
import org.ixretia.wasp.webservice.ServiceEndpoint;

public class WaspServicesThroughputTable extends SnmpTable implements WaspServicesThroughputTableMBean {

    /**
     * Int values reported by the state column; ENABLED and DISABLED below box the same numbers for
     * storage in stateMap.
     */
    static final int ENABLED_1 = 1;
    static final int DISABLED_2 = 2;

    public WaspServicesThroughputTable(OIDTreeNode root, String oid, Object[] args) {
        super(root, oid);
    }

    /* package */ void addRows() {
        // The row count of the services table is read only when addRows runs, so rows added there
        // later do not show up here until addRows runs again.
        int rows = AgentMib.getWaspServicesTable().getRowCount();
        for (int i = 0; i < rows; i++) {
            // Entries carry no data of their own; every column value is looked up through the
            // entry's index at query time.
            newEntryInstance().addRow();
        }

    }

    /**
     * Returns a new throughput log for the entry's endpoint, or null when there is no admin
     * service, the entry maps to no endpoint or admin endpoint, or the service throws
     * AdminServiceException. Nothing is cached, so every column read makes its own request to the
     * service with control code 32.
     */
    private static ServiceEndpointThroughputLog getLog(SnmpTableEntry entry) {
        if (WaspServicesPerformanceTable.adminService == null) {
            return null;
        }
        ServiceEndpoint endpoint = WaspServicesPerformanceTable.getEndpoint(entry);
        if (endpoint == null) {
            return null;
        }
        org.ixretia.wasp.admin.ServiceEndpoint e = WaspServicesPerformanceTable.getAdminEndpoint(endpoint);
        if (e == null) {
            return null;
        }
        try {
            return ((ServiceMonitoring) WaspServicesPerformanceTable.adminService).dataThroughputControl(e, 32);
        } catch (AdminServiceException e1) {
            return null;
        }
    }

    public SnmpTableEntry newEntryInstance() {
        return new WaspServicesThroughputEntry(this);
    }

    static final Integer ENABLED = new Integer(1);
    static final Integer DISABLED = new Integer(2);
    /**
     * Last control choice per row, keyed by the boxed row index from
     * WaspServicesPerformanceTable.getIndex. It is static, so all instances share it and it
     * outlives row rebuilds; rows never set have no key.
     */
    private static Map stateMap = new Hashtable();

    /**
     * Reports DISABLED_2 until a manager has enabled the row; a RESET_2 set leaves the stored
     * state as it was.
     */
    public int getWaspServiceThroughState(SnmpTableEntry waspServicesThroughputEntry) {
        Integer state = (Integer) stateMap.get(new Integer(WaspServicesPerformanceTable.getIndex(waspServicesThroughputEntry)));
        if (state == null) {
            return DISABLED_2; // default
        } else {
            return state.intValue();
        }
    }

    static final int ENABLE_1 = 1;
    static final int RESET_2 = 2;
    static final int DISABLE_3 = 3;

    /**
     * Reads return ENABLE_1 whatever the entry or the last value set.
     */
    public int getWaspServiceThroughControl(SnmpTableEntry waspServicesThroughputEntry) {
        return ENABLE_1; // always return enabled, dummy Get
    }

    /**
     * Forwards a control value to the admin service: ENABLE_1 sends 128, RESET_2 sends 8192 and
     * DISABLE_3 sends 1024. Any other value is ignored. Every value is also ignored, without
     * error, when the service, endpoint or admin endpoint is missing.
     */
    public void setWaspServiceThroughControl(SnmpTableEntry waspServicesThroughputEntry, int newValue) {
        if (WaspServicesPerformanceTable.adminService == null) {
            return;
        }
        ServiceEndpoint endpoint = WaspServicesPerformanceTable.getEndpoint(waspServicesThroughputEntry);
        if (endpoint == null) {
            return;
        }
        org.ixretia.wasp.admin.ServiceEndpoint e = WaspServicesPerformanceTable.getAdminEndpoint(endpoint);
        if (e == null) {
            return;
        }
        try {
            if (newValue == ENABLE_1) {
                ((ServiceMonitoring) WaspServicesPerformanceTable.adminService).dataThroughputControl(e, 128);
                // The state is stored only after the service call returns, so a call that throws
                // leaves the previous state in place.
                stateMap.put(new Integer(WaspServicesPerformanceTable.getIndex(waspServicesThroughputEntry)), ENABLED);
            } else if (newValue == RESET_2) {
                ((ServiceMonitoring) WaspServicesPerformanceTable.adminService).dataThroughputControl(e, 8192);
            } else if (newValue == DISABLE_3) {
                ((ServiceMonitoring) WaspServicesPerformanceTable.adminService).dataThroughputControl(e, 1024);
                stateMap.put(new Integer(WaspServicesPerformanceTable.getIndex(waspServicesThroughputEntry)), DISABLED);
            }
        } catch (AdminServiceException e1) {
            // Unlike the getters, a failed control call is not swallowed; it reaches the SNMP
            // layer wrapped in an unchecked exception.
            throw new RuntimeException(e1);
        }
    }

    /**
     * Hit count from a fresh log, or 0 when no log can be had.
     */
    public int getWaspServiceThroughHits(SnmpTableEntry waspServicesThroughputEntry) {
        ServiceEndpointThroughputLog log = getLog(waspServicesThroughputEntry);
        if (log == null) {
            return 0; // default
        } else {
            return log.hits;
        }
    }

    /**
     * The getters from here on share one pattern: with no log they return the matching
     * WaspServicesPerformanceTable default, otherwise they pass the log field through normalize
     * and wrap it in the column's SNMP type.
     */
    public SnmpCounter32 getWaspServiceThroughTotalIn(SnmpTableEntry waspServicesThroughputEntry) {
        ServiceEndpointThroughputLog log = getLog(waspServicesThroughputEntry);
        if (log == null) {
            return WaspServicesPerformanceTable.DEFAULT_SnmpCounter32;
        } else {
            return new SnmpCounter32(WaspServicesPerformanceTable.normalize(log.totalInBytes));
        }
    }

    public SnmpCounter32 getWaspServiceThroughTotalOut(SnmpTableEntry waspServicesThroughputEntry) {
        ServiceEndpointThroughputLog log = getLog(waspServicesThroughputEntry);
        if (log == null) {
            return WaspServicesPerformanceTable.DEFAULT_SnmpCounter32;
        } else {
            return new SnmpCounter32(WaspServicesPerformanceTable.normalize(log.totalOutBytes));
        }
    }

    public SnmpTimeTicks getWaspServiceThroughTimestamp(SnmpTableEntry waspServicesThroughputEntry) {
        ServiceEndpointThroughputLog log = getLog(waspServicesThroughputEntry);
        if (log == null) {
            return WaspServicesPerformanceTable.DEFAULT_SnmpTimeTicks;
        } else {
            return new SnmpTimeTicks(WaspServicesPerformanceTable.normalize(log.lastRequestTimestamp));
        }
    }

    public SnmpGauge32 getWaspServiceThroughLastIn(SnmpTableEntry waspServicesThroughputEntry) {
        ServiceEndpointThroughputLog log = getLog(waspServicesThroughputEntry);
        if (log == null) {
            return WaspServicesPerformanceTable.DEFAULT_SnmpGauge32;
        } else {
            return new SnmpGauge32(WaspServicesPerformanceTable.normalize(log.lastRequestInBytes));
        }
    }

    public SnmpGauge32 getWaspServiceThroughLastOut(SnmpTableEntry waspServicesThroughputEntry) {
        ServiceEndpointThroughputLog log = getLog(waspServicesThroughputEntry);
        if (log == null) {
            return WaspServicesPerformanceTable.DEFAULT_SnmpGauge32;
        } else {
            return new SnmpGauge32(WaspServicesPerformanceTable.normalize(log.lastRequestOutBytes));
        }
    }

    public SnmpGauge32 getWaspServiceThroughShortestIn(SnmpTableEntry waspServicesThroughputEntry) {
        ServiceEndpointThroughputLog log = getLog(waspServicesThroughputEntry);
        if (log == null) {
            return WaspServicesPerformanceTable.DEFAULT_SnmpGauge32;
        } else {
            return new SnmpGauge32(WaspServicesPerformanceTable.normalize(log.shortestInBytes));
        }
    }

    public SnmpGauge32 getWaspServiceThroughShortestOut(SnmpTableEntry waspServicesThroughputEntry) {
        ServiceEndpointThroughputLog log = getLog(waspServicesThroughputEntry);
        if (log == null) {
            return WaspServicesPerformanceTable.DEFAULT_SnmpGauge32;
        } else {
            return new SnmpGauge32(WaspServicesPerformanceTable.normalize(log.shortestOutBytes));
        }
    }

    public SnmpGauge32 getWaspServiceThroughLongestIn(SnmpTableEntry waspServicesThroughputEntry) {
        ServiceEndpointThroughputLog log = getLog(waspServicesThroughputEntry);
        if (log == null) {
            return WaspServicesPerformanceTable.DEFAULT_SnmpGauge32;
        } else {
            return new SnmpGauge32(WaspServicesPerformanceTable.normalize(log.longestInBytes));
        }
    }

    public SnmpGauge32 getWaspServiceThroughLongestOut(SnmpTableEntry waspServicesThroughputEntry) {
        ServiceEndpointThroughputLog log = getLog(waspServicesThroughputEntry);
        if (log == null) {
            return WaspServicesPerformanceTable.DEFAULT_SnmpGauge32;
        } else {
            return new SnmpGauge32(WaspServicesPerformanceTable.normalize(log.longestOutBytes));
        }
    }

}
