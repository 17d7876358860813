/*
 * Typed list of Description items: the inherited list holds them, and get and toArray cast them
 * back to Description.
 */
package org.ixretia.uddi.client.v2.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of Description.
 */
public class DescriptionArrayList extends UDDIList {

    public DescriptionArrayList() {
    }

    public Description get(int index) {
        return (Description) list.get(index);
    }

    public DescriptionArrayList(Description item) {
        add(item);
    }

    public Description[] toArray() {
        return (Description[]) list.toArray(new Description[0]);
    }
}
