/*
 * Gives a UDDIList of business services typed array and index access.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * Typed list of BusinessService elements.
 */
public class BusinessServiceArrayList extends UDDIList {

    /**
     * Both reads cast elements, so an element of another type added through UDDIList makes them
     * fail.
     */
    public BusinessService[] toArray() {
        return (BusinessService[]) list.toArray(new BusinessService[0]);
    }
    public BusinessService get(int index) {
        return (BusinessService) list.get(index);
    }
}
