package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import org.ixretia.uddi.client.base.UDDIStructure;

/**
 * A message on a WSDL in the mapping's business: the WSDL's detail and the publisher's
 * authentication.
 */
public abstract class WsdlDetailRequest extends UDDIStructure {

    protected WsdlDetail wsdlDetail;
    protected String authInfo;

    protected WsdlDetailRequest() {
    }

    protected WsdlDetailRequest(WsdlDetail wsdlDetail, String authInfo) {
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
