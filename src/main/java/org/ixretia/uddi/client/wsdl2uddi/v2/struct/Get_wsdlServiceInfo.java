/*
 * Request for where the services of a WSDL are published, made up of the Wsdl reference and an
 * authInfo token. Constructors fill either or both fields.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import org.ixretia.uddi.client.base.UDDIStructure;

/**
 * The get_wsdlServiceInfo message: where the services of the WSDL are published.
 */
public class Get_wsdlServiceInfo extends UDDIStructure {

    protected Wsdl wsdl;
    /**
     * The one-argument constructor leaves this null.
     */
    protected String authInfo;

    public Get_wsdlServiceInfo() {
    }

    /**
     * Sets only the Wsdl and leaves authInfo null.
     */
    public Get_wsdlServiceInfo(Wsdl wsdl) {
        this.wsdl = wsdl;
    }

    public Get_wsdlServiceInfo(Wsdl wsdl, String authInfo) {
        this.wsdl = wsdl;
        this.authInfo = authInfo;
    }

    public Wsdl getWsdl() {
        return wsdl;
    }

    public void setWsdl(Wsdl wsdl) {
        this.wsdl = wsdl;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }
}
