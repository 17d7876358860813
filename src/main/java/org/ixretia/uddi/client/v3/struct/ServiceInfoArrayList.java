/*
 * A typed list of ServiceInfo items, with a matching typed iterator.
 */
package org.ixretia.uddi.client.v3.struct;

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

    /**
     * Each call returns a new iterator placed before the first item, and edits made through it
     * change this list.
     */
    public ServiceInfoArrayListIterator serviceInfoArrayListIterator() {
        return new ServiceInfoArrayListIterator(list.listIterator());
    }
}
