package org.ixretia.wasp.webservice;

import java.io.IOException;

import org.garnetor.transport.Connection;

/**
 * A service that reads the request and writes the response itself.
 */
public interface RawService {

    public void process(Connection connection) throws IOException;
}
