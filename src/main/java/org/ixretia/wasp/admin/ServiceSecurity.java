/*
 * Declares the per-endpoint security settings an administrator can read and change: whether
 * authorization is required, the identity associations linking principals to the identities a
 * service runs under, the single provider the endpoint initiates with, and the providers it
 * accepts. Each operation names its endpoint by a ServiceEndpoint and may throw
 * AdminServiceException.
 */
package org.ixretia.wasp.admin;

/**
 * Security settings of service endpoints.
 */
public interface ServiceSecurity {

    public void setAuthorizationRequired(ServiceEndpoint serviceEndpoint, boolean authorizationRequired) throws AdminServiceException;

    public boolean isAuthorizationRequired(ServiceEndpoint serviceEndpoint) throws AdminServiceException;

    public IdentityAssociationImpl[] getIdentityAssociations(ServiceEndpoint serviceEndpoint) throws AdminServiceException;

    public void addIdentityAssociation(ServiceEndpoint serviceEndpoint, IdentityAssociationImpl identityAssociation) throws AdminServiceException;

    public void removeIdentityAssociation(ServiceEndpoint serviceEndpoint, IdentityAssociationImpl identityAssociation) throws AdminServiceException;

    /**
     * The initiating provider is one name per endpoint, while the accepting providers are handled
     * as an array.
     */
    public String getInitiatingSecurityProvider(ServiceEndpoint serviceEndpoint) throws AdminServiceException;

    public void setInitiatingSecurityProvider(ServiceEndpoint serviceEndpoint, String providerName) throws AdminServiceException;

    public String[] getAcceptingSecurityProviders(ServiceEndpoint serviceEndpoint) throws AdminServiceException;

    public void setAcceptingSecurityProviders(ServiceEndpoint serviceEndpoint, String[] providerNames) throws AdminServiceException;

    public void addAcceptingSecurityProvider(ServiceEndpoint serviceEndpoint, String providerName) throws AdminServiceException;

    public void addAcceptingSecurityProviders(ServiceEndpoint serviceEndpoint, String[] providerNames) throws AdminServiceException;
}
