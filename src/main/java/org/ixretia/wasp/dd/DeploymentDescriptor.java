package org.ixretia.wasp.dd;

import java.net.URL;
import java.util.Map;

/**
 * The deployment descriptor of a package (its package.xml): the package's name, namespace and
 * version and the parts it deploys. Maps are keyed by the parts' qualified names.
 */
public interface DeploymentDescriptor {

    public String getName();

    public String getTargetNamespace();

    public Version getVersion();

    public URL getLicense();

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

    public java.util.List getDependencies();

    public java.util.List getServiceClients();

    public Map getModules();

    public Map getInterceptors();

    public Map getProcessings();

    public Map getSerializations();

    public Map getFaultSerializations();

    public Map getHeaderProcessors();

    public Map getTransports();

    public Map getTypeMappings();
}
