/*
 * A typed list of PortInfo items.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of PortInfo.
 */
public class PortInfoArrayList extends UDDIList {

    public PortInfoArrayList() {
    }

    public PortInfo get(int index) {
        return (PortInfo) list.get(index);
    }

    /**
     * Builds a list holding just this one item, added through the inherited add.
     */
    public PortInfoArrayList(PortInfo item) {
        add(item);
    }

    /**
     * Passing a zero-length array gives a PortInfo[] result. An empty list gives a zero-length
     * array.
     */
    public PortInfo[] toArray() {
        return (PortInfo[]) list.toArray(new PortInfo[0]);
    }
}
