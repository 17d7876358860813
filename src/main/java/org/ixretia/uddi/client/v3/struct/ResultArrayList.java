/*
 * Gives typed access to Result items in the inherited list, casting on read.
 */
package org.ixretia.uddi.client.v3.struct;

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
}
