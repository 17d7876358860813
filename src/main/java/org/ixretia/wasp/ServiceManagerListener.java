package org.ixretia.wasp;

import javax.wsdl.Definition;

import org.ixretia.wasp.webservice.PublishException;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

import com.garnetor.wasp.server.config.ServiceBindingConfig;

/**
 * Told by the service manager when a service is published: it may give the implementation of a
 * service named by something other than a class, and the WSDL of a service.
 */
public interface ServiceManagerListener {

    /**
     * Returns the implementation of the service whose configuration names it, or null when the
     * name is not this listener's.
     */
    public Object onObtainImplamentation(String name, ClassLoader contextClassLoader)
        throws InstantiationException, IllegalAccessException, ClassNotFoundException;

    /**
     * Sets the WSDL of the event's service when this listener makes it.
     */
    public void onGenerateWSDL(WSDLGenerationEvent event) throws PublishException;

    /**
     * A WSDL is wanted for a published service; the first listener that makes one sets it.
     */
    public static class WSDLGenerationEvent {

        private ServiceEndpointContext serviceEndpointContext;

        private ServiceBindingConfig serviceBindingConfig;

        private String instanceName;

        private Definition wsdl;

        public WSDLGenerationEvent(ServiceEndpointContext serviceEndpointContext,
                                   ServiceBindingConfig serviceBindingConfig, String instanceName) {
            this.serviceEndpointContext = serviceEndpointContext;
            this.serviceBindingConfig = serviceBindingConfig;
            this.instanceName = instanceName;
        }

        public ServiceEndpointContext getServiceEndpointContext() {
            return serviceEndpointContext;
        }

        public ServiceBindingConfig getServiceBindingConfig() {
            return serviceBindingConfig;
        }

        /**
         * Returns the name the configuration gives the service's implementation.
         */
        public String getInstanceName() {
            return instanceName;
        }

        public Definition getWSDL() {
            return wsdl;
        }

        public void setWSDL(Definition wsdl) {
            this.wsdl = wsdl;
        }
    }
}
