/*
 * Holds one trap's event type, OID suffix and binding array, with a copy constructor and a text
 * form listing every binding.
 */
package com.ixretia.wasp.admin.snmp.config.events;

/**
 * Immutable object representing properties of SNMP trap.
 */
public class SnmpTrap {
    protected String eventType;
    protected String oidSuffix;
    protected VarBind[] varBind;

    public SnmpTrap(String eventType, String oidSuffix, VarBind[] varBind) {
        this.eventType = eventType;
        this.oidSuffix = oidSuffix;
        this.varBind = varBind;
    }

    /**
     * The copy shares the original's binding array, since only the reference is copied.
     */
    public SnmpTrap(final SnmpTrap original) {
        this(original.eventType,
                original.oidSuffix,
                original.varBind);
    }

    public String getEventType() {
        return eventType;
    }

    /**
     * Throws NullPointerException if varBind is null, which Factory avoids by passing an empty
     * array.
     */
    public String toString() {
        String varBindS = new StringBuffer().
                append("varBind[").
                append(varBind.length).
                append("]={").
                toString();
        // Each binding's text is appended in order with no separator; with two bindings the result
        // reads "varBind[2]={VarBind[...]VarBind[...]}".
        for (int i = 0; i < varBind.length; i++) {
            varBindS = new StringBuffer().
                    append(varBindS).
                    append(varBind[i].toString()).
                    toString();
        }
        varBindS = new StringBuffer().
                append(varBindS).
                append("}").
                toString();

        return new StringBuffer().
                append("SnmpTrap[").
                append("eventType=").
                append(eventType).
                append(",").
                append("oidSuffix=").
                append(oidSuffix).
                append(",").
                append(varBindS).
                append("]").
                toString();
    }
}
