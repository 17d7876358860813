/*
 * Publishes per-endpoint performance statistics as an SNMP table whose rows follow the services
 * table, one row per services row. Each column getter decodes its entry's 1-based index suffix to
 * a position in the registry's endpoint list. It then finds the admin endpoint with the same path
 * and calls performanceControl on it, either to read a fresh log or to enable, reset or disable
 * collection. The enabled/disabled state is kept only in a static map that the control setter
 * writes. Rows that cannot be resolved read as 0, DISABLED_2 or default SNMP values.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpCounter32;
import com.ireasoning.protocol.snmp.SnmpGauge32;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpTimeTicks;
import com.ixretia.wasp.mgmt.AdminServiceImpl;

import java.util.Hashtable;
import java.util.Map;

import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.ServiceEndpointInfo;
import org.ixretia.wasp.admin.ServiceEndpointPerformanceLog;
import org.ixretia.wasp.admin.ServiceInstanceInfo;
import org.ixretia.wasp.mgmt.AdminService;
import org.ixretia.wasp.mgmt.ServiceAdministration;
import org.ixretia.wasp.mgmt.ServiceMonitoring;
import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceEndpoint;

public class WaspServicesPerformanceTable extends SnmpTable implements WaspServicesPerformanceTableMBean {

    public WaspServicesPerformanceTable(OIDTreeNode root, String oid, Object [] args) {
        super(root, oid);
    }

    /**
     * The row count is taken from the services table, so that table must already be filled, as
     * WaspServicesTable.update does before calling this. Existing rows are not cleared here.
     */
    void addRows() {
        int rows = AgentMib.getWaspServicesTable().getRowCount();
        for (int i=0; i<rows; i++) {
            newEntryInstance().addRow();
        }
    }

    // The index suffix has the form ".n" with a 1-based row number
    static int getIndex(SnmpTableEntry entry) {
        String index = entry.getIndexSuffix();
        try {
            // Drops the leading character and converts to zero-based, so ".3" gives 2. A
            // non-numeric suffix gives -1, which getEndpoint rejects as out of range.
            int i = Integer.parseInt(index.substring(1)) - 1;
            return i;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Relies on the registry returning endpoints in the same order the services table used when it
     * numbered rows i+1, so position i maps back to the same endpoint.
     */
    static ServiceEndpoint getEndpoint(SnmpTableEntry entry) {
        ServiceEndpoint[] endpoints = Registry.getServiceEndpoints();
        if (endpoints == null) {
            return null;
        }
        int i = getIndex(entry);
        if (i >= 0 && i < endpoints.length) {
            return endpoints[i];
        } else {
            return null;
        }
    }

    /**
     * Resolved once at class load and may be null, so getLog and setWaspServicePerfControl check
     * it before any use.
     */
    final static AdminService adminService = AdminServiceImpl.getApiInstance();

    final static int ENABLED_1  = 1;
    final static int DISABLED_2 = 2;

    /**
     * Returns null as soon as any step fails: no admin service, no endpoint at this row, no admin
     * endpoint with a matching path, or an admin exception. The log is fetched anew on every
     * column read, so two columns of one row can come from different calls.
     */
    private static ServiceEndpointPerformanceLog getLog(SnmpTableEntry entry) {
        if (adminService == null) {
            return null;
        }
        ServiceEndpoint endpoint = getEndpoint(entry);
        if (endpoint == null) {
            return null;
        }
        org.ixretia.wasp.admin.ServiceEndpoint e = getAdminEndpoint(endpoint);
        if (e == null) {
            return null;
        }
        try {
            return ((ServiceMonitoring)adminService).performanceControl(e, 32);
        } catch (AdminServiceException e1) {
            return null;
        }
    }

    /**
     * Scans every service instance and its endpoints, skipping null entries, and returns the first
     * admin endpoint whose path equals the registry endpoint's path. Each lookup makes one admin
     * call per instance. A null path, no match or an AdminServiceException all give null.
     */
    static org.ixretia.wasp.admin.ServiceEndpoint getAdminEndpoint(ServiceEndpoint endpoint) {
        String path = endpoint.getPath();
        if (path == null) {
            return null;
        }
        try {
            ServiceInstanceInfo[] sii = ((ServiceAdministration)adminService).getServiceInstances();
            if (sii == null) {
                return null;
            }
            for (int i=0; i<sii.length; i++) {

                ServiceInstanceInfo si = sii[i];
                if (si == null) {
                    continue;
                }

                ServiceEndpointInfo[] sei = ((ServiceAdministration)adminService).getServiceInstanceEndpoints(si.serviceInstance);
                if (sei == null) {
                    continue;
                }
                for (int j=0; j<sei.length; j++) {
                    ServiceEndpointInfo se = sei[j];
                    if (se == null) {
                        continue;
                    }
                    org.ixretia.wasp.admin.ServiceEndpoint e = se.serviceEndpoint;
                    if (e == null) {
                        continue;
                    }
                    if (path.equals(e.path)) {
                        return e;
                    }
                }
            }
            return null;
        } catch (AdminServiceException e) {
            return null;
        }
    }


    public SnmpTableEntry newEntryInstance() {

        return new WaspServicesPerformanceEntry(this);

    }


    final static Integer ENABLED = new Integer(ENABLED_1);
    final static Integer DISABLED = new Integer(DISABLED_2);

    /**
     * Keyed by zero-based row position, not by endpoint path, and shared by all instances of the
     * class; Hashtable makes single get and put calls synchronized.
     */
    private static Map stateMap = new Hashtable();

    final static int ENABLE_1  = 1;
    final static int RESET_2   = 2;
    final static int DISABLE_3 = 3;

    public int getWaspServicePerfState(SnmpTableEntry waspServicesPerformanceEntry) {
        // A row that was never enabled or disabled through the control column has no key, so it
        // reads as DISABLED_2.
        Integer state = (Integer) stateMap.get(new Integer(getIndex(waspServicesPerformanceEntry)));
        if (state == null) {
            return DISABLED_2;
        } else {
            return state.intValue();
        }
    }

    public int getWaspServicePerfControl(SnmpTableEntry waspServicesPerformanceEntry) {
        // Reads always return ENABLE_1, whatever value was last written.
        return ENABLE_1;
    }

    /**
     * Unknown values and unresolvable rows are ignored without an error; an admin failure fails
     * the set.
     */
    public void setWaspServicePerfControl(SnmpTableEntry waspServicesPerformanceEntry, int newValue) {
        if (adminService == null) {
            return;
        }
        ServiceEndpoint endpoint = getEndpoint(waspServicesPerformanceEntry);
        if (endpoint == null) {
            return;
        }
        org.ixretia.wasp.admin.ServiceEndpoint e = getAdminEndpoint(endpoint);
        if (e == null) {
            return;
        }
        try {
            // The admin call runs before the map update, so if it throws, the recorded state is
            // left unchanged. RESET_2 does not touch the map at all.
            if (newValue == ENABLE_1) {
                ((ServiceMonitoring)adminService).performanceControl(e, 128);
                stateMap.put(new Integer(getIndex(waspServicesPerformanceEntry)), ENABLED);
            } else if (newValue == RESET_2) {
                ((ServiceMonitoring)adminService).performanceControl(e, 8192);
            } else if (newValue == DISABLE_3) {
                ((ServiceMonitoring)adminService).performanceControl(e, 1024);
                stateMap.put(new Integer(getIndex(waspServicesPerformanceEntry)), DISABLED);
            }
        } catch (AdminServiceException e1) {
            throw new RuntimeException(e1);
        }
    }

    public int getWaspServicePerfHits(SnmpTableEntry waspServicesPerformanceEntry) {
        ServiceEndpointPerformanceLog log = getLog(waspServicesPerformanceEntry);
        if (log == null) {
            return 0;
        } else {
            // Hits are returned as the raw int, without the clamping that normalize applies to the
            // other columns.
            return log.hits;
        }
    }

    /**
     * A single shared default instance is returned for every unresolved row instead of a new
     * object each time.
     */
    final static SnmpCounter32 DEFAULT_SnmpCounter32 = new SnmpCounter32();

    public SnmpCounter32 getWaspServicePerfTotal(SnmpTableEntry waspServicesPerformanceEntry) {
        ServiceEndpointPerformanceLog log = getLog(waspServicesPerformanceEntry);
        if (log == null) {
            return DEFAULT_SnmpCounter32;
        } else {
            return new SnmpCounter32(normalize(log.total));
        }
    }

    final static SnmpTimeTicks DEFAULT_SnmpTimeTicks = new SnmpTimeTicks();

    public SnmpTimeTicks getWaspServicePerfTimestamp(SnmpTableEntry waspServicesPerformanceEntry) {
        ServiceEndpointPerformanceLog log = getLog(waspServicesPerformanceEntry);
        if (log == null) {
            return DEFAULT_SnmpTimeTicks;
        } else {
            return new SnmpTimeTicks(normalize(log.lastRequestTimestamp));
        }
    }

    final static SnmpGauge32 DEFAULT_SnmpGauge32 = new SnmpGauge32();

    public SnmpGauge32 getWaspServicePerfLast(SnmpTableEntry waspServicesPerformanceEntry) {
        ServiceEndpointPerformanceLog log = getLog(waspServicesPerformanceEntry);
        if (log == null) {
            return DEFAULT_SnmpGauge32;
        } else {
            return new SnmpGauge32(normalize(log.last));
        }
    }

    public SnmpGauge32 getWaspServicePerfSlowest(SnmpTableEntry waspServicesPerformanceEntry) {
        ServiceEndpointPerformanceLog log = getLog(waspServicesPerformanceEntry);
        if (log == null) {
            return DEFAULT_SnmpGauge32;
        } else {
            return new SnmpGauge32(normalize(log.slowest));
        }
    }

    public SnmpGauge32 getWaspServicePerfAverage(SnmpTableEntry waspServicesPerformanceEntry) {
        ServiceEndpointPerformanceLog log = getLog(waspServicesPerformanceEntry);
        if (log == null) {
            return DEFAULT_SnmpGauge32;
        } else {
            return new SnmpGauge32(normalize(log.average));
        }
    }

    public SnmpGauge32 getWaspServicePerfFastest(SnmpTableEntry waspServicesPerformanceEntry) {
        ServiceEndpointPerformanceLog log = getLog(waspServicesPerformanceEntry);
        if (log == null) {
            return DEFAULT_SnmpGauge32;
        } else {
            return new SnmpGauge32(normalize(log.fastest));
        }
    }

    // Clamps a value into the unsigned 32-bit range; negative and Long.MAX_VALUE become 0
    static long normalize(long l) {
        // For example, 5000000000 is above 4294967295 and is returned as 4294967295, while -5
        // becomes 0.
        if (l < 0) {
            return 0;
        }
        if (l == Long.MAX_VALUE) {
            return 0;
        }
        if (l > 4294967295L) {
            return 4294967295L;
        }
        return l;
    }

}
