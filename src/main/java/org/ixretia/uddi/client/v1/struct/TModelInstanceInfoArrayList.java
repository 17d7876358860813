/*
 * Holds TModelInstanceInfo items in the inherited list and returns them as a typed array.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * Typed list of TModelInstanceInfo elements.
 */
public class TModelInstanceInfoArrayList extends UDDIList {

    public TModelInstanceInfo[] toArray() {
        return (TModelInstanceInfo[]) list.toArray(new TModelInstanceInfo[0]);
    }
}
