/*
 * A typed list of Port items.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of Port.
 */
public class PortArrayList extends UDDIList {

    public PortArrayList() {
    }

    public Port get(int index) {
        return (Port) list.get(index);
    }

    /**
     * Builds a list holding just this one item, added through the inherited add.
     */
    public PortArrayList(Port item) {
        add(item);
    }

    /**
     * Passing a zero-length array gives a Port[] result, sized to the number of items.
     */
    public Port[] toArray() {
        return (Port[]) list.toArray(new Port[0]);
    }
}
