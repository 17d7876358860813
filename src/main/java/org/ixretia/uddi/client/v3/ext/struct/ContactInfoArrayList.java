/*
 * Types a UDDIList as a list of ContactInfo: get returns the stored element cast to ContactInfo,
 * and iteration goes through a typed wrapper of the list's own ListIterator.
 */
package org.ixretia.uddi.client.v3.ext.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of ContactInfo.
 */
public class ContactInfoArrayList extends UDDIList {

    public ContactInfoArrayList() {
    }

    public ContactInfo get(int index) {
        return (ContactInfo) list.get(index);
    }

    public ContactInfoArrayListIterator contactInfoArrayListIterator() {
        return new ContactInfoArrayListIterator(list.listIterator());
    }
}
