package org.ixretia.wasp.admin;

/**
 * What a server tells of its security: the security providers its endpoints accept.
 */
public interface SecurityInfoService {

    /** The providers accepted at the endpoint's path; empty when it is not secured. */
    public String[] getAcceptingSPForEndpoint(String path);

    /** The providers accepted where an endpoint names none. */
    public String[] getDefaultAcceptingSecurityProviders();
}
