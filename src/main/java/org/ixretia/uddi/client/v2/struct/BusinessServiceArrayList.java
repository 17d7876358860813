/*
 * Typed list of BusinessService items; add comes from the base list, while get and toArray cast
 * the stored items back to BusinessService.
 */
package org.ixretia.uddi.client.v2.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of BusinessService.
 */
public class BusinessServiceArrayList extends UDDIList {

    public BusinessServiceArrayList() {
    }

    public BusinessService get(int index) {
        return (BusinessService) list.get(index);
    }

    public BusinessServiceArrayList(BusinessService item) {
        add(item);
    }

    public BusinessService[] toArray() {
        return (BusinessService[]) list.toArray(new BusinessService[0]);
    }
}
