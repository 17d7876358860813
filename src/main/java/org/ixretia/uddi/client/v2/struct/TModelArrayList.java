/*
 * Gives typed access to the list held by UDDIList: get and toArray cast its entries to TModel, and
 * the one-argument constructor starts the list with one item.
 */
package org.ixretia.uddi.client.v2.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of TModel.
 */
public class TModelArrayList extends UDDIList {

    public TModelArrayList() {
    }

    public TModel get(int index) {
        return (TModel) list.get(index);
    }

    public TModelArrayList(TModel item) {
        add(item);
    }

    public TModel[] toArray() {
        return (TModel[]) list.toArray(new TModel[0]);
    }
}
