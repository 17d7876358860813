/*
 * A mutable bean that pairs a principal with the identity a service runs under, along with a
 * provider name and password. The principal is set only through its public field, while the
 * identity is reached both as a field and through getters and setters.
 */
package org.ixretia.wasp.admin;

import com.garnetor.wasp.server.config.ServiceBindingConfig;

/**
 * Associates a principal with the identity a service runs under.
 */
public class IdentityAssociationImpl implements ServiceBindingConfig.IdentityAssociation {

    public String principal;

    public String identity;

    private String providerName;

    private String password;

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    /**
     * The identity name lives in the public identity field, so the accessor pair and direct field
     * access always see the same value.
     */
    public String getIdentityName() {
        return identity;
    }

    public void setIdentityName(String identityName) {
        identity = identityName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
