package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;

/**
 * Builds the SNMP table nodes for the WASP JMS destinations, packages, package contexts
 * and services, attaching each table, its entry and its columns under a given parent node.
 */
public class OIDTree
{

    /**
     * Adds the JMS destinations table under parentNode and returns the table node rather than its
     * entry. Every OID passed to addChild here is absolute and extends its parent's OID by exactly
     * one arc.
     */
    private static OIDTreeNode addWaspJmsDestinationsTable(OIDTreeNode parentNode)
    {
        // Only the table node gets an object name and the table flag. The entry and column nodes
        // below carry just a MIB name and their column settings.
        OIDTreeNode node_waspJmsDestinationsTable_287 = (OIDTreeNode) parentNode.addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.19");
        node_waspJmsDestinationsTable_287.setMibNodeName("WaspJmsDestinationsTable");
        node_waspJmsDestinationsTable_287.setObjectName("Wasp:name=WaspJmsDestinationsTable,noPdu=true");
        node_waspJmsDestinationsTable_287.setTableNode(true);
        // The entry sits at the table OID plus ".1", so ...8.19 becomes ...8.19.1, the usual place
        // of an entry under its table.
        OIDTreeNode node_waspJmsDestinationsEntry_288 = (OIDTreeNode) node_waspJmsDestinationsTable_287.addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.19.1");
        node_waspJmsDestinationsEntry_288.setMibNodeName("WaspJmsDestinationsEntry");
        // Columns are the entry OID plus a column arc numbered 1, 2, 3 in the order they are
        // added. The index is always column 1, and it is the only column in this table with syntax
        // type 3; the other five use type 1.
        OIDTreeNode node_waspJmsDestinationsIndex_289 = (OIDTreeNode) node_waspJmsDestinationsEntry_288.addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.19.1.1");
        node_waspJmsDestinationsIndex_289.setMibNodeName("WaspJmsDestinationsIndex");
        node_waspJmsDestinationsIndex_289.setTableColumnNode(true);
        node_waspJmsDestinationsIndex_289.setRealSyntaxType((byte) 3);
        // Every column built in this class is given access 2, so each table has a single access
        // level throughout.
        node_waspJmsDestinationsIndex_289.setAccess(2);
        OIDTreeNode node_waspJmsDestinationName_290 = (OIDTreeNode) node_waspJmsDestinationsEntry_288.addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.19.1.2");
        node_waspJmsDestinationName_290.setMibNodeName("WaspJmsDestinationName");
        node_waspJmsDestinationName_290.setTableColumnNode(true);
        node_waspJmsDestinationName_290.setRealSyntaxType((byte) 1);
        node_waspJmsDestinationName_290.setAccess(2);
        OIDTreeNode node_waspJmsDestinationFactory_291 = (OIDTreeNode) node_waspJmsDestinationsEntry_288.addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.19.1.3");
        node_waspJmsDestinationFactory_291.setMibNodeName("WaspJmsDestinationFactory");
        node_waspJmsDestinationFactory_291.setTableColumnNode(true);
        node_waspJmsDestinationFactory_291.setRealSyntaxType((byte) 1);
        node_waspJmsDestinationFactory_291.setAccess(2);
        OIDTreeNode node_waspJmsDestinationType_292 = (OIDTreeNode) node_waspJmsDestinationsEntry_288.addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.19.1.4");
        node_waspJmsDestinationType_292.setMibNodeName("WaspJmsDestinationType");
        node_waspJmsDestinationType_292.setTableColumnNode(true);
        node_waspJmsDestinationType_292.setRealSyntaxType((byte) 1);
        node_waspJmsDestinationType_292.setAccess(2);
        OIDTreeNode node_waspJmsDestinationUser_293 = (OIDTreeNode) node_waspJmsDestinationsEntry_288.addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.19.1.5");
        node_waspJmsDestinationUser_293.setMibNodeName("WaspJmsDestinationUser");
        node_waspJmsDestinationUser_293.setTableColumnNode(true);
        node_waspJmsDestinationUser_293.setRealSyntaxType((byte) 1);
        node_waspJmsDestinationUser_293.setAccess(2);
        // Worked example: the table is .1.3.6.1.4.1.19449.3.1.2.5.4.8.19, its entry is ...8.19.1,
        // and this sixth column is ...8.19.1.6. A further column would take arc 7.
        OIDTreeNode node_waspJmsDestinationDurableId_294 = (OIDTreeNode) node_waspJmsDestinationsEntry_288.addChild(".1.3.6.1.4.1.19449.3.1.2.5.4.8.19.1.6");
        node_waspJmsDestinationDurableId_294.setMibNodeName("WaspJmsDestinationDurableId");
        node_waspJmsDestinationDurableId_294.setTableColumnNode(true);
        node_waspJmsDestinationDurableId_294.setRealSyntaxType((byte) 1);
        node_waspJmsDestinationDurableId_294.setAccess(2);
        return node_waspJmsDestinationsTable_287;
    }

    /**
     * Adds the package contexts table at ...2.6.3. It is a sibling of the packages table at
     * ...2.6.5 under the same ...2.6 arc. It holds only the index column and one context column.
     */
    private static OIDTreeNode addWaspPackagesContextsTable(OIDTreeNode parentNode)
    {
        OIDTreeNode node_waspPackagesContextsTable_326 = (OIDTreeNode) parentNode.addChild(".1.3.6.1.4.1.19449.3.1.2.6.3");
        node_waspPackagesContextsTable_326.setMibNodeName("WaspPackagesContextsTable");
        node_waspPackagesContextsTable_326.setObjectName("Wasp:name=WaspPackagesContextsTable,noPdu=true");
        node_waspPackagesContextsTable_326.setTableNode(true);
        // Same layout as the other tables: entry at table plus ".1", columns at entry plus ".1"
        // and ".2".
        OIDTreeNode node_waspPackagesContextsEntry_327 = (OIDTreeNode) node_waspPackagesContextsTable_326.addChild(".1.3.6.1.4.1.19449.3.1.2.6.3.1");
        node_waspPackagesContextsEntry_327.setMibNodeName("WaspPackagesContextsEntry");
        OIDTreeNode node_waspPackagesContextsIndex_328 = (OIDTreeNode) node_waspPackagesContextsEntry_327.addChild(".1.3.6.1.4.1.19449.3.1.2.6.3.1.1");
        node_waspPackagesContextsIndex_328.setMibNodeName("WaspPackagesContextsIndex");
        node_waspPackagesContextsIndex_328.setTableColumnNode(true);
        node_waspPackagesContextsIndex_328.setRealSyntaxType((byte) 3);
        node_waspPackagesContextsIndex_328.setAccess(2);
        OIDTreeNode node_waspPackagesContext_329 = (OIDTreeNode) node_waspPackagesContextsEntry_327.addChild(".1.3.6.1.4.1.19449.3.1.2.6.3.1.2");
        node_waspPackagesContext_329.setMibNodeName("WaspPackagesContext");
        node_waspPackagesContext_329.setTableColumnNode(true);
        node_waspPackagesContext_329.setRealSyntaxType((byte) 1);
        node_waspPackagesContext_329.setAccess(2);
        return node_waspPackagesContextsTable_326;
    }

    /**
     * Adds the packages table with nine columns, index first. Only the index uses syntax type 3;
     * the other eight use type 1.
     */
    private static OIDTreeNode addWaspPackagesTable(OIDTreeNode parentNode)
    {
        OIDTreeNode node_waspPackagesTable_331 = (OIDTreeNode) parentNode.addChild(".1.3.6.1.4.1.19449.3.1.2.6.5");
        node_waspPackagesTable_331.setMibNodeName("WaspPackagesTable");
        node_waspPackagesTable_331.setObjectName("Wasp:name=WaspPackagesTable,noPdu=true");
        node_waspPackagesTable_331.setTableNode(true);
        OIDTreeNode node_waspPackagesEntry_332 = (OIDTreeNode) node_waspPackagesTable_331.addChild(".1.3.6.1.4.1.19449.3.1.2.6.5.1");
        node_waspPackagesEntry_332.setMibNodeName("WaspPackagesEntry");
        OIDTreeNode node_waspPackagesIndex_333 = (OIDTreeNode) node_waspPackagesEntry_332.addChild(".1.3.6.1.4.1.19449.3.1.2.6.5.1.1");
        node_waspPackagesIndex_333.setMibNodeName("WaspPackagesIndex");
        node_waspPackagesIndex_333.setTableColumnNode(true);
        node_waspPackagesIndex_333.setRealSyntaxType((byte) 3);
        node_waspPackagesIndex_333.setAccess(2);
        OIDTreeNode node_waspPackageName_334 = (OIDTreeNode) node_waspPackagesEntry_332.addChild(".1.3.6.1.4.1.19449.3.1.2.6.5.1.2");
        node_waspPackageName_334.setMibNodeName("WaspPackageName");
        node_waspPackageName_334.setTableColumnNode(true);
        node_waspPackageName_334.setRealSyntaxType((byte) 1);
        node_waspPackageName_334.setAccess(2);
        OIDTreeNode node_waspPackageTargetNamespace_335 = (OIDTreeNode) node_waspPackagesEntry_332.addChild(".1.3.6.1.4.1.19449.3.1.2.6.5.1.3");
        node_waspPackageTargetNamespace_335.setMibNodeName("WaspPackageTargetNamespace");
        node_waspPackageTargetNamespace_335.setTableColumnNode(true);
        node_waspPackageTargetNamespace_335.setRealSyntaxType((byte) 1);
        node_waspPackageTargetNamespace_335.setAccess(2);
        // WaspPackageContext here is a column of the packages table at ...6.5.1.4. It is separate
        // from the WaspPackagesContext column of the contexts table at ...6.3.1.2, although the
        // names differ by a single letter.
        OIDTreeNode node_waspPackageContext_336 = (OIDTreeNode) node_waspPackagesEntry_332.addChild(".1.3.6.1.4.1.19449.3.1.2.6.5.1.4");
        node_waspPackageContext_336.setMibNodeName("WaspPackageContext");
        node_waspPackageContext_336.setTableColumnNode(true);
        node_waspPackageContext_336.setRealSyntaxType((byte) 1);
        node_waspPackageContext_336.setAccess(2);
        OIDTreeNode node_waspPackageVersion_337 = (OIDTreeNode) node_waspPackagesEntry_332.addChild(".1.3.6.1.4.1.19449.3.1.2.6.5.1.5");
        node_waspPackageVersion_337.setMibNodeName("WaspPackageVersion");
        node_waspPackageVersion_337.setTableColumnNode(true);
        node_waspPackageVersion_337.setRealSyntaxType((byte) 1);
        node_waspPackageVersion_337.setAccess(2);
        OIDTreeNode node_waspPackageTimestamp_338 = (OIDTreeNode) node_waspPackagesEntry_332.addChild(".1.3.6.1.4.1.19449.3.1.2.6.5.1.6");
        node_waspPackageTimestamp_338.setMibNodeName("WaspPackageTimestamp");
        node_waspPackageTimestamp_338.setTableColumnNode(true);
        node_waspPackageTimestamp_338.setRealSyntaxType((byte) 1);
        node_waspPackageTimestamp_338.setAccess(2);
        OIDTreeNode node_waspPackageDocUrl_339 = (OIDTreeNode) node_waspPackagesEntry_332.addChild(".1.3.6.1.4.1.19449.3.1.2.6.5.1.7");
        node_waspPackageDocUrl_339.setMibNodeName("WaspPackageDocUrl");
        node_waspPackageDocUrl_339.setTableColumnNode(true);
        node_waspPackageDocUrl_339.setRealSyntaxType((byte) 1);
        node_waspPackageDocUrl_339.setAccess(2);
        OIDTreeNode node_waspPackageDisplayName_340 = (OIDTreeNode) node_waspPackagesEntry_332.addChild(".1.3.6.1.4.1.19449.3.1.2.6.5.1.8");
        node_waspPackageDisplayName_340.setMibNodeName("WaspPackageDisplayName");
        node_waspPackageDisplayName_340.setTableColumnNode(true);
        node_waspPackageDisplayName_340.setRealSyntaxType((byte) 1);
        node_waspPackageDisplayName_340.setAccess(2);
        OIDTreeNode node_waspPackageDescription_341 = (OIDTreeNode) node_waspPackagesEntry_332.addChild(".1.3.6.1.4.1.19449.3.1.2.6.5.1.9");
        node_waspPackageDescription_341.setMibNodeName("WaspPackageDescription");
        node_waspPackageDescription_341.setTableColumnNode(true);
        node_waspPackageDescription_341.setRealSyntaxType((byte) 1);
        node_waspPackageDescription_341.setAccess(2);
        return node_waspPackagesTable_331;
    }

    /**
     * Adds the services table at ...2.7.2 with nine columns. State (column 5) and AuthRequired
     * (column 9) use syntax type 2. The index uses type 3, and the remaining columns use type 1.
     */
    private static OIDTreeNode addWaspServicesTable(OIDTreeNode parentNode)
    {
        OIDTreeNode node_waspServicesTable_344 = (OIDTreeNode) parentNode.addChild(".1.3.6.1.4.1.19449.3.1.2.7.2");
        node_waspServicesTable_344.setMibNodeName("WaspServicesTable");
        node_waspServicesTable_344.setObjectName("Wasp:name=WaspServicesTable,noPdu=true");
        node_waspServicesTable_344.setTableNode(true);
        OIDTreeNode node_waspServicesEntry_345 = (OIDTreeNode) node_waspServicesTable_344.addChild(".1.3.6.1.4.1.19449.3.1.2.7.2.1");
        node_waspServicesEntry_345.setMibNodeName("WaspServicesEntry");
        OIDTreeNode node_waspServicesIndex_346 = (OIDTreeNode) node_waspServicesEntry_345.addChild(".1.3.6.1.4.1.19449.3.1.2.7.2.1.1");
        node_waspServicesIndex_346.setMibNodeName("WaspServicesIndex");
        node_waspServicesIndex_346.setTableColumnNode(true);
        node_waspServicesIndex_346.setRealSyntaxType((byte) 3);
        node_waspServicesIndex_346.setAccess(2);
        OIDTreeNode node_waspServicePath_347 = (OIDTreeNode) node_waspServicesEntry_345.addChild(".1.3.6.1.4.1.19449.3.1.2.7.2.1.2");
        node_waspServicePath_347.setMibNodeName("WaspServicePath");
        node_waspServicePath_347.setTableColumnNode(true);
        node_waspServicePath_347.setRealSyntaxType((byte) 1);
        node_waspServicePath_347.setAccess(2);
        OIDTreeNode node_waspServiceUrl_348 = (OIDTreeNode) node_waspServicesEntry_345.addChild(".1.3.6.1.4.1.19449.3.1.2.7.2.1.3");
        node_waspServiceUrl_348.setMibNodeName("WaspServiceUrl");
        node_waspServiceUrl_348.setTableColumnNode(true);
        node_waspServiceUrl_348.setRealSyntaxType((byte) 1);
        node_waspServiceUrl_348.setAccess(2);
        OIDTreeNode node_waspServiceClass_349 = (OIDTreeNode) node_waspServicesEntry_345.addChild(".1.3.6.1.4.1.19449.3.1.2.7.2.1.4");
        node_waspServiceClass_349.setMibNodeName("WaspServiceClass");
        node_waspServiceClass_349.setTableColumnNode(true);
        node_waspServiceClass_349.setRealSyntaxType((byte) 1);
        node_waspServiceClass_349.setAccess(2);
        OIDTreeNode node_waspServiceState_350 = (OIDTreeNode) node_waspServicesEntry_345.addChild(".1.3.6.1.4.1.19449.3.1.2.7.2.1.5");
        node_waspServiceState_350.setMibNodeName("WaspServiceState");
        node_waspServiceState_350.setTableColumnNode(true);
        node_waspServiceState_350.setRealSyntaxType((byte) 2);
        node_waspServiceState_350.setAccess(2);
        // WaspServiceStateString is its own column at arc 6 with syntax type 1. It is configured
        // independently of WaspServiceState at arc 5, so changing one leaves the other as it is.
        OIDTreeNode node_waspServiceStateString_351 = (OIDTreeNode) node_waspServicesEntry_345.addChild(".1.3.6.1.4.1.19449.3.1.2.7.2.1.6");
        node_waspServiceStateString_351.setMibNodeName("WaspServiceStateString");
        node_waspServiceStateString_351.setTableColumnNode(true);
        node_waspServiceStateString_351.setRealSyntaxType((byte) 1);
        node_waspServiceStateString_351.setAccess(2);
        OIDTreeNode node_waspServiceAcceptingProviders_352 = (OIDTreeNode) node_waspServicesEntry_345.addChild(".1.3.6.1.4.1.19449.3.1.2.7.2.1.7");
        node_waspServiceAcceptingProviders_352.setMibNodeName("WaspServiceAcceptingProviders");
        node_waspServiceAcceptingProviders_352.setTableColumnNode(true);
        node_waspServiceAcceptingProviders_352.setRealSyntaxType((byte) 1);
        node_waspServiceAcceptingProviders_352.setAccess(2);
        OIDTreeNode node_waspServiceInitiatingProvider_353 = (OIDTreeNode) node_waspServicesEntry_345.addChild(".1.3.6.1.4.1.19449.3.1.2.7.2.1.8");
        node_waspServiceInitiatingProvider_353.setMibNodeName("WaspServiceInitiatingProvider");
        node_waspServiceInitiatingProvider_353.setTableColumnNode(true);
        node_waspServiceInitiatingProvider_353.setRealSyntaxType((byte) 1);
        node_waspServiceInitiatingProvider_353.setAccess(2);
        OIDTreeNode node_waspServiceAuthRequired_354 = (OIDTreeNode) node_waspServicesEntry_345.addChild(".1.3.6.1.4.1.19449.3.1.2.7.2.1.9");
        node_waspServiceAuthRequired_354.setMibNodeName("WaspServiceAuthRequired");
        node_waspServiceAuthRequired_354.setTableColumnNode(true);
        node_waspServiceAuthRequired_354.setRealSyntaxType((byte) 2);
        node_waspServiceAuthRequired_354.setAccess(2);
        // The entry and column nodes leave this method only as descendants of the returned table
        // node. No other reference to them is handed out.
        return node_waspServicesTable_344;
    }

}
