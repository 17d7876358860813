/*
 * Typed view of a UDDI list whose items are BusinessEntity objects; the inherited list stores
 * them, and get and toArray cast them on the way out.
 */
package org.ixretia.uddi.client.v2.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of BusinessEntity.
 */
public class BusinessEntityArrayList extends UDDIList {

    public BusinessEntityArrayList() {
    }

    public BusinessEntity get(int index) {
        return (BusinessEntity) list.get(index);
    }

    public BusinessEntityArrayList(BusinessEntity item) {
        add(item);
    }

    public BusinessEntity[] toArray() {
        return (BusinessEntity[]) list.toArray(new BusinessEntity[0]);
    }
}
