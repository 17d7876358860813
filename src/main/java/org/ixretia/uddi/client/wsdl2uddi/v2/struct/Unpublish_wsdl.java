package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

/**
 * The unpublish_wsdl message: remove what publish_wsdl published of the WSDL.
 */
public class Unpublish_wsdl extends WsdlDetailRequest {

    public Unpublish_wsdl() {
    }

    public Unpublish_wsdl(WsdlDetail wsdlDetail, String authInfo) {
        super(wsdlDetail, authInfo);
    }
}
