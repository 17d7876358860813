package org.garnetor.transport.client;

import org.garnetor.transport.Connection;

/**
 * A connection a client opened: its output is the request, sent when it is closed; its input is
 * the response.
 */
public interface ClientConnection extends Connection {
}
