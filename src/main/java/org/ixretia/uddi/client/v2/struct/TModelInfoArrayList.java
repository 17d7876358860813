/*
 * Gives typed access to the list held by UDDIList: get and toArray cast its entries to TModelInfo,
 * and the one-argument constructor starts the list with a single item.
 */
package org.ixretia.uddi.client.v2.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of TModelInfo.
 */
public class TModelInfoArrayList extends UDDIList {

    public TModelInfoArrayList() {
    }

    public TModelInfo get(int index) {
        return (TModelInfo) list.get(index);
    }

    public TModelInfoArrayList(TModelInfo item) {
        add(item);
    }

    public TModelInfo[] toArray() {
        return (TModelInfo[]) list.toArray(new TModelInfo[0]);
    }
}
