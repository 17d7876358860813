/*
 * Gives a UDDIList of business entities typed read access by index.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * Typed list of BusinessEntity elements.
 */
public class BusinessEntityArrayList extends UDDIList {

    /**
     * The cast fails if a non-BusinessEntity was added through the untyped add of UDDIList.
     * Indexes outside the list size also fail.
     */
    public BusinessEntity get(int index) {
        return (BusinessEntity) list.get(index);
    }
}
