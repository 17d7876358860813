package org.ixretia.uddi.client.v2.struct;

import org.ixretia.uddi.client.base.UDDIStructure;

/**
 * A message that needs the publisher's authentication (UDDI version 2): the version of the API
 * and the authentication.
 */
public abstract class AuthorizedRequest extends UDDIStructure {

    protected String generic;
    protected String authInfo;

    public String getGeneric() {
        return generic;
    }

    public void setGeneric(String generic) {
        this.generic = generic;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }
}
