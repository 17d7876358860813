/*
 * Declares the MBean contract for the performance table: one accessor per column, each taking the
 * row entry it reads.
 */
package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpCounter32;
import com.ireasoning.protocol.snmp.SnmpGauge32;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpTableMBean;
import com.ireasoning.protocol.snmp.SnmpTimeTicks;

public interface WaspServicesPerformanceTableMBean extends SnmpTableMBean {

    public int getWaspServicePerfState(SnmpTableEntry waspServicesPerformanceEntry);

    public int getWaspServicePerfControl(SnmpTableEntry waspServicesPerformanceEntry);

    /**
     * Control is the only column with a setter; all the other columns are read-only through this
     * interface.
     */
    public void setWaspServicePerfControl(SnmpTableEntry waspServicesPerformanceEntry, int newValue);

    public int getWaspServicePerfHits(SnmpTableEntry waspServicesPerformanceEntry);


    public SnmpCounter32 getWaspServicePerfTotal(SnmpTableEntry waspServicesPerformanceEntry);


    public SnmpTimeTicks getWaspServicePerfTimestamp(SnmpTableEntry waspServicesPerformanceEntry);


    public SnmpGauge32 getWaspServicePerfLast(SnmpTableEntry waspServicesPerformanceEntry);

    public SnmpGauge32 getWaspServicePerfSlowest(SnmpTableEntry waspServicesPerformanceEntry);

    public SnmpGauge32 getWaspServicePerfAverage(SnmpTableEntry waspServicesPerformanceEntry);

    public SnmpGauge32 getWaspServicePerfFastest(SnmpTableEntry waspServicesPerformanceEntry);

}
