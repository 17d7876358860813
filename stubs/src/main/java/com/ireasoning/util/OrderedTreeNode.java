/*
 * Stand-in for the iReasoning SNMP library class com.ireasoning.util.OrderedTreeNode (not served):
 * a tree node named by a dotted OID whose children stay ordered by OID. Written from its callers.
 */
package com.ireasoning.util;

import java.util.ArrayList;
import java.util.List;

public class OrderedTreeNode {

    protected String _oid;
    protected OrderedTreeNode _parent;
    protected List _children = new ArrayList();

    public OrderedTreeNode(String oid) {
        _oid = oid;
    }

    /** Adds a child named by its full dotted OID, in OID order, and returns it. */
    public OrderedTreeNode addChild(String fullOid) {
        OrderedTreeNode child = createNode(fullOid);
        child._parent = this;
        int i = 0;
        while (i < _children.size() && compare(((OrderedTreeNode) _children.get(i))._oid, fullOid) < 0) {
            i++;
        }
        _children.add(i, child);
        return child;
    }

    protected OrderedTreeNode createNode(String oid) {
        return new OrderedTreeNode(oid);
    }

    public String getOid() {
        return _oid;
    }

    public OrderedTreeNode getParent() {
        return _parent;
    }

    public List getChildren() {
        return _children;
    }

    /** Compares two dotted OIDs arc by arc. */
    public static int compare(String a, String b) {
        String[] x = split(a);
        String[] y = split(b);
        for (int i = 0; i < x.length && i < y.length; i++) {
            long d = Long.parseLong(x[i]) - Long.parseLong(y[i]);
            if (d != 0) {
                return d < 0 ? -1 : 1;
            }
        }
        return x.length - y.length;
    }

    private static String[] split(String oid) {
        String s = oid.startsWith(".") ? oid.substring(1) : oid;
        return s.length() == 0 ? new String[0] : s.split("\\.");
    }
}
