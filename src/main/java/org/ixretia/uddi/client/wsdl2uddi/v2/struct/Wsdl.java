/*
 * Wraps one WSDL location string, which is null after the no-argument constructor and is set by
 * the other constructor or the setter.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import org.ixretia.uddi.client.base.UDDIStructure;

/**
 * A WSDL document by its location.
 */
public class Wsdl extends UDDIStructure {

    protected String wsdlLocation;

    public Wsdl() {
    }

    public Wsdl(String wsdlLocation) {
        this.wsdlLocation = wsdlLocation;
    }

    public String getWsdlLocation() {
        return wsdlLocation;
    }

    public void setWsdlLocation(String wsdlLocation) {
        this.wsdlLocation = wsdlLocation;
    }
}
