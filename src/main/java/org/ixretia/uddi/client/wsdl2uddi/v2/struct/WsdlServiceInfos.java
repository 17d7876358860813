/*
 * Wraps one WsdlServiceInfoArrayList in a structure of its own; the field is null until set.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import org.ixretia.uddi.client.base.UDDIStructure;

/**
 * The answer of get_wsdlServiceInfo.
 */
public class WsdlServiceInfos extends UDDIStructure {

    /**
     * Null means no list was set, which differs from a list that holds no items.
     */
    protected WsdlServiceInfoArrayList wsdlServiceInfoArrayList;

    public WsdlServiceInfos() {
    }

    public WsdlServiceInfoArrayList getWsdlServiceInfoArrayList() {
        return wsdlServiceInfoArrayList;
    }

    public void setWsdlServiceInfoArrayList(WsdlServiceInfoArrayList wsdlServiceInfoArrayList) {
        this.wsdlServiceInfoArrayList = wsdlServiceInfoArrayList;
    }
}
