package org.ixretia.wasp.admin;

import org.ixretia.wasp.dd.DeploymentDescriptor;

/**
 * The deployed packages (in the Context under "org.ixretia.wasp.admin.PackageRepository").
 */
public interface PackageRepository {

    public PackageInfo[] getAllPackages() throws PackageException;

    public PackageInfo getPackage(Package pckg);

    public DeploymentDescriptor getPackageDDAsObject(Package pckg) throws PackageException;
}
