package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

/**
 * The publish_wsdl message: publish the WSDL in the mapping's business.
 */
public class Publish_wsdl extends WsdlDetailRequest {

    public Publish_wsdl() {
    }

    public Publish_wsdl(WsdlDetail wsdlDetail, String authInfo) {
        super(wsdlDetail, authInfo);
    }
}
