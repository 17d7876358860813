/*
 * Declares getter and setter pairs for the security providers section, shaped as
 * PreferencesHelper.copyBean expects: each setX has a matching getX of the same type.
 */
package com.ixretia.wasp.mgmt.preferences.security;

import com.garnetor.wasp.config.SecurityModuleConfig;

/**
 * The security providers section of the security preferences.
 */
public interface SecurityProviders {

    public SecurityModuleConfig.SecurityProvider[] getSecurityProviders();

    public void setSecurityProviders(SecurityModuleConfig.SecurityProvider[] providers);

    /**
     * Providers are named here by text, while the full providers are SecurityModuleConfig objects.
     */
    public String getInitiatingSecurityProvider();

    public void setInitiatingSecurityProvider(String providerName);

    public String[] getAcceptingSecurityProviders();

    public void setAcceptingSecurityProviders(String[] providerNames);
}
