package org.garnetor.transport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.garnetor.transport.server.ConnectionHandler;

import com.garnetor.transport.http.HttpClientTransport;

/**
 * The transports of the server, by name and scheme. A transport added here gets the server's
 * connection handler.
 */
public class TransportRepository {

    private ConnectionHandler handler;

    private Map transports = new HashMap();

    private Map schemes = new HashMap();

    private Map clientTransports = new HashMap();

    public TransportRepository(ConnectionHandler handler) {
        this.handler = handler;
    }

    public synchronized void addTransport(String name, String scheme, Transport transport) {
        transport.setHandler(handler);
        transports.put(name, transport);
        schemes.put(name, scheme);
    }

    public synchronized Transport getTransport(String name) {
        return (Transport) transports.get(name);
    }

    /**
     * Names the transport that opens client connections for the scheme.
     */
    public synchronized void addClientTransport(String scheme, Transport transport) {
        clientTransports.put(scheme, transport);
    }

    /**
     * Adds the client transports of HTTP and HTTPS, with their defaults.
     */
    public void addDefaultClientTransports() {
        addClientTransport("http", new HttpClientTransport());
        addClientTransport("https", new HttpClientTransport());
    }

    public synchronized Transport getClientTransport(String scheme) {
        return (Transport) clientTransports.get(scheme);
    }

    /**
     * Returns the transports that serve the scheme.
     */
    public synchronized Transport[] getTransports(String scheme) {
        List list = new ArrayList();
        Iterator it = transports.keySet().iterator();
        while (it.hasNext()) {
            String name = (String) it.next();
            if (scheme == null || scheme.equals(schemes.get(name))) {
                list.add(transports.get(name));
            }
        }
        return (Transport[]) list.toArray(new Transport[list.size()]);
    }

    /**
     * Returns the path of the URI on this server, or null when no transport serves it.
     */
    public String getLocalPath(URI uri) {
        Transport[] all = getTransports(null);
        for (int i = 0; i < all.length; i++) {
            String path = all[i].getLocalPath(uri);
            if (path != null) {
                return path;
            }
        }
        return null;
    }

    public synchronized void stopAll() {
        Iterator it = transports.values().iterator();
        while (it.hasNext()) {
            ((Transport) it.next()).stop();
        }
        it = clientTransports.values().iterator();
        while (it.hasNext()) {
            ((Transport) it.next()).stop();
        }
    }
}
