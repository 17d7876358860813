/*
 * Pairs a Wsdl with its WsdlMapping. The one-argument constructor leaves the mapping null, and
 * toXML turns the pair into an XML string.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.wsdl2uddi.v2.serialization.WsdlDetailSerializer;

/**
 * A WSDL and its mapping to a UDDI registry.
 */
public class WsdlDetail extends UDDIStructure {

    protected Wsdl wsdl;
    protected WsdlMapping wsdlMapping;

    public WsdlDetail() {
    }

    public WsdlDetail(Wsdl wsdl) {
        this.wsdl = wsdl;
    }

    public WsdlDetail(Wsdl wsdl, WsdlMapping wsdlMapping) {
        this.wsdl = wsdl;
        this.wsdlMapping = wsdlMapping;
    }

    public Wsdl getWsdl() {
        return wsdl;
    }

    public void setWsdl(Wsdl wsdl) {
        this.wsdl = wsdl;
    }

    public WsdlMapping getWsdlMapping() {
        return wsdlMapping;
    }

    public void setWsdlMapping(WsdlMapping wsdlMapping) {
        this.wsdlMapping = wsdlMapping;
    }

    /**
     * Names the root element wsdlDetail in that namespace and hands this object to
     * WsdlDetailSerializer's shared instance through Helper.serialize.
     */
    public String toXML() {
        return Helper.serialize(this, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlDetail", WsdlDetailSerializer.getInstance());
    }
}
