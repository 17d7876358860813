/*
 * Gives a UDDIList of business infos typed array access.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * Typed list of BusinessInfo elements.
 */
public class BusinessInfoArrayList extends UDDIList {

    /**
     * The copy into a BusinessInfo array fails if an element of another type was added.
     */
    public BusinessInfo[] toArray() {
        return (BusinessInfo[]) list.toArray(new BusinessInfo[0]);
    }
}
