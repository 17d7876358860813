package org.ixretia.wasp.dd;

import java.net.URL;

import javax.xml.namespace.QName;

/**
 * A client of a service that the package calls.
 */
public interface ServiceClient {

    public URL getServiceURI();

    public QName getServicePortType();

    public String getAsyncTransport();

    public Long getAsyncTimeout();

    public Documentation getDocumentation();

    public Processing getProcessing();
}
