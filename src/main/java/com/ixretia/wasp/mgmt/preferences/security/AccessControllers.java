package com.ixretia.wasp.mgmt.preferences.security;

import com.garnetor.wasp.config.SecurityModuleConfig;

/**
 * The access controller section of the security preferences.
 */
public interface AccessControllers {

    public SecurityModuleConfig.AccessController getAccessController();

    public void setAccessController(SecurityModuleConfig.AccessController accessController);
}
