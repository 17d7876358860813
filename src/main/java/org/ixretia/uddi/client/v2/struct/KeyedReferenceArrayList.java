/*
 * Gives typed access to the list held by UDDIList: get and toArray cast its entries to
 * KeyedReference, and the one-argument constructor starts the list with a single item.
 */
package org.ixretia.uddi.client.v2.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of KeyedReference.
 */
public class KeyedReferenceArrayList extends UDDIList {

    public KeyedReferenceArrayList() {
    }

    public KeyedReference get(int index) {
        return (KeyedReference) list.get(index);
    }

    public KeyedReferenceArrayList(KeyedReference item) {
        add(item);
    }

    public KeyedReference[] toArray() {
        return (KeyedReference[]) list.toArray(new KeyedReference[0]);
    }
}
