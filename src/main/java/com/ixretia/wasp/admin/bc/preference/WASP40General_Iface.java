/*
 * Getter and setter pair that WASP40General narrows its XML configuration to.
 */
package com.ixretia.wasp.admin.bc.preference;

public interface WASP40General_Iface {

    public long getDefaultServiceTTL();
    public void setDefaultServiceTTL(long ms);
}
