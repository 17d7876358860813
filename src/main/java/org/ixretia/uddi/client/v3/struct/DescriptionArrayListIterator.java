/*
 * Wraps a ListIterator over a DescriptionArrayList and casts each element it returns to
 * Description. Its set and add methods accept only Description values.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Iterator over a DescriptionArrayList.
 */
public class DescriptionArrayListIterator implements Serializable {

    private ListIterator listIterator;

    protected DescriptionArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() { return listIterator.hasNext(); }
    public Description next() { return (Description) listIterator.next(); }
    public boolean hasPrevious() { return listIterator.hasPrevious(); }
    public Description previous() { return (Description) listIterator.previous(); }
    public int nextIndex() { return listIterator.nextIndex(); }
    public int previousIndex() { return listIterator.previousIndex(); }
    /**
     * As with ListIterator, remove and set need a next or previous call just before them. For
     * example, calling remove twice in a row throws IllegalStateException.
     */
    public void remove() { listIterator.remove(); }
    public void set(Description o) { listIterator.set(o); }
    public void add(Description o) { listIterator.add(o); }
}
