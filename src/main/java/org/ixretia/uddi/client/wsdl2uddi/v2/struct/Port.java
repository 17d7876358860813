/*
 * Pairs a WSDL port name with the UDDI version 2 bindingTemplate it is published as. Both fields
 * start null.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.v2.struct.BindingTemplate;

/**
 * A wsdl:port and the bindingTemplate it is published as.
 */
public class Port extends UDDIStructure {

    protected String name;
    /**
     * Stored by reference, so changes to the template show through the port.
     */
    protected BindingTemplate bindingTemplate;

    public Port() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BindingTemplate getBindingTemplate() {
        return bindingTemplate;
    }

    public void setBindingTemplate(BindingTemplate bindingTemplate) {
        this.bindingTemplate = bindingTemplate;
    }
}
