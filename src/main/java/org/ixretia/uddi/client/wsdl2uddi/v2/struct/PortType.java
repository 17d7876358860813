package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

/**
 * A wsdl:portType and the tModel it is published as.
 */
public class PortType extends TModelElement {

    public PortType() {
    }
}
