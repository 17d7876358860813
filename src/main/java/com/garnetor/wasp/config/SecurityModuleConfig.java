package com.garnetor.wasp.config;

/**
 * The security preferences of the server (preference "SecurityPreferences", section
 * securityPreferences "main"): the security providers, the initiating and accepting ones,
 * properties, the updateable policy, the access controller and the pstore's parameters.
 */
public interface SecurityModuleConfig {

    public Property[] getProperties();

    public void setProperties(Property[] properties);

    public Property newProperty();

    public SecurityProvider[] getSecurityProviders();

    public void setSecurityProviders(SecurityProvider[] providers);

    public SecurityProvider newSecurityProvider();

    public String getInitiatingSecurityProvider();

    public void setInitiatingSecurityProvider(String providerName);

    public String[] getAcceptingSecurityProviders();

    public void setAcceptingSecurityProviders(String[] providerNames);

    public UpdateablePolicy getUpdateablePolicy();

    public void setUpdateablePolicy(UpdateablePolicy policy);

    public AccessController getAccessController();

    public void setAccessController(AccessController accessController);

    public PStoreInitParams getPStoreInitParams();

    public void setPStoreInitParams(PStoreInitParams params);

    /**
     * A security provider: its name and class.
     */
    public interface SecurityProvider {

        public String getProviderName();

        public void setProviderName(String providerName);

        public String getProviderClass();

        public void setProviderClass(String providerClass);
    }

    /**
     * A provider class with properties.
     */
    public interface PropertyProvider {

        public String getProviderClass();

        public void setProviderClass(String providerClass);

        public Property[] getProperties();

        public void setProperties(Property[] properties);

        public Property newProperty();
    }

    public interface UpdateablePolicy extends PropertyProvider {
    }

    public interface AccessController extends PropertyProvider {
    }

    /**
     * A serializer of the pstore.
     */
    public interface PropertySerializer extends PropertyProvider {

        public String getSerializerName();

        public void setSerializerName(String serializerName);
    }

    /**
     * The pstore's parameters: properties and serializers.
     */
    public interface PStoreInitParams {

        public Property[] getProperties();

        public void setProperties(Property[] properties);

        public Property newProperty();

        public PropertySerializer[] getPropertySerializers();

        public void setPropertySerializers(PropertySerializer[] serializers);

        public PropertySerializer newPropertySerializer();
    }
}
