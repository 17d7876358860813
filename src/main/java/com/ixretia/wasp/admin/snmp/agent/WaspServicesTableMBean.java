/*
 * Declares the read-only MBean contract for the services table: one accessor per column, each
 * taking the row entry it reads.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpTableMBean;
import com.ireasoning.protocol.snmp.SnmpUInt;

public interface WaspServicesTableMBean extends SnmpTableMBean {

    public String getWaspServicePath(SnmpTableEntry waspServicesEntry);

    public String getWaspServiceUrl(SnmpTableEntry waspServicesEntry);

    public String getWaspServiceClass(SnmpTableEntry waspServicesEntry);

    public int getWaspServiceState(SnmpTableEntry waspServicesEntry);

    public String getWaspServiceStateString(SnmpTableEntry waspServicesEntry);

    public String getWaspServiceAcceptingProviders(SnmpTableEntry waspServicesEntry);

    public String getWaspServiceInitiatingProvider(SnmpTableEntry waspServicesEntry);

    public int getWaspServiceAuthRequired(SnmpTableEntry waspServicesEntry);

    /**
     * In WaspServicesTable this is the 1-based row number assigned when rows are built.
     */
    public SnmpUInt getWaspServicesIndex(SnmpTableEntry waspServicesEntry);

}
