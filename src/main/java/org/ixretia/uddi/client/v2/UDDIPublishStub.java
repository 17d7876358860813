package org.ixretia.uddi.client.v2;

import java.lang.reflect.Proxy;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;

import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.UDDIClientProxy;
import org.ixretia.uddi.client.v1.UDDIException;

/**
 * Client of the UDDI version 2 publish API of a registry; a dispositionReport
 * fault becomes a UDDIException with its errno.
 */
public class UDDIPublishStub extends UDDIClientProxy {

    public static Publish getInstance(String serviceUrl) throws SOAPException {
        return (Publish) Proxy.newProxyInstance(Publish.class.getClassLoader(), new Class[] {Publish.class},
                                              new UDDIPublishStub(serviceUrl));
    }

    public UDDIPublishStub(String serviceUrl) throws SOAPException {
        super(serviceUrl);
    }

    protected void parseFaultBody(Tokenizer tok, SOAPElement el, SOAPFault fault) throws Exception {
        UDDIException.throwDispositionReport(el, fault);
    }
}
