/*
 * Holds one variable binding: an OID suffix, the name of its data value, and an optional index and
 * key, with a copy constructor and a bracketed text form.
 */
package com.ixretia.wasp.admin.snmp.config.events;

/**
 * Immutable object representing properties of VarBind
 * that is part of SnmpTrap.
 */
public class VarBind {
    protected String oidSuffix;
    protected String data;
    protected String index;
    protected String key;

    public VarBind(String oidSuffix, String data, String index, String key) {
        this.oidSuffix = oidSuffix;
        this.data = data;
        this.index = index;
        this.key = key;
    }

    public VarBind(VarBind original) {
        this(original.oidSuffix,
                original.data,
                original.index,
                original.key);
    }

    /**
     * Null fields print as "null", so GenericTrap's first binding prints as
     * "VarBind[oidSuffix=1.0,data=category,index=null,key=null]".
     */
    public String toString() {
        return new StringBuffer().
                append("VarBind[").
                append("oidSuffix=").
                append(oidSuffix).
                append(",").
                append("data=").
                append(data).
                append(",").
                append("index=").
                append(index).
                append(",").
                append("key=").
                append(key).
                append("]").
                toString();
    }
}
