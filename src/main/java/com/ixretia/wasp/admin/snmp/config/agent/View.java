/*
 * Describes one named view entry by type, OID subtree and mask, each held as a string.
 */
package com.ixretia.wasp.admin.snmp.config.agent;

/**
 *  View interface.
 */
public interface View {

    public abstract String getName();

    public abstract void setName(String name);

    public abstract String getType();

    public abstract void setType(String type);

    public abstract String getSubTree();

    public abstract void setSubTree(String subTree);

    public abstract String getMask();

    public abstract void setMask(String mask);

}
