/*
 * Holds ServiceInfo items in the inherited list and returns them as a typed ServiceInfo array.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * Typed list of ServiceInfo elements.
 */
public class ServiceInfoArrayList extends UDDIList {

    public ServiceInfo[] toArray() {
        return (ServiceInfo[]) list.toArray(new ServiceInfo[0]);
    }
}
