/*
 * Stand-in for the iReasoning SNMP library class com.ireasoning.protocol.snmp.OIDTreeNode (not
 * served): one node of the agent's MIB tree, telling the agent how to answer for it.
 */
package com.ireasoning.protocol.snmp;

import com.ireasoning.util.OrderedTreeNode;

public class OIDTreeNode extends OrderedTreeNode {

    private String _mibNodeName;
    private String _objectName;
    private boolean _groupNode;
    private boolean _scalarNode;
    private boolean _tableNode;
    private boolean _tableColumnNode;
    private byte _realSyntaxType;
    /** 1 not accessible, 2 read-only, 3 read-write. */
    private int _access;

    public OIDTreeNode(String oid) {
        super(oid);
    }

    protected OrderedTreeNode createNode(String oid) {
        return new OIDTreeNode(oid);
    }

    public void setMibNodeName(String name) { _mibNodeName = name; }
    public String getMibNodeName() { return _mibNodeName; }
    public void setObjectName(String name) { _objectName = name; }
    public String getObjectName() { return _objectName; }
    public void setGroupNode(boolean b) { _groupNode = b; }
    public boolean isGroupNode() { return _groupNode; }
    public void setScalarNode(boolean b) { _scalarNode = b; }
    public boolean isScalarNode() { return _scalarNode; }
    public void setTableNode(boolean b) { _tableNode = b; }
    public boolean isTableNode() { return _tableNode; }
    public void setTableColumnNode(boolean b) { _tableColumnNode = b; }
    public boolean isTableColumnNode() { return _tableColumnNode; }
    public void setRealSyntaxType(byte type) { _realSyntaxType = type; }
    public byte getRealSyntaxType() { return _realSyntaxType; }
    public void setAccess(int access) { _access = access; }
    public int getAccess() { return _access; }
}
