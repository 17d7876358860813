/*
 * Types a UDDIList as a list of BindingTemplate: get casts the stored element, and the iterator
 * wraps the list's own ListIterator, so edits through it change this list.
 */
package org.ixretia.uddi.client.v3.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of BindingTemplate.
 */
public class BindingTemplateArrayList extends UDDIList {

    public BindingTemplateArrayList() {
    }

    public BindingTemplate get(int index) {
        return (BindingTemplate) list.get(index);
    }

    public BindingTemplateArrayListIterator bindingTemplateArrayListIterator() {
        return new BindingTemplateArrayListIterator(list.listIterator());
    }
}
