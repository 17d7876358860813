package com.ixretia.wasp.admin.snmp.agent;

import com.ireasoning.protocol.snmp.OIDTreeNode;
import com.ireasoning.util.OrderedTreeNode;

/**
 * Builds parts of the SNMP agent's OID tree. Each method hangs one table under the given parent
 * node, then its single entry node, then its column nodes.
 */
public class OIDTree
{
  // WaspThreadsTable (.1.3.6.1.4.1.19449.3.1.2.3.9)
  private static OIDTreeNode addWaspThreadsTable(OIDTreeNode parentNode)
  {
    // addChild takes the full dotted OID, not a suffix. So each child's OID must start with its
    // parent's OID and add exactly one more arc.
    OIDTreeNode node77 = (OIDTreeNode)((OrderedTreeNode)parentNode).addChild(".1.3.6.1.4.1.19449.3.1.2.3.9");

    node77.setMibNodeName("WaspThreadsTable");
    // Only the table node is given an object name. The entry and column nodes below it are given
    // none.
    node77.setObjectName("Wasp:name=WaspThreadsTable,noPdu=true");
    node77.setTableNode(true);

    // The entry node is flagged neither as a table nor as a column. Its only role is to be the
    // parent of the column nodes.
    OIDTreeNode node78 = (OIDTreeNode)((OrderedTreeNode)node77).addChild(".1.3.6.1.4.1.19449.3.1.2.3.9.1");
    node78.setMibNodeName("WaspThreadsEntry");

    // A column's OID is the entry OID plus the column number. For example, entry
    // .1.3.6.1.4.1.19449.3.1.2.3.9.1 with column 3 gives .1.3.6.1.4.1.19449.3.1.2.3.9.1.3,
    // WaspThreadHashCode.
    OIDTreeNode node79 = (OIDTreeNode)((OrderedTreeNode)node78).addChild(".1.3.6.1.4.1.19449.3.1.2.3.9.1.1");
    node79.setMibNodeName("WaspThreadsIndex");

    node79.setTableColumnNode(true);
    // Every index column in this class uses syntax code 3. The name, key, value and class columns
    // use 1, and the remaining thread columns use 2. A new column should use the same code as the
    // columns it resembles.
    node79.setRealSyntaxType((byte)3);
    // Every column in this class is given the same access value, 2.
    node79.setAccess(2);

    OIDTreeNode node80 = (OIDTreeNode)((OrderedTreeNode)node78).addChild(".1.3.6.1.4.1.19449.3.1.2.3.9.1.2");
    node80.setMibNodeName("WaspThreadName");

    node80.setTableColumnNode(true);
    node80.setRealSyntaxType((byte)1);
    node80.setAccess(2);

    OIDTreeNode node81 = (OIDTreeNode)((OrderedTreeNode)node78).addChild(".1.3.6.1.4.1.19449.3.1.2.3.9.1.3");
    node81.setMibNodeName("WaspThreadHashCode");

    node81.setTableColumnNode(true);
    node81.setRealSyntaxType((byte)2);
    node81.setAccess(2);

    OIDTreeNode node82 = (OIDTreeNode)((OrderedTreeNode)node78).addChild(".1.3.6.1.4.1.19449.3.1.2.3.9.1.4");
    node82.setMibNodeName("WaspThreadPriority");

    node82.setTableColumnNode(true);
    node82.setRealSyntaxType((byte)2);
    node82.setAccess(2);

    OIDTreeNode node83 = (OIDTreeNode)((OrderedTreeNode)node78).addChild(".1.3.6.1.4.1.19449.3.1.2.3.9.1.5");
    node83.setMibNodeName("WaspThreadIsAlive");

    node83.setTableColumnNode(true);
    // WaspThreadIsAlive, IsDaemon and IsInterrupted use the same syntax code 2 as the hash code
    // and priority columns.
    node83.setRealSyntaxType((byte)2);
    node83.setAccess(2);

    OIDTreeNode node84 = (OIDTreeNode)((OrderedTreeNode)node78).addChild(".1.3.6.1.4.1.19449.3.1.2.3.9.1.6");
    node84.setMibNodeName("WaspThreadIsDaemon");

    node84.setTableColumnNode(true);
    node84.setRealSyntaxType((byte)2);
    node84.setAccess(2);

    OIDTreeNode node85 = (OIDTreeNode)((OrderedTreeNode)node78).addChild(".1.3.6.1.4.1.19449.3.1.2.3.9.1.7");
    node85.setMibNodeName("WaspThreadIsInterrupted");

    node85.setTableColumnNode(true);
    node85.setRealSyntaxType((byte)2);
    node85.setAccess(2);

    // This returns the table node, not the entry or the last column. A caller that keeps the
    // result therefore works at the table level.
    return node77;
  }

  // WaspSystemPropertiesTable (.1.3.6.1.4.1.19449.3.1.2.4.5)
  private static OIDTreeNode addWaspSystemPropertiesTable(OIDTreeNode parentNode)
  {
    OIDTreeNode node91 = (OIDTreeNode)((OrderedTreeNode)parentNode).addChild(".1.3.6.1.4.1.19449.3.1.2.4.5");

    node91.setMibNodeName("WaspSystemPropertiesTable");
    node91.setObjectName("Wasp:name=WaspSystemPropertiesTable,noPdu=true");
    node91.setTableNode(true);

    OIDTreeNode node92 = (OIDTreeNode)((OrderedTreeNode)node91).addChild(".1.3.6.1.4.1.19449.3.1.2.4.5.1");
    node92.setMibNodeName("WaspSystemPropertiesEntry");

    OIDTreeNode node93 = (OIDTreeNode)((OrderedTreeNode)node92).addChild(".1.3.6.1.4.1.19449.3.1.2.4.5.1.1");
    node93.setMibNodeName("WaspSystemPropertiesIndex");

    node93.setTableColumnNode(true);
    node93.setRealSyntaxType((byte)3);
    node93.setAccess(2);

    OIDTreeNode node94 = (OIDTreeNode)((OrderedTreeNode)node92).addChild(".1.3.6.1.4.1.19449.3.1.2.4.5.1.2");
    node94.setMibNodeName("WaspSystemPropertiesKey");

    node94.setTableColumnNode(true);
    node94.setRealSyntaxType((byte)1);
    node94.setAccess(2);

    OIDTreeNode node95 = (OIDTreeNode)((OrderedTreeNode)node92).addChild(".1.3.6.1.4.1.19449.3.1.2.4.5.1.3");
    node95.setMibNodeName("WaspSystemPropertiesValue");

    node95.setTableColumnNode(true);
    node95.setRealSyntaxType((byte)1);
    node95.setAccess(2);

    return node91;
  }

  // WaspAccessCtrlPropertiesTable (.1.3.6.1.4.1.19449.3.1.2.5.3.1.3)
  private static OIDTreeNode addWaspAccessCtrlPropertiesTable(OIDTreeNode parentNode)
  {
    // Like the other tables, this one is marked as a table only on its top node. Its columns are
    // reached only through the entry node ending in .1.
    OIDTreeNode node110 = (OIDTreeNode)((OrderedTreeNode)parentNode).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.1.3");

    node110.setMibNodeName("WaspAccessCtrlPropertiesTable");
    node110.setObjectName("Wasp:name=WaspAccessCtrlPropertiesTable,noPdu=true");
    node110.setTableNode(true);

    OIDTreeNode node111 = (OIDTreeNode)((OrderedTreeNode)node110).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.1.3.1");
    node111.setMibNodeName("WaspAccessCtrlPropertiesEntry");

    OIDTreeNode node112 = (OIDTreeNode)((OrderedTreeNode)node111).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.1.3.1.1");
    node112.setMibNodeName("WaspAccessCtrlPropertiesIndex");

    node112.setTableColumnNode(true);
    node112.setRealSyntaxType((byte)3);
    node112.setAccess(2);

    OIDTreeNode node113 = (OIDTreeNode)((OrderedTreeNode)node111).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.1.3.1.2");
    node113.setMibNodeName("WaspAccessCtrlPropertyName");

    node113.setTableColumnNode(true);
    node113.setRealSyntaxType((byte)1);
    node113.setAccess(2);

    OIDTreeNode node114 = (OIDTreeNode)((OrderedTreeNode)node111).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.1.3.1.3");
    node114.setMibNodeName("WaspAccessCtrlPropertyValue");

    node114.setTableColumnNode(true);
    node114.setRealSyntaxType((byte)1);
    node114.setAccess(2);

    return node110;
  }

  // WaspSecPropertiesTable (.1.3.6.1.4.1.19449.3.1.2.5.3.2.2)
  private static OIDTreeNode addWaspSecPropertiesTable(OIDTreeNode parentNode)
  {
    OIDTreeNode node117 = (OIDTreeNode)((OrderedTreeNode)parentNode).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.2.2");

    node117.setMibNodeName("WaspSecPropertiesTable");
    node117.setObjectName("Wasp:name=WaspSecPropertiesTable,noPdu=true");
    node117.setTableNode(true);

    OIDTreeNode node118 = (OIDTreeNode)((OrderedTreeNode)node117).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.2.2.1");
    node118.setMibNodeName("WaspSecPropertiesEntry");

    OIDTreeNode node119 = (OIDTreeNode)((OrderedTreeNode)node118).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.2.2.1.1");
    node119.setMibNodeName("WaspSecPropertiesIndex");

    node119.setTableColumnNode(true);
    node119.setRealSyntaxType((byte)3);
    node119.setAccess(2);

    OIDTreeNode node120 = (OIDTreeNode)((OrderedTreeNode)node118).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.2.2.1.2");
    node120.setMibNodeName("WaspSecPropertyName");

    node120.setTableColumnNode(true);
    node120.setRealSyntaxType((byte)1);
    node120.setAccess(2);

    OIDTreeNode node121 = (OIDTreeNode)((OrderedTreeNode)node118).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.2.2.1.3");
    node121.setMibNodeName("WaspSecPropertyValue");

    node121.setTableColumnNode(true);
    node121.setRealSyntaxType((byte)1);
    node121.setAccess(2);

    return node117;
  }

  // WaspSecProvidersTable (.1.3.6.1.4.1.19449.3.1.2.5.3.3.2)
  private static OIDTreeNode addWaspSecProvidersTable(OIDTreeNode parentNode)
  {
    OIDTreeNode node124 = (OIDTreeNode)((OrderedTreeNode)parentNode).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.2");

    node124.setMibNodeName("WaspSecProvidersTable");
    node124.setObjectName("Wasp:name=WaspSecProvidersTable,noPdu=true");
    node124.setTableNode(true);

    OIDTreeNode node125 = (OIDTreeNode)((OrderedTreeNode)node124).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.2.1");
    node125.setMibNodeName("WaspSecProvidersEntry");

    OIDTreeNode node126 = (OIDTreeNode)((OrderedTreeNode)node125).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.2.1.1");
    node126.setMibNodeName("WaspSecProvidersIndex");

    node126.setTableColumnNode(true);
    node126.setRealSyntaxType((byte)3);
    node126.setAccess(2);

    OIDTreeNode node127 = (OIDTreeNode)((OrderedTreeNode)node125).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.2.1.2");
    node127.setMibNodeName("WaspSecProviderName");

    node127.setTableColumnNode(true);
    node127.setRealSyntaxType((byte)1);
    node127.setAccess(2);

    OIDTreeNode node128 = (OIDTreeNode)((OrderedTreeNode)node125).addChild(".1.3.6.1.4.1.19449.3.1.2.5.3.3.2.1.3");
    node128.setMibNodeName("WaspSecProviderClass");

    node128.setTableColumnNode(true);
    node128.setRealSyntaxType((byte)1);
    node128.setAccess(2);

    return node124;
  }

}
