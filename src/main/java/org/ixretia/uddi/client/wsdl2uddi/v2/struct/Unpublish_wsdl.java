package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import org.ixretia.uddi.client.base.UDDIStructure;

/**
 * The unpublish_wsdl message: remove what publish_wsdl published of the WSDL.
 */
public class Unpublish_wsdl extends UDDIStructure {

    protected WsdlDetail wsdlDetail;
    protected String authInfo;

    public Unpublish_wsdl() {
    }

    public Unpublish_wsdl(WsdlDetail wsdlDetail, String authInfo) {
        this.wsdlDetail = wsdlDetail;
        this.authInfo = authInfo;
    }

    public WsdlDetail getWsdlDetail() {
        return wsdlDetail;
    }

    public void setWsdlDetail(WsdlDetail wsdlDetail) {
        this.wsdlDetail = wsdlDetail;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }
}
