/*
 * Gives a UDDIList of binding templates typed access through array and index reads.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * Typed list of BindingTemplate elements.
 */
public class BindingTemplateArrayList extends UDDIList {

    /**
     * UDDIList.add accepts any object, so the copy into a BindingTemplate array fails if a stored
     * element has another type.
     */
    public BindingTemplate[] toArray() {
        return (BindingTemplate[]) list.toArray(new BindingTemplate[0]);
    }
    public BindingTemplate get(int index) {
        return (BindingTemplate) list.get(index);
    }
}
