/*
 * List of DiscoveryURL items with no typed accessors of its own, only the inherited ones.
 */
package org.ixretia.uddi.client.v2.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of DiscoveryURL.
 */
public class DiscoveryURLArrayList extends UDDIList {

    public DiscoveryURLArrayList() {
    }
}
