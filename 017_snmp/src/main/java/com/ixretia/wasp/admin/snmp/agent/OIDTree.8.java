package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.util.OrderedTreeNode;

/**
 * Builds the SNMP OID subtrees for the service statistics tables. Each helper hangs one table
 * under the given parent and returns the table node, not the entry, so the caller gets the subtree
 * root.
 */
public class OIDTree {

    /**
     * Follows the SMI table layout: the table OID, the entry at table.1, and the columns at
     * entry.1 to entry.9. Row index i of the Hits column is addressed as
     * .1.3.6.1.4.1.19449.3.1.2.7.3.1.3.i. Each child OID extends its parent's OID by exactly one
     * arc, so moving the table means rewriting all eleven OID strings below.
     */
    private static OIDTreeNode addWaspServicesPerformanceTable(OIDTreeNode parentNode) {

        OIDTreeNode node_waspServicesPerformanceTable_355 = (OIDTreeNode)((OrderedTreeNode)parentNode).addChild(".1.3.6.1.4.1.19449.3.1.2.7.3");
        node_waspServicesPerformanceTable_355.setMibNodeName("WaspServicesPerformanceTable");
        node_waspServicesPerformanceTable_355.setObjectName("Wasp:name=WaspServicesPerformanceTable,noPdu=true");
        // Only this node is flagged as a table. The entry below is left plain, and the leaves are
        // flagged as columns.
        node_waspServicesPerformanceTable_355.setTableNode(true);
        // The entry sets no syntax or access of its own. It only groups the columns of one row.
        OIDTreeNode node_waspServicesPerformanceEntry_356 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesPerformanceTable_355).addChild(".1.3.6.1.4.1.19449.3.1.2.7.3.1");
        node_waspServicesPerformanceEntry_356.setMibNodeName("WaspServicesPerformanceEntry");
        OIDTreeNode node_waspServicePerfState_357 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesPerformanceEntry_356).addChild(".1.3.6.1.4.1.19449.3.1.2.7.3.1.1");
        node_waspServicePerfState_357.setMibNodeName("WaspServicePerfState");
        node_waspServicePerfState_357.setTableColumnNode(true);
        node_waspServicePerfState_357.setRealSyntaxType((byte)2);
        node_waspServicePerfState_357.setAccess(2);
        OIDTreeNode node_waspServicePerfControl_358 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesPerformanceEntry_356).addChild(".1.3.6.1.4.1.19449.3.1.2.7.3.1.2");
        node_waspServicePerfControl_358.setMibNodeName("WaspServicePerfControl");
        node_waspServicePerfControl_358.setTableColumnNode(true);
        node_waspServicePerfControl_358.setRealSyntaxType((byte)2);
        // Control is the only column given access 3; every other column here gets 2. Keep that
        // distinction if columns are added or renumbered.
        node_waspServicePerfControl_358.setAccess(3);
        OIDTreeNode node_waspServicePerfHits_359 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesPerformanceEntry_356).addChild(".1.3.6.1.4.1.19449.3.1.2.7.3.1.3");
        node_waspServicePerfHits_359.setMibNodeName("WaspServicePerfHits");
        node_waspServicePerfHits_359.setTableColumnNode(true);
        node_waspServicePerfHits_359.setRealSyntaxType((byte)2);
        node_waspServicePerfHits_359.setAccess(2);
        OIDTreeNode node_waspServicePerfTotal_360 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesPerformanceEntry_356).addChild(".1.3.6.1.4.1.19449.3.1.2.7.3.1.4");
        node_waspServicePerfTotal_360.setMibNodeName("WaspServicePerfTotal");
        node_waspServicePerfTotal_360.setTableColumnNode(true);
        // Total takes syntax code 5, while State, Control and Hits take 2. The code is set on each
        // column, since the entry supplies none.
        node_waspServicePerfTotal_360.setRealSyntaxType((byte)5);
        node_waspServicePerfTotal_360.setAccess(2);
        OIDTreeNode node_waspServicePerfTimestamp_361 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesPerformanceEntry_356).addChild(".1.3.6.1.4.1.19449.3.1.2.7.3.1.5");
        node_waspServicePerfTimestamp_361.setMibNodeName("WaspServicePerfTimestamp");
        node_waspServicePerfTimestamp_361.setTableColumnNode(true);
        node_waspServicePerfTimestamp_361.setRealSyntaxType((byte)7);
        node_waspServicePerfTimestamp_361.setAccess(2);
        OIDTreeNode node_waspServicePerfLast_362 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesPerformanceEntry_356).addChild(".1.3.6.1.4.1.19449.3.1.2.7.3.1.6");
        node_waspServicePerfLast_362.setMibNodeName("WaspServicePerfLast");
        node_waspServicePerfLast_362.setTableColumnNode(true);
        node_waspServicePerfLast_362.setRealSyntaxType((byte)4);
        node_waspServicePerfLast_362.setAccess(2);
        OIDTreeNode node_waspServicePerfSlowest_363 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesPerformanceEntry_356).addChild(".1.3.6.1.4.1.19449.3.1.2.7.3.1.7");
        node_waspServicePerfSlowest_363.setMibNodeName("WaspServicePerfSlowest");
        node_waspServicePerfSlowest_363.setTableColumnNode(true);
        node_waspServicePerfSlowest_363.setRealSyntaxType((byte)4);
        node_waspServicePerfSlowest_363.setAccess(2);
        OIDTreeNode node_waspServicePerfAverage_364 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesPerformanceEntry_356).addChild(".1.3.6.1.4.1.19449.3.1.2.7.3.1.8");
        node_waspServicePerfAverage_364.setMibNodeName("WaspServicePerfAverage");
        node_waspServicePerfAverage_364.setTableColumnNode(true);
        node_waspServicePerfAverage_364.setRealSyntaxType((byte)4);
        node_waspServicePerfAverage_364.setAccess(2);
        // Columns are added in ascending sub-identifier order, 1 through 9, which is the order an
        // SNMP walk visits them.
        OIDTreeNode node_waspServicePerfFastest_365 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesPerformanceEntry_356).addChild(".1.3.6.1.4.1.19449.3.1.2.7.3.1.9");
        node_waspServicePerfFastest_365.setMibNodeName("WaspServicePerfFastest");
        node_waspServicePerfFastest_365.setTableColumnNode(true);
        node_waspServicePerfFastest_365.setRealSyntaxType((byte)4);
        node_waspServicePerfFastest_365.setAccess(2);
        return node_waspServicesPerformanceTable_355;
    }

    /**
     * Same shape as the performance table, one arc further on (.7.4 against .7.3), with twelve
     * columns. Columns 1 to 3 line up in both tables. From column 4 on, each measure is split into
     * In and Out, so the same column number no longer means the same thing: Timestamp is column 5
     * in the performance table and column 6 here.
     */
    private static OIDTreeNode addWaspServicesThroughputTable(OIDTreeNode parentNode) {

        OIDTreeNode node_waspServicesThroughputTable_366 = (OIDTreeNode)((OrderedTreeNode)parentNode).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4");
        node_waspServicesThroughputTable_366.setMibNodeName("WaspServicesThroughputTable");
        node_waspServicesThroughputTable_366.setObjectName("Wasp:name=WaspServicesThroughputTable,noPdu=true");
        node_waspServicesThroughputTable_366.setTableNode(true);
        OIDTreeNode node_waspServicesThroughputEntry_367 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputTable_366).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1");
        node_waspServicesThroughputEntry_367.setMibNodeName("WaspServicesThroughputEntry");
        OIDTreeNode node_waspServiceThroughState_368 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.1");
        node_waspServiceThroughState_368.setMibNodeName("WaspServiceThroughState");
        node_waspServiceThroughState_368.setTableColumnNode(true);
        node_waspServiceThroughState_368.setRealSyntaxType((byte)2);
        node_waspServiceThroughState_368.setAccess(2);
        OIDTreeNode node_waspServiceThroughControl_369 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.2");
        node_waspServiceThroughControl_369.setMibNodeName("WaspServiceThroughControl");
        node_waspServiceThroughControl_369.setTableColumnNode(true);
        node_waspServiceThroughControl_369.setRealSyntaxType((byte)2);
        // As in the performance table, Control alone gets access 3.
        node_waspServiceThroughControl_369.setAccess(3);
        OIDTreeNode node_waspServiceThroughHits_370 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.3");
        node_waspServiceThroughHits_370.setMibNodeName("WaspServiceThroughHits");
        node_waspServiceThroughHits_370.setTableColumnNode(true);
        node_waspServiceThroughHits_370.setRealSyntaxType((byte)2);
        node_waspServiceThroughHits_370.setAccess(2);
        // TotalIn and TotalOut use syntax code 5, the same as the performance table's Total
        // column.
        OIDTreeNode node_waspServiceThroughTotalIn_371 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.4");
        node_waspServiceThroughTotalIn_371.setMibNodeName("WaspServiceThroughTotalIn");
        node_waspServiceThroughTotalIn_371.setTableColumnNode(true);
        node_waspServiceThroughTotalIn_371.setRealSyntaxType((byte)5);
        node_waspServiceThroughTotalIn_371.setAccess(2);
        OIDTreeNode node_waspServiceThroughTotalOut_372 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.5");
        node_waspServiceThroughTotalOut_372.setMibNodeName("WaspServiceThroughTotalOut");
        node_waspServiceThroughTotalOut_372.setTableColumnNode(true);
        node_waspServiceThroughTotalOut_372.setRealSyntaxType((byte)5);
        node_waspServiceThroughTotalOut_372.setAccess(2);
        OIDTreeNode node_waspServiceThroughTimestamp_373 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.6");
        node_waspServiceThroughTimestamp_373.setMibNodeName("WaspServiceThroughTimestamp");
        node_waspServiceThroughTimestamp_373.setTableColumnNode(true);
        node_waspServiceThroughTimestamp_373.setRealSyntaxType((byte)7);
        node_waspServiceThroughTimestamp_373.setAccess(2);
        // From column 7 onward the columns come in In/Out pairs with consecutive numbers: Last is
        // 7 and 8, Shortest 9 and 10, Longest 11 and 12.
        OIDTreeNode node_waspServiceThroughLastIn_374 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.7");
        node_waspServiceThroughLastIn_374.setMibNodeName("WaspServiceThroughLastIn");
        node_waspServiceThroughLastIn_374.setTableColumnNode(true);
        node_waspServiceThroughLastIn_374.setRealSyntaxType((byte)4);
        node_waspServiceThroughLastIn_374.setAccess(2);
        OIDTreeNode node_waspServiceThroughLastOut_375 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.8");
        node_waspServiceThroughLastOut_375.setMibNodeName("WaspServiceThroughLastOut");
        node_waspServiceThroughLastOut_375.setTableColumnNode(true);
        node_waspServiceThroughLastOut_375.setRealSyntaxType((byte)4);
        node_waspServiceThroughLastOut_375.setAccess(2);
        OIDTreeNode node_waspServiceThroughShortestIn_376 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.9");
        node_waspServiceThroughShortestIn_376.setMibNodeName("WaspServiceThroughShortestIn");
        node_waspServiceThroughShortestIn_376.setTableColumnNode(true);
        node_waspServiceThroughShortestIn_376.setRealSyntaxType((byte)4);
        node_waspServiceThroughShortestIn_376.setAccess(2);
        OIDTreeNode node_waspServiceThroughShortestOut_377 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.10");
        node_waspServiceThroughShortestOut_377.setMibNodeName("WaspServiceThroughShortestOut");
        node_waspServiceThroughShortestOut_377.setTableColumnNode(true);
        node_waspServiceThroughShortestOut_377.setRealSyntaxType((byte)4);
        node_waspServiceThroughShortestOut_377.setAccess(2);
        OIDTreeNode node_waspServiceThroughLongestIn_378 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.11");
        node_waspServiceThroughLongestIn_378.setMibNodeName("WaspServiceThroughLongestIn");
        node_waspServiceThroughLongestIn_378.setTableColumnNode(true);
        node_waspServiceThroughLongestIn_378.setRealSyntaxType((byte)4);
        node_waspServiceThroughLongestIn_378.setAccess(2);
        OIDTreeNode node_waspServiceThroughLongestOut_379 = (OIDTreeNode)((OrderedTreeNode)node_waspServicesThroughputEntry_367).addChild(".1.3.6.1.4.1.19449.3.1.2.7.4.1.12");
        node_waspServiceThroughLongestOut_379.setMibNodeName("WaspServiceThroughLongestOut");
        node_waspServiceThroughLongestOut_379.setTableColumnNode(true);
        node_waspServiceThroughLongestOut_379.setRealSyntaxType((byte)4);
        node_waspServiceThroughLongestOut_379.setAccess(2);
        return node_waspServicesThroughputTable_366;
    }

}
