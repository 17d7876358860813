package org.ixretia.uddi.client.v2;

import java.lang.reflect.Proxy;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;

import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.UDDIClientProxy;
import org.ixretia.uddi.client.v1.UDDIException;

/**
 * Client of the UDDI version 2 inquiry API of a registry; a dispositionReport
 * fault becomes a UDDIException with its errno.
 */
public class UDDIInquiryStub extends UDDIClientProxy {

    public static Inquire getInstance(String serviceUrl) throws SOAPException {
        return (Inquire) Proxy.newProxyInstance(Inquire.class.getClassLoader(), new Class[] {Inquire.class},
                                              new UDDIInquiryStub(serviceUrl));
    }

    public UDDIInquiryStub(String serviceUrl) throws SOAPException {
        super(serviceUrl);
    }

    protected void parseFaultBody(Tokenizer tok, SOAPElement el, SOAPFault fault) throws Exception {
        UDDIException.throwDispositionReport(el, fault);
    }
}
