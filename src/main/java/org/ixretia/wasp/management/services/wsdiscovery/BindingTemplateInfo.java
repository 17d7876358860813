/*
 * Serializable holder pairing a binding template's uuid with its access descriptor, whose toString
 * yields two indented lines that nest under a service in BusinessServiceInfo output.
 */
package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 * Holds information about an UDDI binding template.
 */
public class BindingTemplateInfo implements Serializable {
    public String uuid;
    public String accessDescriptor;

    public BindingTemplateInfo() {}

    public BindingTemplateInfo(String uuid, String accessDescriptor) {
        this.uuid = uuid;
        this.accessDescriptor = accessDescriptor;
    }

    public String toString() {
        return "   BT: uuid  : " + uuid + "\n"
             + "       access: " + accessDescriptor + "\n";
    }
}
