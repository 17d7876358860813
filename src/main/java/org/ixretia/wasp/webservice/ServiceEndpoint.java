package org.ixretia.wasp.webservice;

import com.garnetor.wasp.server.config.ServiceBindingConfig;
import com.ixretia.wasp.webservice.SoapCodec;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.config.Configurator;
import org.garnetor.wasp.interceptor.InterceptorChain;

/**
 * A published service: its path on the server, its instance and its own interceptors.
 */
public class ServiceEndpoint implements Processing {

    private String path;

    private ServiceInstance serviceInstance;

    private InterceptorChain interceptors;

    public ServiceEndpoint(String path, ServiceInstance serviceInstance, InterceptorChain interceptors) {
        this.path = path;
        this.serviceInstance = serviceInstance;
        this.interceptors = interceptors;
    }

    public String getPath() {
        return path;
    }

    public ServiceInstance getServiceInstance() {
        return serviceInstance;
    }

    public InterceptorChain getInterceptors() {
        return interceptors;
    }

    private ServiceEndpointContext context;

    public synchronized ServiceEndpointContext getContext() {
        if (context == null) {
            context = new ServiceEndpointContext(this);
        }
        return context;
    }

    /**
     * Returns the absolute URL of the service on the server's HTTP transport, or null.
     */
    public String getServiceURL() {
        try {
            return org.ixretia.wasp.Wasp.getAbsolutePath("http", path);
        } catch (java.net.MalformedURLException e) {
            return null;
        }
    }

    /**
     * Returns the name of the service in its WSDL: the one its configuration's WSDL settings
     * give, else the last segment of its path in the server's namespace (as the WSDL written for
     * it names it); null for a raw service, which has no WSDL.
     */
    public QName getWSDLServiceName() {
        if (getServiceType() == 2) {
            return null;
        }
        Configurable configurable = serviceInstance.getConfigurable();
        ServiceBindingConfig config = configurable == null ? null : (ServiceBindingConfig) configurable.narrow(ServiceBindingConfig.class);
        if (config != null && config.getWsdl() != null && config.getWsdl().getService() != null) {
            return config.getWsdl().getService();
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return new QName(SoapCodec.NAMESPACE, name.length() == 0 ? "Service" : name);
    }

    /**
     * Returns the settings of the endpoint's calls: its <code>&lt;ServiceBinding&gt;</code> section
     * named by its path, or null when the configuration has none.
     */
    public ServiceBindingConfig getServiceBindingConfig() {
        Configurable section = Configurator.getConfigurable("ServiceBinding", path);
        return section == null ? null : (ServiceBindingConfig) section.narrow(ServiceBindingConfig.class);
    }

    /**
     * Returns 2 for a raw service, else 0 (a Java service).
     */
    public int getServiceType() {
        return serviceInstance.getImplementationObject() instanceof RawService ? 2 : 0;
    }
}
