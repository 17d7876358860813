package org.garnetor.transport.server;

import org.garnetor.transport.Connection;

/**
 * A connection a transport received: its input is the request, its output the response.
 */
public interface ServerConnection extends Connection {

    public String getClientAddress();
}
