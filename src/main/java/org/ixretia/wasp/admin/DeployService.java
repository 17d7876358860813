package org.ixretia.wasp.admin;

/**
 * The deployment service of the server: its contexts and the packages deployed in them.
 */
public interface DeployService {

    public String getSystemContext();

    public String[] getContexts();

    public PackageInfo[] getAllPackages();
}
