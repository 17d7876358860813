package org.ixretia.uddi.statistics.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Typed wrapper over a list iterator. remove, set and add change the list the wrapped iterator
 * came from.
 */
public class StructureArrayListIterator implements Serializable {

    /**
     * Iterator for org.ixretia.uddi.statistics.struct.Structure
     */
    private ListIterator listIterator;

    /**
     * Protected. StructureArrayList creates instances from its backing list.
     */
    protected StructureArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() { return listIterator.hasNext(); }
    public Structure next() { return (Structure) listIterator.next(); }
    public boolean hasPrevious() { return listIterator.hasPrevious(); }
    public Structure previous() { return (Structure) listIterator.previous(); }
    public int nextIndex() { return listIterator.nextIndex(); }
    public int previousIndex() { return listIterator.previousIndex(); }
    public void remove() { listIterator.remove(); }
    public void set(Structure o) { listIterator.set(o); }
    public void add(Structure o) { listIterator.add(o); }
}
