package org.ixretia.wasp.webservice;

/**
 * Told when a service endpoint is published and unpublished.
 */
public interface ServiceEndpointListener {

    public void onPublish(ServiceEndpoint serviceEndpoint) throws PublishException;

    public void onUnpublish(ServiceEndpoint serviceEndpoint) throws PublishException;
}
