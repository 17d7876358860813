/*
 * Puts a Group-typed face on a raw ListIterator. Every method passes straight through, and next
 * and previous cast the result to Group.
 */
package org.ixretia.uddi.group.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Iterator over a GroupArrayList.
 */
public class GroupArrayListIterator implements Serializable {

    private ListIterator listIterator;

    /**
     * Shares the given iterator, so remove, set and add change the list behind it.
     */
    protected GroupArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() { return listIterator.hasNext(); }
    public Group next() { return (Group) listIterator.next(); }
    public boolean hasPrevious() { return listIterator.hasPrevious(); }
    public Group previous() { return (Group) listIterator.previous(); }
    public int nextIndex() { return listIterator.nextIndex(); }
    public int previousIndex() { return listIterator.previousIndex(); }
    public void remove() { listIterator.remove(); }
    public void set(Group o) { listIterator.set(o); }
    public void add(Group o) { listIterator.add(o); }
}
