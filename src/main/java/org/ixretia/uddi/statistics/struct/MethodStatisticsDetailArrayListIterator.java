/*
 * Typed wrapper over a raw ListIterator that casts each element it hands out to
 * MethodStatisticsDetail and passes every call straight through, so cursor position, removal and
 * insertion follow the wrapped iterator and the list behind it.
 */
package org.ixretia.uddi.statistics.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class MethodStatisticsDetailArrayListIterator implements Serializable {

    /**
     * Iterator for org.ixretia.uddi.statistics.struct.MethodStatisticsDetail
     */
    private ListIterator listIterator;

    protected MethodStatisticsDetailArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() { return listIterator.hasNext(); }
    /**
     * The cast throws ClassCastException if the wrapped list holds an element of another type.
     */
    public MethodStatisticsDetail next() { return (MethodStatisticsDetail) listIterator.next(); }
    public boolean hasPrevious() { return listIterator.hasPrevious(); }
    public MethodStatisticsDetail previous() { return (MethodStatisticsDetail) listIterator.previous(); }
    public int nextIndex() { return listIterator.nextIndex(); }
    public int previousIndex() { return listIterator.previousIndex(); }
    public void remove() { listIterator.remove(); }
    public void set(MethodStatisticsDetail o) { listIterator.set(o); }
    public void add(MethodStatisticsDetail o) { listIterator.add(o); }
}
