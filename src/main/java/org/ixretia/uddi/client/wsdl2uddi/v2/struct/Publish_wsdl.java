package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import org.ixretia.uddi.client.base.UDDIStructure;

/**
 * The publish_wsdl message: publish the WSDL in the mapping's business.
 */
public class Publish_wsdl extends UDDIStructure {

    protected WsdlDetail wsdlDetail;
    protected String authInfo;

    public Publish_wsdl() {
    }

    public Publish_wsdl(WsdlDetail wsdlDetail, String authInfo) {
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
