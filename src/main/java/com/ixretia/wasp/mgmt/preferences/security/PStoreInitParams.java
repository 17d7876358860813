package com.ixretia.wasp.mgmt.preferences.security;

import com.garnetor.wasp.config.SecurityModuleConfig;

/**
 * The pstore section of the security preferences.
 */
public interface PStoreInitParams {

    public SecurityModuleConfig.PStoreInitParams getPStoreInitParams();

    public void setPStoreInitParams(SecurityModuleConfig.PStoreInitParams params);
}
