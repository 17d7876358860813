/*
 * Gives typed access to BusinessInfo items in the inherited list, casting each one as it is read.
 */
package org.ixretia.uddi.client.v3.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of BusinessInfo.
 */
public class BusinessInfoArrayList extends UDDIList {

    public BusinessInfoArrayList() {
    }

    public BusinessInfo get(int index) {
        return (BusinessInfo) list.get(index);
    }
}
