package org.ixretia.wasp.webservice;

import java.util.Map;

import org.garnetor.security.Credentials;

/**
 * A client of a SOAP service: its URL, interface and lookup parameters, and the credentials and
 * initiating security provider its calls are made with (see WaspSecurity). Registry.lookup gives
 * the proxy that calls through it. Its context lives from call to call.
 */
public class ServiceClient implements Processing {

    private String url;

    private Class serviceInterface;

    private Map lookupParams;

    private Credentials[] credentials;

    private String initiatingProvider;

    private ServiceClientContext context = new ServiceClientContext();

    protected ServiceClient(String url, Class serviceInterface, Map lookupParams) {
        this.url = url;
        this.serviceInterface = serviceInterface;
        this.lookupParams = lookupParams;
        context.setServiceClient(this);
    }

    public static ServiceClient create(String url, Class serviceInterface, Map lookupParams) {
        return new ServiceClient(url, serviceInterface, lookupParams);
    }

    public String getServiceURL() {
        return url;
    }

    public Class getServiceInterface() {
        return serviceInterface;
    }

    public ServiceClientContext getContext() {
        return context;
    }

    public String getWSDLLocation() {
        return url + "/wsdl";
    }

    public Map getLookupParams() {
        return lookupParams;
    }

    public synchronized Credentials[] getCredentials() {
        return credentials;
    }

    public synchronized void setCredentials(Credentials[] credentials) {
        this.credentials = credentials;
    }

    public synchronized String getInitiatingProvider() {
        return initiatingProvider;
    }

    public synchronized void setInitiatingProvider(String initiatingProvider) {
        this.initiatingProvider = initiatingProvider;
    }
}
