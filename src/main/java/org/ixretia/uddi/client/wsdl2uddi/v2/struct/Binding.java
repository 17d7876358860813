package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

/**
 * A wsdl:binding and the tModel it is published as.
 */
public class Binding extends TModelElement {

    public Binding() {
    }
}
