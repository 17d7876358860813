/*
 * Supplies client-side HTTP connections only. load, start and stop do nothing; it always reports
 * itself started, keeps no handler, and names no local paths or endpoints. Each newConnection call
 * creates a fresh HttpClientConnection with the timeout current at that moment and ignores the
 * properties map.
 */
package com.garnetor.transport.http;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.garnetor.config.Configurable;
import org.garnetor.transport.Transport;
import org.garnetor.transport.TransportMethod;
import org.garnetor.transport.URI;
import org.garnetor.transport.client.ClientConnection;
import org.garnetor.transport.client.Endpoint;
import org.garnetor.transport.server.ConnectionHandler;

/**
 * The client side of HTTP and HTTPS: opens client connections with the JDK's URL connection.
 */
public class HttpClientTransport implements Transport {

    /**
     * One static set, shared by all instances and returned as it is by getMethods.
     */
    private static Set methods = new HashSet(4);

    static {
        methods.add(TransportMethod.POST);
        methods.add(TransportMethod.GET);
        methods.add(TransportMethod.PUT);
        methods.add(TransportMethod.DELETE);
    }

    /**
     * 60000 milliseconds, or 60 seconds; setTimeout affects only connections made after it.
     */
    private int timeout = 60000;

    public void load(Configurable config) {
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void start(URI url) {
    }

    public void stop() {
    }

    public boolean isStarted() {
        return true;
    }

    public ConnectionHandler setHandler(ConnectionHandler handler) {
        // No handler is kept, so null is returned as the previous one.
        return null;
    }

    public Set getMethods() {
        return methods;
    }

    public ClientConnection newConnection(URI uri, TransportMethod method, Map properties)
        throws IOException {
        return new HttpClientConnection(uri, method, timeout);
    }

    public int getType() {
        return 2;
    }

    public String getLocalPath(URI uri) {
        return null;
    }

    public Endpoint[] getAbsolutePath(String path) throws MalformedURLException {
        return new Endpoint[0];
    }
}
