package org.ixretia.wasp.dd;

import java.util.Map;

/**
 * The deployment descriptor of a package.
 */
public interface DeploymentDescriptor {

    /**
     * Returns the service endpoints (ServiceEndpoint values).
     */
    public Map getServiceEndpoints();

    /**
     * Returns the service instances (ServiceInstance values).
     */
    public Map getServiceInstances();

    public Packager getPackager();

    public boolean isLibrary();

    public boolean isClientPackage();

    /**
     * Who made the package.
     */
    public interface Packager {

        public String getName();
    }
}
