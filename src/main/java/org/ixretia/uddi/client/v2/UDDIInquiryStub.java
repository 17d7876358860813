package org.ixretia.uddi.client.v2;

import java.lang.reflect.Proxy;

import javax.xml.soap.SOAPException;

import org.ixretia.uddi.client.UDDIClientProxy;

/**
 * Client of the UDDI version 2 inquiry API of a registry.
 */
public class UDDIInquiryStub extends UDDIClientProxy {

    public static Inquire getInstance(String serviceUrl) throws SOAPException {
        return (Inquire) Proxy.newProxyInstance(Inquire.class.getClassLoader(), new Class[] {Inquire.class},
                                              new UDDIInquiryStub(serviceUrl));
    }

    public UDDIInquiryStub(String serviceUrl) throws SOAPException {
        super(serviceUrl);
    }
}
