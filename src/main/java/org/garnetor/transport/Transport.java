package org.garnetor.transport;

import java.net.MalformedURLException;
import java.util.Map;
import java.util.Set;

import org.garnetor.config.Configurable;
import org.garnetor.transport.client.ClientConnection;
import org.garnetor.transport.client.Endpoint;
import org.garnetor.transport.server.ConnectionHandler;

/**
 * A transport: it receives connections for the server's handler and opens client connections.
 */
public interface Transport {

    public void load(Configurable config);

    public void start(URI url) throws TransportStartException;

    public void stop();

    public boolean isStarted();

    public ConnectionHandler setHandler(ConnectionHandler handler);

    public Set getMethods();

    public ClientConnection newConnection(URI uri, TransportMethod method, Map properties) throws java.io.IOException;

    public int getType();

    /**
     * Returns the path of the URI on this server, or null when the URI is not this transport's.
     */
    public String getLocalPath(URI uri);

    public Endpoint[] getAbsolutePath(String path) throws MalformedURLException;
}
