/*
 * A typed list of WSDL Binding items.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of Binding.
 */
public class BindingArrayList extends UDDIList {

    public BindingArrayList() {
    }

    public Binding get(int index) {
        return (Binding) list.get(index);
    }

    /**
     * Builds a list holding just this one item, added through the inherited add.
     */
    public BindingArrayList(Binding item) {
        add(item);
    }

    /**
     * Passing a zero-length array gives a Binding[] result. For example, two items yield an array
     * of length 2.
     */
    public Binding[] toArray() {
        return (Binding[]) list.toArray(new Binding[0]);
    }
}
