/*
 * Forwards each call to a wrapped ListIterator and casts returned elements to BindingTemplate, so
 * add, set and remove act on the list the iterator came from.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Iterator over a BindingTemplateArrayList.
 */
public class BindingTemplateArrayListIterator implements Serializable {

    private ListIterator listIterator;

    /**
     * Protected, so other packages obtain one from
     * BindingTemplateArrayList.bindingTemplateArrayListIterator() unless they subclass this type.
     */
    protected BindingTemplateArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() { return listIterator.hasNext(); }
    /**
     * A stored element of another type makes this cast throw ClassCastException.
     */
    public BindingTemplate next() { return (BindingTemplate) listIterator.next(); }
    public boolean hasPrevious() { return listIterator.hasPrevious(); }
    public BindingTemplate previous() { return (BindingTemplate) listIterator.previous(); }
    public int nextIndex() { return listIterator.nextIndex(); }
    public int previousIndex() { return listIterator.previousIndex(); }
    public void remove() { listIterator.remove(); }
    public void set(BindingTemplate o) { listIterator.set(o); }
    public void add(BindingTemplate o) { listIterator.add(o); }
}
