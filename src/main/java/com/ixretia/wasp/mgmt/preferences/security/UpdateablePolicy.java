package com.ixretia.wasp.mgmt.preferences.security;

import com.garnetor.wasp.config.SecurityModuleConfig;

/**
 * The updateable policy section of the security preferences.
 */
public interface UpdateablePolicy {

    public SecurityModuleConfig.UpdateablePolicy getUpdateablePolicy();

    public void setUpdateablePolicy(SecurityModuleConfig.UpdateablePolicy policy);
}
