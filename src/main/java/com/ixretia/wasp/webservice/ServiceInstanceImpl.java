package com.ixretia.wasp.webservice;

import org.garnetor.config.Configurable;
import org.ixretia.wasp.webservice.ServiceInstance;

/**
 * The instance of a service published from the configuration: its name, deployment context and
 * target namespace are those of its section (attributes name, context, targetNamespace); a
 * service not deployed in a package is in the context "" and the namespace of WASP 3.0 services.
 */
public class ServiceInstanceImpl extends ServiceInstance {

    public static final String DEFAULT_TARGET_NAMESPACE = "http://ixretia.com/wasp/app/3.0";

    /**
     * The identity attributes of a service section.
     */
    public interface IdentityConfig {

        public String getContext();

        public String getTargetNamespace();
    }

    public ServiceInstanceImpl(Object implementation, Configurable configurable) {
        super(implementation, configurable);
    }

    public ServiceInstanceImpl(Object implementation, String implementationName, Configurable configurable) {
        super(implementation, implementationName, configurable);
    }

    public String getName() {
        Configurable configurable = getConfigurable();
        String name = configurable == null ? null : configurable.getName();
        return name == null || name.length() == 0 ? getImplementationClassName() : name;
    }

    public String getDeploymentContext() {
        String context = identity() == null ? null : identity().getContext();
        return context == null ? "" : context;
    }

    public String getTargetNamespace() {
        String namespace = identity() == null ? null : identity().getTargetNamespace();
        return namespace == null ? DEFAULT_TARGET_NAMESPACE : namespace;
    }

    private IdentityConfig identity() {
        return getConfigurable() == null ? null : (IdentityConfig) getConfigurable().narrow(IdentityConfig.class);
    }
}
