package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * Typed list of DiscoveryURL elements.
 */
public class DiscoveryURLArrayList extends UDDIList {

}
