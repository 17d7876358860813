/*
 * Builds a services table with one row per registry endpoint, numbered from 1. Each row holds the
 * path, URL, implementation class, mapped state and state text, the security providers and an
 * authorization flag, all captured when the row is created. On each update the table deletes and
 * rebuilds all its rows. It then re-adds rows to the performance and throughput tables, which
 * locate their endpoints by this table's row positions. Column getters return the stored fields
 * while holding the entry's lock.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.protocol.snmp.SnmpOID;
import com.ireasoning.protocol.snmp.SnmpPdu;
import com.ireasoning.protocol.snmp.SnmpTable;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpUInt;

import java.security.NoSuchProviderException;

import org.garnetor.wasp.WaspSecurity;
import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceEndpoint;
import org.ixretia.wasp.webservice.ServiceState;

public class WaspServicesTable extends SnmpTable implements WaspServicesTableMBean {

    /**
     * Looked up once while the table is being constructed; update calls addRows on both tables, so
     * both must be non-null by the time an update runs.
     */
    private WaspServicesPerformanceTable perfTable  = AgentMib.getWaspServicesPerformanceTable();
    private WaspServicesThroughputTable throughTable = AgentMib.getWaspServicesThroughputTable();

    final static int DISABLED_1             = 1;
    final static int OFFLINE_2              = 2;
    final static int ENABLED_3              = 3;
    final static int ACTIVE_4               = 4;
    final static int DESTROYING_5           = 5;
    final static int INITIALIZING_6         = 6;
    final static int OTHER_7                = 7;

    final static int ON_1                   = 1;
    final static int OFF_2                  = 2;

    public WaspServicesTable(OIDTreeNode root, String oid, Object [] args) {
        // Rows are filled right away, so the table has content before the first update.
        super(root, oid);
        addRows();
        this.setUpdateInterval(10000);
    }

    /**
     * The order matters: this table's rows are rebuilt first because the performance and
     * throughput tables take their row count, and the throughput rows their index suffixes, from
     * this table.
     */
    public void update(SnmpPdu pdu, SnmpOID currentOID) {
        super.update(pdu, currentOID);
        this.deleteAllRows();
        addRows();
        perfTable.addRows();
        throughTable.addRows();
    }


    // Maps the service state flag to the MIB state value
    private static int getState(int state) {
        // Only exact single flag values are matched: 8 maps to ACTIVE_4, but a combined value such
        // as 12 falls through to OTHER_7.
        int ret = OTHER_7;
        switch (state) {
        case 1 :
            ret = DISABLED_1;
            break;
        case 2 :
            ret = OFFLINE_2;
            break;
        case 4 :
            ret = ENABLED_3;
            break;
        case 8 :
            ret = ACTIVE_4;
            break;
        case 32 :
            ret = DESTROYING_5;
            break;
        case 64 :
            ret = INITIALIZING_6;
            break;
        default :
            ret = OTHER_7;
            break;
        }
        return ret;
    }

    /**
     * Joins the trimmed, non-blank provider names with single spaces, so {" a ", null, "", "b"}
     * gives "a b". A null or empty array gives "".
     */
    private static String getAcceptingProviders(ServiceEndpoint endpoint) {
        String[] providers = WaspSecurity.getAcceptingProviders(endpoint.getContext());
        if (providers == null || providers.length < 1) {
            return "";
        } else {
            StringBuffer sb = new StringBuffer();
            boolean first = true;
            for (int i=0; i<providers.length; i++) {
                String provider = providers[i];
                if (provider != null) {
                    provider = provider.trim();
                    if (provider.length() != 0) {
                        if (first) {
                            first = false;
                        } else {
                            sb.append(" ");
                        }
                        sb.append(provider);
                    }
                }
            }
            return sb.toString();
        }
    }

    /**
     * Returns 1 when authorization is required and 2 otherwise. A NoSuchProviderException also
     * gives 2.
     */
    private static int isAuthRequired(ServiceEndpoint endpoint) {
        try {
            boolean b =
                WaspSecurity.isAuthorizationRequired(endpoint.getContext());
            return b ? 1 : 2;
        } catch (NoSuchProviderException e) {
            return 2;
        }
    }

    /**
     * The index column is set to i+1, which the other tables decode back to position i. Null
     * strings become "" so every text column has a value.
     */
    private void addRows() {
        ServiceEndpoint[] endpoints = Registry.getServiceEndpoints();
        if (endpoints == null) {
            return;
        }
        for (int i=0; i<endpoints.length; i++) {
            String path = endpoints[i].getPath();
            if (path == null) {
                path = "";
            }
            String url = endpoints[i].getServiceURL();
            if (url == null) {
                url = "";
            }
            String className = endpoints[i].getServiceInstance().getImplementationClassName();
            if (className == null) {
                className = "";
            }
            final int state = getState(endpoints[i].getServiceInstance().getState());
            String stateString = ServiceState.stringValue(endpoints[i].getServiceInstance().getState());
            if (stateString == null) {
                stateString = "";
            }
            String acceptingProviders = getAcceptingProviders(endpoints[i]);
            String initiatingProvider = WaspSecurity.getInitiatingProvider(endpoints[i].getContext());
            if (initiatingProvider == null) {
                initiatingProvider = "";
            }
            final int authRequired = isAuthRequired(endpoints[i]);
            WaspServicesEntry entry =
                new WaspServicesEntry(this,
                                      new SnmpUInt(i+1),
                                      path,
                                      url,
                                      className,
                                      state,
                                      stateString,
                                      acceptingProviders,
                                      initiatingProvider,
                                      authRequired);
            entry.addRow();
        }
    }


    public SnmpTableEntry newEntryInstance() {

        return new WaspServicesEntry(this);

    }


    /**
     * Each getter casts to WaspServicesEntry, so the entry must come from this table. Every getter
     * locks on the entry while reading one field.
     */
    public SnmpUInt getWaspServicesIndex(SnmpTableEntry waspServicesEntry) {
       synchronized (waspServicesEntry) {
             WaspServicesEntry entry = (WaspServicesEntry)waspServicesEntry;
        return entry._waspServicesIndex;

        }
    }

   public String getWaspServicePath(SnmpTableEntry waspServicesEntry) {
       synchronized (waspServicesEntry) {
             WaspServicesEntry entry = (WaspServicesEntry)waspServicesEntry;
        return entry._waspServicePath;

        }
    }

    public String getWaspServiceUrl(SnmpTableEntry waspServicesEntry) {
       synchronized (waspServicesEntry) {
             WaspServicesEntry entry = (WaspServicesEntry)waspServicesEntry;
        return entry._waspServiceUrl;

        }
    }

    public String getWaspServiceClass(SnmpTableEntry waspServicesEntry) {
       synchronized (waspServicesEntry) {
             WaspServicesEntry entry = (WaspServicesEntry)waspServicesEntry;
        return entry._waspServiceClass;

        }
    }

    public int getWaspServiceState(SnmpTableEntry waspServicesEntry) {
       synchronized (waspServicesEntry) {
             WaspServicesEntry entry = (WaspServicesEntry)waspServicesEntry;
        return entry._waspServiceState;

        }
    }

    public String getWaspServiceStateString(SnmpTableEntry waspServicesEntry) {
       synchronized (waspServicesEntry) {
             WaspServicesEntry entry = (WaspServicesEntry)waspServicesEntry;
        return entry._waspServiceStateString;

        }
    }

    public String getWaspServiceAcceptingProviders(SnmpTableEntry waspServicesEntry) {
       synchronized (waspServicesEntry) {
             WaspServicesEntry entry = (WaspServicesEntry)waspServicesEntry;
        return entry._waspServiceAcceptingProviders;

        }
    }

    public String getWaspServiceInitiatingProvider(SnmpTableEntry waspServicesEntry) {
       synchronized (waspServicesEntry) {
             WaspServicesEntry entry = (WaspServicesEntry)waspServicesEntry;
        return entry._waspServiceInitiatingProvider;

        }
    }

    public int getWaspServiceAuthRequired(SnmpTableEntry waspServicesEntry) {
       synchronized (waspServicesEntry) {
             WaspServicesEntry entry = (WaspServicesEntry)waspServicesEntry;
        return entry._waspServiceAuthRequired;

        }
    }

}
