package org.ixretia.wasp.webservice;

/**
 * A client of a service: its context lives from call to call.
 */
public interface ServiceClient extends Processing {

    public ServiceClientContext getContext();

    public String getWSDLLocation();
}
