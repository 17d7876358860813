/*
 * A server transport hands each connection to the method for its HTTP request method, GET, POST,
 * PUT or DELETE; any of them may throw IOException.
 */
package org.garnetor.transport.server;

import java.io.IOException;

/**
 * Handles the connections a server transport receives.
 */
public interface ConnectionHandler {

    public void handleGet(ServerConnection connection) throws IOException;

    public void handlePost(ServerConnection connection) throws IOException;

    public void handlePut(ServerConnection connection) throws IOException;

    public void handleDelete(ServerConnection connection) throws IOException;
}
