/*
 * A typed view of the inherited list of FindQualifier.
 */
package org.ixretia.uddi.approval.v3.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of FindQualifier.
 */
public class FindQualifierArrayList extends UDDIList {

    public FindQualifierArrayList() {
    }

    public FindQualifier get(int index) {
        return (FindQualifier) list.get(index);
    }

    /**
     * Each call wraps a fresh list iterator, so edits made through it change this list.
     */
    public FindQualifierArrayListIterator findQualifierArrayListIterator() {
        return new FindQualifierArrayListIterator(list.listIterator());
    }
}
