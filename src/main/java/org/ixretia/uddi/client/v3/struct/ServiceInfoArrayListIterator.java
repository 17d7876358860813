/*
 * Wraps a ListIterator over a ServiceInfoArrayList and casts each element it returns to
 * ServiceInfo. Its set and add methods accept only ServiceInfo values.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Iterator over a ServiceInfoArrayList.
 */
public class ServiceInfoArrayListIterator implements Serializable {

    private ListIterator listIterator;

    protected ServiceInfoArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() { return listIterator.hasNext(); }
    public ServiceInfo next() { return (ServiceInfo) listIterator.next(); }
    public boolean hasPrevious() { return listIterator.hasPrevious(); }
    public ServiceInfo previous() { return (ServiceInfo) listIterator.previous(); }
    public int nextIndex() { return listIterator.nextIndex(); }
    public int previousIndex() { return listIterator.previousIndex(); }
    /**
     * As with ListIterator, remove and set need a next or previous call just before them. For
     * example, calling set right after add throws IllegalStateException.
     */
    public void remove() { listIterator.remove(); }
    public void set(ServiceInfo o) { listIterator.set(o); }
    public void add(ServiceInfo o) { listIterator.add(o); }
}
