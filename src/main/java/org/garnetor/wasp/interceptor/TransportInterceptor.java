package org.garnetor.wasp.interceptor;

import java.io.IOException;

import org.garnetor.config.Configurable;
import org.garnetor.transport.Connection;
import org.garnetor.wasp.WaspInternalException;

/**
 * Sees a connection before it is processed: on the server before the service, on the client
 * before the request is sent.
 */
public interface TransportInterceptor {

    public void intercept(Connection connection, InterceptorChain chain, int index)
        throws StopProcessingException, IOException;

    public void load(Configurable configurable) throws WaspInternalException;

    public void destroy();
}
