/*
 * Typed view over UDDIList for BindingTemplate items: get and toArray cast what the inherited list
 * holds, and the one-item constructor starts the list with add.
 */
package org.ixretia.uddi.client.v2.struct;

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

    public BindingTemplateArrayList(BindingTemplate item) {
        add(item);
    }

    public BindingTemplate[] toArray() {
        return (BindingTemplate[]) list.toArray(new BindingTemplate[0]);
    }
}
