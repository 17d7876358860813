/*
 * Gives typed access to the list held by UDDIList: get and toArray cast its entries to
 * ServiceInfo, and the one-argument constructor starts the list with one item.
 */
package org.ixretia.uddi.client.v2.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of ServiceInfo.
 */
public class ServiceInfoArrayList extends UDDIList {

    public ServiceInfoArrayList() {
    }

    public ServiceInfo get(int index) {
        return (ServiceInfo) list.get(index);
    }

    public ServiceInfoArrayList(ServiceInfo item) {
        add(item);
    }

    public ServiceInfo[] toArray() {
        return (ServiceInfo[]) list.toArray(new ServiceInfo[0]);
    }
}
