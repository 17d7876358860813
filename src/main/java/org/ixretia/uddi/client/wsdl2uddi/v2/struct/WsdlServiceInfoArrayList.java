/*
 * Gives UDDIList a WsdlServiceInfo-typed face; get and toArray cast each stored element.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of WsdlServiceInfo.
 */
public class WsdlServiceInfoArrayList extends UDDIList {

    public WsdlServiceInfoArrayList() {
    }

    public WsdlServiceInfo get(int index) {
        return (WsdlServiceInfo) list.get(index);
    }

    /**
     * Starts the list with the one item through the inherited add.
     */
    public WsdlServiceInfoArrayList(WsdlServiceInfo item) {
        add(item);
    }

    public WsdlServiceInfo[] toArray() {
        return (WsdlServiceInfo[]) list.toArray(new WsdlServiceInfo[0]);
    }
}
