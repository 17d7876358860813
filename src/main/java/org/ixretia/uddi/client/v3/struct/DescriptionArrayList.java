/*
 * A typed list of Description items, with a matching typed iterator.
 */
package org.ixretia.uddi.client.v3.struct;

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

    /**
     * Each call returns a fresh iterator placed before the first item, and edits made through it
     * change this list.
     */
    public DescriptionArrayListIterator descriptionArrayListIterator() {
        return new DescriptionArrayListIterator(list.listIterator());
    }
}
