/*
 * Gives UDDIList a Service-typed face: get and toArray cast the stored elements to Service.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of Service.
 */
public class ServiceArrayList extends UDDIList {

    public ServiceArrayList() {
    }

    public Service get(int index) {
        return (Service) list.get(index);
    }

    public ServiceArrayList(Service item) {
        add(item);
    }

    public Service[] toArray() {
        // An element of another type makes this throw ArrayStoreException.
        return (Service[]) list.toArray(new Service[0]);
    }
}
