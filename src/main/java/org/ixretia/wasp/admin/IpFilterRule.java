/*
 * One rule of an endpoint's IP filter, pairing an address and netmask with an allow flag.
 */
package org.ixretia.wasp.admin;

/**
 * A rule of an endpoint's IP filter.
 */
public class IpFilterRule implements java.io.Serializable {

    public String address;

    public String netmask;

    public boolean allow;

    /**
     * The no-argument constructor leaves address and netmask null and allow false until the fields
     * are set.
     */
    public IpFilterRule() {
    }

    public IpFilterRule(String address, String netmask, boolean allow) {
        this.address = address;
        this.netmask = netmask;
        this.allow = allow;
    }
}
