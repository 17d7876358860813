/*
 * Gives typed access to the list held by UDDIList: get and toArray cast its entries to
 * TModelInstanceInfo, and the one-argument constructor starts the list with a single item.
 */
package org.ixretia.uddi.client.v2.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of TModelInstanceInfo.
 */
public class TModelInstanceInfoArrayList extends UDDIList {

    public TModelInstanceInfoArrayList() {
    }

    public TModelInstanceInfo get(int index) {
        return (TModelInstanceInfo) list.get(index);
    }

    public TModelInstanceInfoArrayList(TModelInstanceInfo item) {
        add(item);
    }

    public TModelInstanceInfo[] toArray() {
        return (TModelInstanceInfo[]) list.toArray(new TModelInstanceInfo[0]);
    }
}
