/*
 * Wraps a ListIterator so callers get TModelInfo items without casts. It only moves forward, and
 * next casts each element, so any element of another type fails with ClassCastException.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Typed iterator over a TModelInfoArrayList.
 */
public class TModelInfoArrayListIterator implements Serializable {

    private ListIterator listIterator;

    protected TModelInfoArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() { return listIterator.hasNext(); }
    public TModelInfo next() { return (TModelInfo) listIterator.next(); }
}
