/*
 * A typed list of PortType items.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of PortType.
 */
public class PortTypeArrayList extends UDDIList {

    public PortTypeArrayList() {
    }

    public PortType get(int index) {
        return (PortType) list.get(index);
    }

    /**
     * Builds a list holding just this one item, added through the inherited add.
     */
    public PortTypeArrayList(PortType item) {
        add(item);
    }

    /**
     * Passing a zero-length array gives a PortType[] result. For example, three items yield an
     * array of length 3.
     */
    public PortType[] toArray() {
        return (PortType[]) list.toArray(new PortType[0]);
    }
}
