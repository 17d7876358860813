/*
 * A typed wrapper over a ListIterator handed in by FindQualifierArrayList. Each method passes
 * straight to it, so remove, set and add change the underlying list.
 */
package org.ixretia.uddi.approval.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Iterator over a FindQualifierArrayList.
 */
public class FindQualifierArrayListIterator implements Serializable {

    private ListIterator listIterator;

    /**
     * Protected, so only this package and subclasses can create it.
     */
    protected FindQualifierArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() { return listIterator.hasNext(); }
    /**
     * Casts each element; an element that is not a FindQualifier fails with ClassCastException.
     */
    public FindQualifier next() { return (FindQualifier) listIterator.next(); }
    public boolean hasPrevious() { return listIterator.hasPrevious(); }
    public FindQualifier previous() { return (FindQualifier) listIterator.previous(); }
    public int nextIndex() { return listIterator.nextIndex(); }
    public int previousIndex() { return listIterator.previousIndex(); }
    public void remove() { listIterator.remove(); }
    public void set(FindQualifier o) { listIterator.set(o); }
    public void add(FindQualifier o) { listIterator.add(o); }
}
