package org.ixretia.wasp.webservice;

import java.lang.reflect.Proxy;
import java.net.MalformedURLException;

import org.garnetor.transport.URI;
import org.garnetor.transport.client.Endpoint;
import org.garnetor.wasp.Context;

import com.garnetor.transport.jms.JmsUri;
import com.ixretia.wasp.ServiceManagerImpl;
import com.ixretia.wasp.webservice.ServiceClientHandler;

/**
 * The server's registry of services: published endpoints, their listeners, and clients of
 * services by URL.
 */
public final class Registry {

    private Registry() {
    }

    private static ServiceManagerImpl getManager() {
        ServiceManagerImpl manager = (ServiceManagerImpl)
            Context.getInstance("org.ixretia.wasp.webservice.IRegistry");
        if (manager == null) {
            throw new IllegalStateException("The server is not started");
        }
        return manager;
    }

    public static void addListener(ServiceEndpointListener listener) {
        getManager().addListener(listener);
    }

    public static void removeListener(ServiceEndpointListener listener) {
        getManager().removeListener(listener);
    }

    public static ServiceEndpoint[] getServiceEndpoints() {
        return getManager().getServiceEndpoints();
    }

    /**
     * Returns the endpoint published at the path, or null.
     */
    public static ServiceEndpoint getServiceEndpoint(String path) {
        com.garnetor.wasp.server.ServiceConnector connector = getManager().getConnector(path);
        return connector == null ? null : connector.getServiceEndpoint();
    }

    /**
     * Returns a client of the SOAP service at the URL, as an implementation of the interface.
     */
    public static Object lookup(String url, Class iface) throws LookupException {
        try {
            toURI(url);
        } catch (MalformedURLException e) {
            throw new LookupException("Bad service URL " + url, e);
        }
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class[] {iface},
                                      new ServiceClientHandler(url));
    }

    /**
     * Returns the URI of a service URL: a JmsUri for a <code>jms:</code> URL, else an Endpoint.
     */
    public static URI toURI(String url) throws MalformedURLException {
        if (url != null && url.startsWith(JmsUri.JMS_SCHEMA_PREFIX + ":")) {
            JmsUri uri = new JmsUri();
            uri.setURI(url);
            return uri;
        }
        return new Endpoint(url);
    }

    /**
     * Returns a client of the service the ServiceClient names, as an implementation of its
     * interface; the calls are made with the client's credentials (WaspSecurity.setCredentials).
     */
    public static Object lookup(ServiceClient client) throws LookupException {
        try {
            toURI(client.getServiceURL());
        } catch (MalformedURLException e) {
            throw new LookupException("Bad service URL " + client.getServiceURL(), e);
        }
        Class iface = client.getServiceInterface();
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class[] {iface},
                                      new ServiceClientHandler(client));
    }
}
