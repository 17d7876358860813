/*
 * Wraps a ListIterator over a ContactInfoArrayList and casts each element it returns to
 * ContactInfo. Every call goes straight to the wrapped iterator, so add, set and remove change the
 * list it came from.
 */
package org.ixretia.uddi.client.v3.ext.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Iterator over a ContactInfoArrayList.
 */
public class ContactInfoArrayListIterator implements Serializable {

    private ListIterator listIterator;

    /**
     * Protected, so other packages get one from
     * ContactInfoArrayList.contactInfoArrayListIterator() unless they subclass this type.
     */
    protected ContactInfoArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() { return listIterator.hasNext(); }
    public ContactInfo next() { return (ContactInfo) listIterator.next(); }
    public boolean hasPrevious() { return listIterator.hasPrevious(); }
    public ContactInfo previous() { return (ContactInfo) listIterator.previous(); }
    public int nextIndex() { return listIterator.nextIndex(); }
    public int previousIndex() { return listIterator.previousIndex(); }
    public void remove() { listIterator.remove(); }
    public void set(ContactInfo o) { listIterator.set(o); }
    public void add(ContactInfo o) { listIterator.add(o); }
}
