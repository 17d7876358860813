package org.ixretia.wasp.webservice;

/**
 * A listener also told once an endpoint is published and all listeners have seen it.
 */
public interface IServiceEndpointListener extends ServiceEndpointListener {

    public void onPublishDone(ServiceEndpoint serviceEndpoint);
}
