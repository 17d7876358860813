package org.ixretia.wasp.admin;

/**
 * The IP filter of an endpoint.
 */
public class IpFilterInfo implements java.io.Serializable {

    public boolean allowedByDefault;

    public IpFilterRule[] ipFilterRules;
}
