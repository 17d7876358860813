package org.ixretia.uddi.client.v2.struct;

import org.ixretia.uddi.client.base.UDDIStructure;

/**
 * A discovery URL of a business and its use type (UDDI version 2).
 */
public class DiscoveryURL extends UDDIStructure {

    protected String useType;
    protected String value;

    public DiscoveryURL() {
    }
}
