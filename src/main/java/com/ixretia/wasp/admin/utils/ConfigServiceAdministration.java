/*
 * Answers the admin API's service questions from configuration data alone: both public methods
 * call sections(), which reads the configurator's top-level "service" entries afresh on each call.
 * getServiceInstances() turns each section into an instance carrying only the section's name.
 * getServiceInstancesEndpoints() takes such instances back and pairs each with every section of
 * the same name, giving one POST endpoint at that section's path.
 */
package com.ixretia.wasp.admin.utils;

import java.util.ArrayList;
import java.util.List;

import org.garnetor.config.Configurable;
import org.garnetor.config.IConfigurator;
import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.ServiceEndpoint;
import org.ixretia.wasp.admin.ServiceEndpointInfo;
import org.ixretia.wasp.admin.ServiceInstance;
import org.ixretia.wasp.admin.ServiceInstanceInfo;

/**
 * The services of a server configuration (its <code>&lt;service name path className&gt;</code>
 * sections) as the admin API describes them, without a running server: one instance per section,
 * named by the section, with one POST endpoint at the section's path.
 */
public class ConfigServiceAdministration {

    /** The transport method of the endpoints: POST. */
    private static final int POST = 2;

    /**
     * May be null; then every public method throws AdminServiceException.
     */
    private IConfigurator configurator;

    public ConfigServiceAdministration(IConfigurator configurator) {
        this.configurator = configurator;
    }

    /**
     * A service section.
     */
    public interface ServiceSection {

        /**
         * Name of the section; instances are matched to sections by it.
         */
        public String getName();

        /**
         * Path of the section, used as the endpoint's path.
         */
        public String getPath();
    }

    private ServiceSection[] sections() throws AdminServiceException {
        if (configurator == null) {
            throw new AdminServiceException("No configuration");
        }
        // Each entry is narrowed to ServiceSection so its name and path can be read through the
        // interface.
        Configurable[] entries = configurator.getTopEntries("service");
        ServiceSection[] sections = new ServiceSection[entries.length];
        for (int i = 0; i < entries.length; i++) {
            sections[i] = (ServiceSection) entries[i].narrow(ServiceSection.class);
        }
        return sections;
    }

    public ServiceInstanceInfo[] getServiceInstances() throws AdminServiceException {
        ServiceSection[] sections = sections();
        ServiceInstanceInfo[] infos = new ServiceInstanceInfo[sections.length];
        for (int i = 0; i < sections.length; i++) {
            infos[i] = new ServiceInstanceInfo();
            // Only the name is filled in; the other two arguments are null.
            infos[i].serviceInstance = new ServiceInstance(null, null, sections[i].getName());
        }
        return infos;
    }

    public ServiceEndpointInfo[] getServiceInstancesEndpoints(ServiceInstance[] serviceInstances) throws AdminServiceException {
        ServiceSection[] sections = sections();
        List infos = new ArrayList();
        for (int i = 0; i < serviceInstances.length; i++) {
            for (int j = 0; j < sections.length; j++) {
                // Sections with a null name never match; two sections with the same name give two
                // endpoints, and an instance with no matching section gives none.
                if (sections[j].getName() != null && sections[j].getName().equals(serviceInstances[i].name)) {
                    ServiceEndpointInfo info = new ServiceEndpointInfo();
                    info.serviceEndpoint = new ServiceEndpoint(sections[j].getPath(), serviceInstances[i]);
                    // Every endpoint gets the same transport method, POST (2).
                    info.serviceEndpoint.transportMethod = POST;
                    infos.add(info);
                }
            }
        }
        return (ServiceEndpointInfo[]) infos.toArray(new ServiceEndpointInfo[infos.size()]);
    }
}
