package org.ixretia.uddi.client.v2;

import java.lang.reflect.Proxy;

import javax.xml.soap.SOAPException;

import org.ixretia.uddi.client.UDDIClientProxy;

/**
 * Client of the UDDI version 2 publish API of a registry.
 */
public class UDDIPublishStub extends UDDIClientProxy {

    public static Publish getInstance(String serviceUrl) throws SOAPException {
        return (Publish) Proxy.newProxyInstance(Publish.class.getClassLoader(), new Class[] {Publish.class},
                                              new UDDIPublishStub(serviceUrl));
    }

    public UDDIPublishStub(String serviceUrl) throws SOAPException {
        super(serviceUrl);
    }
}
