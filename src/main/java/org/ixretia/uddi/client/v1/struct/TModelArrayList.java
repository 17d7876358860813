/*
 * Holds TModel items in the inherited list and gives them back typed, either as an array or one by
 * position.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * Typed list of TModel elements.
 */
public class TModelArrayList extends UDDIList {

    public TModel[] toArray() {
        return (TModel[]) list.toArray(new TModel[0]);
    }
    public TModel get(int index) {
        return (TModel) list.get(index);
    }
}
