/*
 * Gives typed access to PersonName items in the inherited list, casting each on read.
 */
package org.ixretia.uddi.client.v3.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of PersonName.
 */
public class PersonNameArrayList extends UDDIList {

    public PersonNameArrayList() {
    }

    public PersonName get(int index) {
        return (PersonName) list.get(index);
    }
}
