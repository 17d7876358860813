/*
 * Holds TModelInfo items in the inherited list and gives them out typed, either by position or
 * through a TModelInfoArrayListIterator over the same list.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * Typed list of TModelInfo elements.
 */
public class TModelInfoArrayList extends UDDIList {

    public TModelInfo get(int index) {
        return (TModelInfo) list.get(index);
    }

    public TModelInfoArrayListIterator tModelInfoArrayListIterator() {
        return new TModelInfoArrayListIterator(list.listIterator());
    }
}
