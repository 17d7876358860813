package org.ixretia.wasp.admin;

/**
 * The IP filter of an endpoint.
 */
public class IpFilterInfo {

    public boolean allowedByDefault;

    public IpFilterRule[] ipFilterRules;
}
