/*
 * Wraps a raw ListIterator so that callers get and put GroupInfo objects. Each method delegates
 * unchanged, and only next and previous cast.
 */
package org.ixretia.uddi.group.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Iterator over a GroupInfoArrayList.
 */
public class GroupInfoArrayListIterator implements Serializable {

    private ListIterator listIterator;

    protected GroupInfoArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() { return listIterator.hasNext(); }
    /**
     * An element that is not a GroupInfo fails here with ClassCastException, not when the list is
     * filled.
     */
    public GroupInfo next() { return (GroupInfo) listIterator.next(); }
    public boolean hasPrevious() { return listIterator.hasPrevious(); }
    public GroupInfo previous() { return (GroupInfo) listIterator.previous(); }
    public int nextIndex() { return listIterator.nextIndex(); }
    public int previousIndex() { return listIterator.previousIndex(); }
    public void remove() { listIterator.remove(); }
    public void set(GroupInfo o) { listIterator.set(o); }
    public void add(GroupInfo o) { listIterator.add(o); }
}
