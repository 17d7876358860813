package com.garnetor.wasp.server.config;

/**
 * The configuration of a published service (its <code>&lt;service&gt;</code> section) or of one
 * of its bindings (a transport method). The security of one endpoint is kept in a section
 * <code>&lt;ServiceBinding name="path"&gt;</code> (<code>GetServiceBinding</code> for GET): the
 * accepting and initiating security providers, whether authorization is required, the
 * identities the endpoint uses with each provider, and whether its SOAP encoding writes a value
 * of a subclass of the declared type as its own type (polymorphism).
 */
public interface ServiceBindingConfig {

    public WSDLConfig getWsdl();

    public void setWsdl(WSDLConfig wsdl);

    public WSDLConfig newWsdl();

    public boolean getDebug();

    public void setDebug(boolean debug);

    public String[] getAcceptingSecurityProviders();

    public void setAcceptingSecurityProviders(String[] providerNames);

    public String getInitiatingSecurityProvider();

    public void setInitiatingSecurityProvider(String providerName);

    public boolean isAuthorizationRequired();

    public void setAuthorizationRequired(boolean required);

    public boolean isPolymorphism();

    public void setPolymorphism(boolean polymorphism);

    public IdentityAssociation[] getIdentityAssociations();

    public void setIdentityAssociations(IdentityAssociation[] identityAssociations);

    public IdentityAssociation newIdentityAssociation();

    /**
     * The identity (name and password) an endpoint uses with a security provider.
     */
    public interface IdentityAssociation {

        public String getProviderName();

        public void setProviderName(String providerName);

        public String getIdentityName();

        public void setIdentityName(String identityName);

        public String getPassword();

        public void setPassword(String password);
    }
}
