package org.ixretia.uddi.client;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;

import javax.xml.soap.Detail;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;

import org.garnetor.wasp.WaspSecurity;
import org.garnetor.xml.Tokenizer;
import org.ixretia.wasp.webservice.ServiceClient;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.garnetor.wasp.serialization.DOMTokenizer;

/**
 * The SOAP call engine of the UDDI client stubs, the invocation handler of their proxies: a
 * call of an API method sends its one argument, a UDDI structure (toXML(Document)), as the body
 * of a SOAP 1.1 request to the service URL and reads the first body element of the answer with
 * the static fromXML(Element) of the method's return type. A fault's first detail entry is
 * handed to parseFaultBody, which throws the exception it stands for.
 */
public class UDDIClientProxy implements InvocationHandler {

    protected String serviceUrl;

    protected ServiceClient serviceClient;

    private MessageFactory messageFactory;

    public UDDIClientProxy(String serviceUrl) throws SOAPException {
        this.serviceUrl = serviceUrl;
        this.messageFactory = MessageFactory.newInstance();
    }

    /**
     * Calls go to the client's URL, with its credentials.
     */
    public UDDIClientProxy(ServiceClient serviceClient) throws SOAPException {
        this(serviceClient.getServiceURL());
        this.serviceClient = serviceClient;
    }

    /**
     * Returns what the static method of the class returns, such as the local implementation of
     * an API.
     */
    public static Object getClassInstance(String className, String methodName) throws UDDIException {
        try {
            return Class.forName(className).getMethod(methodName, new Class[0]).invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getTargetException();
            throw cause instanceof UDDIException ? (UDDIException) cause
                : new UDDIException(cause instanceof Exception ? (Exception) cause : e);
        } catch (Exception e) {
            throw new UDDIException(e);
        }
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            if (method.getName().equals("equals")) return Boolean.valueOf(proxy == args[0]);
            if (method.getName().equals("hashCode")) return Integer.valueOf(System.identityHashCode(proxy));
            return getClass().getName() + "[" + serviceUrl + "]";
        }
        SOAPMessage response;
        try {
            SOAPMessage request = messageFactory.createMessage();
            MimeHeaders headers = request.getMimeHeaders();
            headers.setHeader("SOAPAction", "\"\"");
            String authorization = WaspSecurity.getAuthorization(serviceClient);
            if (authorization != null) headers.setHeader("Authorization", authorization);
            SOAPBody body = request.getSOAPBody();
            Document document = body.getOwnerDocument();
            Element data = (Element) args[0].getClass().getMethod("toXML", new Class[] {Document.class})
                .invoke(args[0], new Object[] {document});
            body.appendChild(data);
            request.saveChanges();
            SOAPConnection connection = SOAPConnectionFactory.newInstance().createConnection();
            try {
                response = connection.call(request, serviceUrl);
            } finally {
                connection.close();
            }
        } catch (SOAPException e) {
            throw new UDDIException(e);
        }
        SOAPBody body = response.getSOAPBody();
        if (body.hasFault()) {
            SOAPFault fault = body.getFault();
            Detail detail = fault.getDetail();
            if (detail != null) {
                Iterator entries = detail.getDetailEntries();
                if (entries.hasNext()) {
                    SOAPElement entry = (SOAPElement) entries.next();
                    parseFaultBody(new DOMTokenizer(entry), entry, fault);
                }
            }
            throw new UDDIException(fault.getFaultString());
        }
        if (method.getReturnType() == void.class) return null;
        for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                try {
                    return method.getReturnType().getMethod("fromXML", new Class[] {Element.class})
                        .invoke(null, new Object[] {n});
                } catch (InvocationTargetException e) {
                    throw new UDDIException(e.getTargetException() instanceof Exception
                        ? (Exception) e.getTargetException() : e);
                }
            }
        }
        throw new UDDIException("Empty response of " + method.getName());
    }

    /**
     * Throws the exception the fault detail stands for; here none is known, so the caller
     * throws a UDDIException with the fault string.
     */
    protected void parseFaultBody(Tokenizer tok, SOAPElement el, SOAPFault fault) throws Exception {
    }
}
