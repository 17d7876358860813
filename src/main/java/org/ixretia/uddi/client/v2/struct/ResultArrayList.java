/*
 * Gives typed access to the list held by UDDIList: get and toArray cast its entries to Result, and
 * the one-argument constructor starts the list with one item.
 */
package org.ixretia.uddi.client.v2.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of Result.
 */
public class ResultArrayList extends UDDIList {

    public ResultArrayList() {
    }

    public Result get(int index) {
        return (Result) list.get(index);
    }

    public ResultArrayList(Result item) {
        add(item);
    }

    public Result[] toArray() {
        return (Result[]) list.toArray(new Result[0]);
    }
}
