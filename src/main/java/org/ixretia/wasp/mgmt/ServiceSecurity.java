package org.ixretia.wasp.mgmt;

import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.ServiceEndpoint;
import org.w3c.dom.Element;

/**
 * The management API's ServiceSecurity: the admin API's operations and the security provider
 * preferences of an endpoint.
 */
public interface ServiceSecurity extends org.ixretia.wasp.admin.ServiceSecurity {

    public Element getSecurityProviderPrefs(ServiceEndpoint serviceEndpoint, String provider) throws AdminServiceException;

    public String[] setSecurityProviderPrefs(ServiceEndpoint serviceEndpoint, String providerName, Element elem) throws AdminServiceException;

    public String getSecurityProviderPrefsIFace(String ifaceName) throws AdminServiceException;
}
