package com.ixretia.wasp.bc;

import com.garnetor.wasp.ToolsSetup;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.NoSuchProviderException;
import java.util.Map;
import java.util.WeakHashMap;

import org.garnetor.wasp.WaspSecurity;
import org.garnetor.webservice.client.WebServiceLookupException;
import org.ixretia.wasp.webservice.LookupException;
import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceClient;

/**
 * The system services of a server, found by name from the server's URL (such as
 * http://localhost:8080/wasp): "Administration" (the management API), "PStore" (the server's
 * protected store) and "Security Info". Clients are made with the credentials of ToolsSetup.
 */
public final class SysServices {

    /** name, path, interface */
    private static final String[][] SERVICES = {
        {"Administration", "/mgmt/AdminService", "org.ixretia.wasp.mgmt.AdminService"},
        {"PStore", "/security/PStore", "org.ixretia.wasp.admin.security.PStoreService"},
        {"Security Info", "/admin/SecurityInfoService", "org.ixretia.wasp.admin.SecurityInfoService"}
    };

    /** client proxy -> ServiceClient */
    private static Map clients = new WeakHashMap();

    private SysServices() {
    }

    private static String[] service(String name) {
        for (int i = 0; i < SERVICES.length; i++) {
            if (SERVICES[i][0].equals(name)) {
                return SERVICES[i];
            }
        }
        return null;
    }

    private static String url(String serverURL, String path) {
        String base = serverURL.endsWith("/") ? serverURL.substring(0, serverURL.length() - 1) : serverURL;
        return base + path;
    }

    /**
     * Returns a client of the system service of the server.
     * @param version the version of the service's interface the caller speaks
     */
    public static Object lookup(String serverURL, String serviceName, String version) throws LookupException {
        String[] service = service(serviceName);
        if (service == null || serverURL == null) {
            throw new LookupException("No system service " + serviceName + " at " + serverURL, null);
        }
        Class iface;
        try {
            iface = Class.forName(service[2]);
        } catch (ClassNotFoundException e) {
            throw new LookupException("No system service " + serviceName, e);
        }
        ServiceClient client = ServiceClient.create(url(serverURL, service[1]), iface, null);
        WaspSecurity.setCredentials(client, ToolsSetup.getCredentials());
        Object proxy = Registry.lookup(client);
        synchronized (clients) {
            clients.put(proxy, client);
        }
        return proxy;
    }

    /**
     * The calls of a client lookup gave prove the identity with the provider.
     */
    public static void setInitiatingProvider(Object service, String provider) throws NoSuchProviderException {
        ServiceClient client;
        synchronized (clients) {
            client = (ServiceClient) clients.get(service);
        }
        if (client == null) {
            throw new IllegalArgumentException("Not a client of a system service");
        }
        WaspSecurity.setInitiatingProvider(client, provider);
    }

    /**
     * Returns the security providers the server's endpoint of the system service takes: those of
     * the server (HTTP basic authentication) if the endpoint answers.
     * @throws WebServiceLookupException if the endpoint does not answer
     */
    public static String[] getAnRequirementsForEndpoint(String serverURL, String serviceName) throws WebServiceLookupException {
        String[] service = service(serviceName);
        if (service == null || serverURL == null) {
            throw new WebServiceLookupException("No system service " + serviceName + " at " + serverURL);
        }
        String wsdl = url(serverURL, service[1]) + "/wsdl";
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(wsdl).openConnection();
            int status = conn.getResponseCode();
            conn.disconnect();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new WebServiceLookupException("HTTP " + status + " from " + wsdl);
            }
        } catch (IOException e) {
            throw new WebServiceLookupException("Cannot reach " + wsdl + ": " + e.getMessage(), e);
        }
        return new String[] {WaspSecurity.HTTP_BASIC};
    }
}
