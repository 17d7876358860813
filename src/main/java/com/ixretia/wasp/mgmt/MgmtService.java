package com.ixretia.wasp.mgmt;

import com.garnetor.config.xml.XMLConfigurator;
import com.garnetor.wasp.interceptor.InterceptorRepository;
import com.garnetor.wasp.server.config.ServiceBindingConfig;
import com.ixretia.wasp.webservice.ServiceInstanceImpl;

import org.garnetor.config.Configurable;
import org.garnetor.config.Configurator;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.interceptor.InterceptorChain;
import org.garnetor.wasp.interceptor.TransportInterceptor;
import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.ServiceEndpoint;
import org.ixretia.wasp.admin.ServiceInstance;
import org.ixretia.wasp.webservice.Registry;

/**
 * Base of the management services: finds the running endpoints and instances that the admin
 * API's descriptions name, their interceptors and their binding configuration.
 */
public abstract class MgmtService {

    /** The section types of an endpoint's POST and GET binding. */
    public static final String POST_BINDING = "ServiceBinding";
    public static final String GET_BINDING = "GetServiceBinding";

    /** The server's interceptor repository, the one of the running server. */
    protected InterceptorRepository interceptorRepository = new CurrentInterceptorRepository();

    /**
     * Hands on to the interceptor repository of the running server.
     */
    private static class CurrentInterceptorRepository extends InterceptorRepository {

        private InterceptorRepository current() {
            InterceptorRepository repository = (InterceptorRepository)
                Context.getInstance("com.garnetor.wasp.interceptor.InterceptorRepository");
            if (repository == null) {
                throw new IllegalStateException("The server is not started");
            }
            return repository;
        }

        public void addInterceptor(String name, TransportInterceptor interceptor) {
            current().addInterceptor(name, interceptor);
        }

        public TransportInterceptor getInterceptor(String name) {
            return current().getInterceptor(name);
        }

        public String[] getInterceptorNames() {
            return current().getInterceptorNames();
        }

        public InterceptorChain getChain(String name) {
            return current().getChain(name);
        }

        public InterceptorChain addChain(String name) {
            return current().addChain(name);
        }
    }

    /**
     * Returns the running endpoint of the path; null for no description or path.
     */
    protected org.ixretia.wasp.webservice.ServiceEndpoint getRTServiceEndpoint(ServiceEndpoint path) throws AdminServiceException {
        if (path == null || path.path == null) {
            return null;
        }
        org.ixretia.wasp.webservice.ServiceEndpoint rt = Registry.getServiceEndpoint(path.path);
        if (rt == null) {
            throw new AdminServiceException("No service endpoint " + path.path);
        }
        return rt;
    }

    /**
     * Tells whether the interceptor of the name is installed on the endpoint.
     */
    protected boolean detectInterceptor(org.ixretia.wasp.webservice.ServiceEndpoint rt, String name) {
        TransportInterceptor interceptor = interceptorRepository.getInterceptor(name);
        return interceptor != null && rt.getInterceptors().contains(interceptor);
    }

    /**
     * Returns the configuration of the endpoint's POST binding, made when it has none.
     */
    protected ServiceBindingConfig getPostServiceEndpointConfig(ServiceEndpoint path) throws AdminServiceException {
        return getServiceEndpointConfig(path, POST_BINDING, true);
    }

    /**
     * Returns the configuration of the endpoint's GET binding, made when it has none.
     */
    protected ServiceBindingConfig getGetServiceEndpointConfig(ServiceEndpoint path) throws AdminServiceException {
        return getServiceEndpointConfig(path, GET_BINDING, true);
    }

    /**
     * Returns the configuration of the endpoint's binding of the transport method (4 GET, else
     * POST); when it has none, one is made if make is set, else null is returned.
     */
    protected ServiceBindingConfig getServiceEndpointConfig(ServiceEndpoint path, boolean make) throws AdminServiceException {
        return getServiceEndpointConfig(path, path != null && path.transportMethod == 4 ? GET_BINDING : POST_BINDING, make);
    }

    /**
     * The binding sections of an endpoint are the top sections of the type named by its path,
     * the ones the runtime reads for the endpoint.
     */
    private ServiceBindingConfig getServiceEndpointConfig(ServiceEndpoint path, String type, boolean make) throws AdminServiceException {
        org.ixretia.wasp.webservice.ServiceEndpoint rt = getRTServiceEndpoint(path);
        if (rt == null) {
            return null;
        }
        Configurable section = Configurator.getConfigurable(type, rt.getPath());
        Object configurator = Context.getInstance(Configurator.CONFIGURATOR);
        if (section == null && make && configurator instanceof XMLConfigurator) {
            section = ((XMLConfigurator) configurator).addConfigurable(type, rt.getPath());
        }
        return section == null ? null : (ServiceBindingConfig) section.narrow(ServiceBindingConfig.class);
    }

    /**
     * Returns the runtime name of the service instance the description names; the description's
     * name when no published instance matches.
     */
    public String getServiceInstanceName(ServiceInstance serviceInstance) {
        ServiceInstanceImpl instance = findInstance(serviceInstance);
        return instance == null ? serviceInstance.name : instance.getName();
    }

    /**
     * Returns the published instance the description names (context, target namespace and name),
     * or null.
     */
    protected ServiceInstanceImpl findInstance(ServiceInstance serviceInstance) {
        org.ixretia.wasp.webservice.ServiceEndpoint[] endpoints = Registry.getServiceEndpoints();
        for (int i = 0; i < endpoints.length; i++) {
            ServiceInstanceImpl instance = (ServiceInstanceImpl) endpoints[i].getServiceInstance();
            if (serviceInstance != null && instance.getName().equals(serviceInstance.name)
                && instance.getDeploymentContext().equals(serviceInstance.context)
                && instance.getTargetNamespace().equals(serviceInstance.targetNamespace)) {
                return instance;
            }
        }
        return null;
    }

    /**
     * Returns the description of a published instance.
     */
    protected static ServiceInstance describe(ServiceInstanceImpl instance) {
        return new ServiceInstance(instance.getDeploymentContext(), instance.getTargetNamespace(), instance.getName());
    }
}
