package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.SnmpCounter32;
import com.ireasoning.protocol.snmp.SnmpGauge32;
import com.ireasoning.protocol.snmp.SnmpTableEntry;
import com.ireasoning.protocol.snmp.SnmpTableMBean;
import com.ireasoning.protocol.snmp.SnmpTimeTicks;

/**
 * Column accessors for the service throughput table. Each takes the row entry and, in
 * WaspServicesThroughputTable, is answered from the admin service when called. The control column
 * accepts 1 to enable, 2 to reset and 3 to disable throughput control for the row's endpoint.
 * Reading the control column always gives 1, so the state column is the one to poll. That column
 * reports 1 or 2, and 2 until the row is first switched. Rows whose endpoint cannot be resolved
 * read as zero hits or the shared default values.
 */
public interface WaspServicesThroughputTableMBean extends SnmpTableMBean {

    /**
     * Getter for property _waspServiceThroughState.
     *
     * @return Value of _waspServiceThroughState.
     */
    public int getWaspServiceThroughState(
            SnmpTableEntry waspServicesThroughputEntry);

    /**
     * Getter for property _waspServiceThroughControl.
     *
     * @return Value of _waspServiceThroughControl.
     */
    public int getWaspServiceThroughControl(
            SnmpTableEntry waspServicesThroughputEntry);

    /**
     * Setter for property _waspServiceThroughControl.
     *
     * @param waspServicesThroughputEntry The entry of interest.
     * @param waspServiceThroughControl New value of property
     * _waspServiceThroughControl.
     */
    public void setWaspServiceThroughControl(
            SnmpTableEntry waspServicesThroughputEntry,
            int waspServiceThroughControl);

    /**
     * Getter for property _waspServiceThroughHits.
     *
     * @return Value of _waspServiceThroughHits.
     */
    public int getWaspServiceThroughHits(
            SnmpTableEntry waspServicesThroughputEntry);

    /**
     * Getter for property _waspServiceThroughTotalIn.
     *
     * @return Value of _waspServiceThroughTotalIn.
     */
    public SnmpCounter32
            getWaspServiceThroughTotalIn(
                    SnmpTableEntry waspServicesThroughputEntry);

    /**
     * Getter for property _waspServiceThroughTotalOut.
     *
     * @return Value of _waspServiceThroughTotalOut.
     */
    public SnmpCounter32
            getWaspServiceThroughTotalOut(SnmpTableEntry waspServicesThroughputEntry);

    /**
     * Getter for property _waspServiceThroughTimestamp.
     *
     * @return Value of _waspServiceThroughTimestamp.
     */
    public
    SnmpTimeTicks getWaspServiceThroughTimestamp(SnmpTableEntry waspServicesThroughputEntry);

    /**
     * Getter for property _waspServiceThroughLastIn.
     *
     * @return Value of _waspServiceThroughLastIn.
     */
    public
    SnmpGauge32 getWaspServiceThroughLastIn(SnmpTableEntry waspServicesThroughputEntry);

    /**
     * Getter for property _waspServiceThroughLastOut.
     *
     * @return Value of _waspServiceThroughLastOut.
     */
    public SnmpGauge32
            getWaspServiceThroughLastOut(SnmpTableEntry waspServicesThroughputEntry);

    /**
     * Getter for property _waspServiceThroughShortestIn.
     *
     * @return Value of _waspServiceThroughShortestIn.
     */
    public
    SnmpGauge32 getWaspServiceThroughShortestIn(SnmpTableEntry waspServicesThroughputEntry);

    /**
     * Getter for property _waspServiceThroughShortestOut.
     *
     * @return Value of _waspServiceThroughShortestOut.
     */
    public SnmpGauge32 getWaspServiceThroughShortestOut(SnmpTableEntry waspServicesThroughputEntry);

    /**
     * Getter for property _waspServiceThroughLongestIn.
     *
     * @return Value of _waspServiceThroughLongestIn.
     */
    public
    SnmpGauge32 getWaspServiceThroughLongestIn(SnmpTableEntry waspServicesThroughputEntry);

    /**
     * Getter for property _waspServiceThroughLongestOut.
     *
     * @return Value of _waspServiceThroughLongestOut.
     */
    public
    SnmpGauge32 getWaspServiceThroughLongestOut(SnmpTableEntry waspServicesThroughputEntry);

}
