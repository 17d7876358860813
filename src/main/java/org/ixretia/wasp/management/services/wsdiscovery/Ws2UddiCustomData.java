/*
 * Carries optional description texts for the four UDDI entity kinds a publishing call creates,
 * passed as the customData argument of WsDiscoveryApi.customWebService2Uddi. Every field starts
 * null, and toString prints each one, showing "null" for any left unset.
 */
package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 Custom data used for publishing Web services to UDDI.
 */
public class Ws2UddiCustomData
    implements Serializable
{

    /**
     Description of published BusinessEntity
     */
    public String businessEntityDescription = null;

    /**
     Description of published BusinessService
     */
    public String businessServiceDescription = null;

    /**
     Description of published BindingTemplate
     */
    public String bindingTemplateDescription = null;

    /**
     Description of published TModel
     */
    public String tModelDescription = null;

    /**
     * Leaves all four descriptions null, to be filled through the public fields.
     */
    public Ws2UddiCustomData() {
    }

    /**
     * Arguments are stored in entity, service, binding, tModel order, and since all four are
     * Strings, swapping two still compiles, so callers must keep this order.
     */
    public Ws2UddiCustomData(String  businessEntityDescription,
                             String  businessServiceDescription,
                             String  bindingTemplateDescription,
                             String  tModelDescription) {
        this.businessEntityDescription  = businessEntityDescription;
        this.businessServiceDescription = businessServiceDescription;
        this.bindingTemplateDescription = bindingTemplateDescription;
        this.tModelDescription          = tModelDescription;
    }

    public String toString() {
        return   "  - Ws2UddiCustomData -"
               + "\n   BE descr: " + businessEntityDescription
               + "\n   BS descr: " + businessServiceDescription
               + "\n   BT descr: " + bindingTemplateDescription
               + "\n   TM descr: " + tModelDescription
               + "\n" + "  -\n";
    }

}
