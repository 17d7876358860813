package com.ixretia.wasp.admin.hotdeploy;

/**
 * The hot deployment preferences (preference "HotDeployment"): whether it is on and how often,
 * in milliseconds, the deployment directory is scanned.
 */
public interface HotDeployerConfig {

    public boolean isEnable();

    public long getScanPeriod();
}
