/*
 * Gives typed access to Name items in the inherited list, casting on read.
 */
package org.ixretia.uddi.client.v3.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of Name.
 */
public class NameArrayList extends UDDIList {

    public NameArrayList() {
    }

    public Name get(int index) {
        return (Name) list.get(index);
    }
}
