/*
 * Implements the proxy side of a SOAP client. For any method not declared by Object, invoke makes
 * this handler's client context current, together with processing type 1 and a new call context,
 * and runs call. call encodes the arguments into a SOAP 1.1 request whose operation element is
 * named in the namespace read once from the WSDL. exchange runs the client handler chain, the
 * client interceptors and the HTTP POST, then the chain on the reply. result then decodes the
 * return value, or toException turns a fault into the exception the method declares. The thread's
 * previous state is restored after every call.
 */
package com.ixretia.wasp.webservice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;

import org.garnetor.transport.InputMessage;
import org.garnetor.transport.OutputMessage;
import org.garnetor.transport.TransportMethod;
import org.garnetor.transport.client.ClientConnection;
import org.garnetor.transport.client.Endpoint;
import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.interceptor.InterceptorChain;
import org.garnetor.wasp.interceptor.StopProcessingException;
import org.ixretia.wasp.handler.HandlerRepository;
import org.ixretia.wasp.policy.DefaultDomainExpression;
import org.ixretia.wasp.policy.PolicyManager;
import org.ixretia.wasp.soap.WaspMessageFactory;
import org.ixretia.wasp.webservice.CallContext;
import org.garnetor.wasp.WaspSecurity;
import org.garnetor.wasp.types.MessageAttachment;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceClient;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.garnetor.xml.schema.Member;

import com.garnetor.wasp.interceptor.InterceptorRepository;
import com.garnetor.wasp.serialization.SerializationHelper;
import com.garnetor.xml.schema.util.XMLSchemaUtil;
import com.ixretia.wasp.rpc.XMLExceptionDeserializer;
import com.ixretia.wasp.rpc.handler.HandlerChainInvoker;
import com.ixretia.wasp.rpc.handler.SOAPMessageContextFactory;

/**
 * The client side of a SOAP service: each call of the proxy is sent to the service's URL, through
 * the client interceptor chain, with the client context of this proxy as the current one.
 */
public class ServiceClientHandler implements InvocationHandler {

    /**
     * The service URL, used in the description returned for Object methods and to create a client
     * in getServiceClient.
     */
    private String url;

    /**
     * Taken from the client at construction; invoke installs it on the thread for every call.
     */
    private ServiceClientContext clientContext;

    private ServiceClient client;

    /**
     * The namespace of the service's operations, read from its WSDL on the first call
     */
    private String namespace;

    /**
     * Creates a client for the URL with no service interface and no lookup parameters.
     */
    public ServiceClientHandler(String url) {
        this(ServiceClient.create(url, null, null));
    }

    /**
     * A handler whose calls are made with the client's credentials and in its context.
     */
    public ServiceClientHandler(ServiceClient client) {
        this.url = client.getServiceURL();
        this.client = client;
        this.clientContext = client.getContext();
    }

    /**
     * The client whose settings (credentials, initiating provider) the calls are made with.
     */
    public synchronized ServiceClient getServiceClient() {
        if (client == null) {
            client = ServiceClient.create(url, null, null);
        }
        return client;
    }

    public ServiceClientContext getServiceClientContext() {
        return clientContext;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Methods declared by Object are answered without any network call: equals compares proxy
        // identity, hashCode is the identity hash, and the remaining one, toString, returns a
        // description.
        if (method.getDeclaringClass() == Object.class) {
            if (method.getName().equals("equals")) {
                return Boolean.valueOf(proxy == args[0]);
            }
            if (method.getName().equals("hashCode")) {
                return Integer.valueOf(System.identityHashCode(proxy));
            }
            return "client of " + url;
        }
        // Each setter's return value, the previous one, is kept and put back in the finally block,
        // so once the call returns the thread sees its earlier client context, type and call
        // context, even for nested calls.
        ServiceClientContext old = Current.setServiceClientContext(clientContext);
        int type = Current.setProcessingType(1);
        Map callData = new HashMap();
        callData.put("wasp.xml.protocol", "soap11");
        // The input and output policies are each evaluated from a new default domain expression.
        callData.put("policy.input", PolicyManager.getEffectivePolicy(new DefaultDomainExpression()));
        callData.put("policy.output", PolicyManager.getEffectivePolicy(new DefaultDomainExpression()));
        // The call's own entries sit over the client's context data, which backs the keys the call
        // does not set.
        CallContext oldCall = Current.setCallContext(new CallContextImpl(callData, clientContext.getContextData()));
        try {
            // A proxy passes null arguments for a method without parameters; an empty array lets
            // call loop without a null check.
            return call(method, args == null ? new Object[0] : args);
        } finally {
            Current.setServiceClientContext(old);
            Current.setProcessingType(type);
            Current.setCallContext(oldCall);
        }
    }

    private Object call(Method method, Object[] args) throws Throwable {
        MessageFactory factory = WaspMessageFactory.getInstance("soap11");
        SOAPMessage request = factory.createMessage();
        // The body holds one element named after the method, with prefix ns in the service's
        // namespace. Each argument becomes a child named arg0, arg1 and so on, in parameter order.
        SOAPElement operation = request.getSOAPBody().addBodyElement(
            request.getSOAPPart().getEnvelope().createName(method.getName(), "ns", namespace()));
        Class[] types = method.getParameterTypes();
        for (int i = 0; i < args.length; i++) {
            // Only parameters declared exactly as MessageAttachment go as SOAP attachments; all
            // others are encoded by SoapCodec against their declared type.
            if (types[i] == MessageAttachment.class) {
                SoapAttachments.write(request, operation, "arg" + i, (MessageAttachment) args[i]);
            } else {
                SoapCodec.write(operation, "arg" + i, args[i], types[i]);
            }
        }
        // saveChanges updates the MIME headers, and SoapAttachments.contentType reads the
        // multipart Content-Type from them when the request has attachments.
        request.saveChanges();
        // A void method that declares no exceptions is marked in the call context under
        // oneway.method with its name.
        if (method.getReturnType() == void.class && method.getExceptionTypes().length == 0) {
            // no answer and no fault: a one-way operation
            Current.getCallContext().getContextData().put("oneway.method", method.getName());
        }

        SOAPMessageContext context = SOAPMessageContextFactory.newInstance();
        context.setMessage(request);
        // Start 0 runs the whole client output chain.
        context = exchange(client, context, 0);
        // A missing message (a 202 reply, or a handler that took the request without answering)
        // makes the proxy call return null.
        if (context.getMessage() == null) {
            return null;
        }
        return result(method, context.getMessage(), args);
    }

    /**
     * The namespace the service's WSDL declares, read once; the default one where the URL's
     * transport serves no WSDL (only HTTP does) or none can be read.
     */
    private synchronized String namespace() {
        // The default is stored before any fetch, so a failed fetch leaves the default in place
        // and the WSDL is not requested again. The method is synchronized, so concurrent first
        // calls fetch it once.
        if (namespace == null) {
            namespace = SoapCodec.NAMESPACE;
            String location = client.getWSDLLocation();
            // Only HTTP and HTTPS locations are fetched; any other scheme keeps the default
            // namespace.
            if (location.startsWith("http:") || location.startsWith("https:")) {
                try {
                    ClientConnection connection = Endpoint.newConnection(Registry.toURI(location), TransportMethod.GET, null);
                    // The WSDL request carries the same Authorization header as the calls, so a
                    // protected WSDL can still be read.
                    String authorization = WaspSecurity.getAuthorization(client);
                    if (authorization != null) {
                        connection.getOutputMessage().setStringHeader("Authorization", authorization);
                    }
                    InputMessage in = connection.getInputMessage();
                    try {
                        // Any status other than 200 keeps the default; the stream is closed in
                        // every case.
                        if (in.getStatusCode() == 200) {
                            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                            factory.setNamespaceAware(true);
                            String declared = factory.newDocumentBuilder().parse((InputStream) in)
                                .getDocumentElement().getAttribute("targetNamespace");
                            // A WSDL root without a targetNamespace keeps the default.
                            if (declared.length() > 0) {
                                namespace = declared;
                            }
                        }
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    // no WSDL: the default namespace
                }
            }
        }
        return namespace;
    }

    /**
     * Sends the request of the context through the client handler chain (from the handler at
     * start on), the client interceptors and the transport, then runs the chain on the response;
     * returns the context with the response, or with no message when none came. A handler may
     * take the request: its message, if any, is then the response.
     */
    public static SOAPMessageContext exchange(ServiceClient client, SOAPMessageContext context, int start)
        throws Throwable {
        HandlerChainInvoker invoker = HandlerChainInvoker.getClientChainInvoker();
        HandlerChainInvoker.State state = invoker.processOutput(context, HandlerRepository.CLIENT_CHAIN, start, -1);
        if (state.statusCode == HandlerChainInvoker.State.STATUS_FAULT) {
            throw state.thrownException;
        }
        if (state.statusCode == HandlerChainInvoker.State.STATUS_STOP) {
            return context;
        }
        SOAPMessage request = context.getMessage();
        String url = client.getServiceURL();

        // Every exchange opens its own POST connection to the client's current service URL.
        ClientConnection connection = Endpoint.newConnection(Registry.toURI(url), TransportMethod.POST, null);
        OutputMessage out = connection.getOutputMessage();
        out.setContentType(SoapAttachments.contentType(request));
        // SOAPAction is always sent as an empty quoted string.
        out.setStringHeader("SOAPAction", "\"\"");
        String authorization = WaspSecurity.getAuthorization(client);
        if (authorization != null) {
            out.setStringHeader("Authorization", authorization);
        }
        // The interceptor repository is looked up in the Context each time; when none is
        // registered, the request goes out without client interceptors.
        InterceptorRepository repository = (InterceptorRepository)
            Context.getInstance("com.garnetor.wasp.interceptor.InterceptorRepository");
        if (repository != null) {
            InterceptorChain chain = repository.getChain(InterceptorRepository.CLIENT_CHAIN);
            try {
                // Interceptors see the connection before the body is written, so they can still
                // change headers. A StopProcessingException is rethrown unchecked, and the request
                // is then not sent.
                chain.intercept(connection);
            } catch (StopProcessingException e) {
                throw new RuntimeWrappedException(e);
            }
        }
        // The output message is fetched again after interception, so the body goes to whatever
        // output message the connection holds at this point.
        out = connection.getOutputMessage();
        request.writeTo((OutputStream) out);
        out.close();

        InputMessage in = connection.getInputMessage();
        int status = in.getStatusCode();
        // A 202 Accepted reply carries no body: the stream is closed and the context is returned
        // with no message.
        if (status == 202) {
            // accepted one-way: no answer comes
            in.close();
            context.setMessage(null);
            return context;
        }
        String contentType = in.getContentType();
        // A reply whose content type lacks "xml" is not parsed; for example, an HTTP 500 with
        // text/html becomes the IOException "HTTP 500 from" followed by the URL.
        if (contentType == null || contentType.indexOf("xml") < 0) {
            in.close();
            throw new IOException("HTTP " + status + " from " + url);
        }
        MimeHeaders headers = new MimeHeaders();
        headers.addHeader("Content-Type", contentType);
        // The message factory is chosen by content type, so a multipart reply is read with its
        // attachments.
        SOAPMessage response = WaspMessageFactory.forContentType(contentType).createMessage(headers, (InputStream) in);
        // Reading the body and counting the attachments forces both to be parsed before in.close()
        // ends the stream.
        response.getSOAPBody();
        response.countAttachments(); // reads the attachments before the stream is closed
        in.close();
        context.setMessage(response);
        // The property is set only when the reply's header holds at least one element.
        if (response.getSOAPHeader() != null && response.getSOAPHeader().examineAllHeaderElements().hasNext()) {
            context.setProperty("MessageSourceImpl.headerPresent", Boolean.TRUE);
        }
        // A fault reply runs the chain's fault handlers, any other reply its input handlers. Only
        // an exception thrown by a handler ends the exchange here; a fault body is left for result
        // to convert.
        if (response.getSOAPBody().hasFault()) {
            state = invoker.processFault(context, HandlerRepository.CLIENT_CHAIN);
        } else {
            state = invoker.processInput(context, HandlerRepository.CLIENT_CHAIN);
        }
        if (state.statusCode == HandlerChainInvoker.State.STATUS_FAULT) {
            throw state.thrownException;
        }
        return context;
    }

    /**
     * Returns the value of a response, or throws the exception of its fault.
     */
    private static Object result(Method method, SOAPMessage response, Object[] args) throws Throwable {
        SOAPBody body = response.getSOAPBody();
        if (body.hasFault()) {
            throw toException(method, body.getFault());
        }
        // The first body child is the response wrapper. Attachments the service set come back as
        // its arg elements and are copied into the caller's MessageAttachment arguments, even for
        // void methods.
        List results = SoapCodec.childElements(body);
        if (!results.isEmpty()) {
            SoapAttachments.readOut(response, (Node) results.get(0), args);
        }
        if (method.getReturnType() == void.class || results.isEmpty()) {
            return null;
        }
        // The return value is the wrapper's first child element, decoded to the method's return
        // type; an empty wrapper gives null.
        List values = SoapCodec.childElements((Node) results.get(0));
        if (values.isEmpty()) {
            return null;
        }
        return SoapCodec.read((Element) values.get(0), method.getReturnType());
    }

    /**
     * Reads the exception from the fault string, as the member of the fault (a string) that the
     * exception's constructor takes.
     */
    private static Throwable readException(SOAPFault fault, Class type) throws Exception {
        // SOAP 1.1 faults hold a faultstring and SOAP 1.2 faults a Text element; the first match
        // in any namespace is read.
        NodeList strings = fault.getElementsByTagNameNS("*", "faultstring");
        if (strings.getLength() == 0) {
            strings = fault.getElementsByTagNameNS("*", "Text");
        }
        Element string = (Element) strings.item(0);
        // The element is described as an xsd:string member named after itself, so the exception
        // deserializer builds the exception from that string.
        Member member = new Member(new QName(string.getNamespaceURI() == null ? "" : string.getNamespaceURI(),
                                             string.getLocalName()),
                                   XMLSchemaUtil.getSchemaType(null, new QName(XMLSchemaUtil.XSD, "string")));
        return (Throwable) SerializationHelper.read(string, member, type, new XMLExceptionDeserializer());
    }

    /**
     * Makes the exception of a fault: the declared exception (or subclass of one) the detail names, with the fault
     * string as its message, or else an unchecked exception.
     */
    private static Throwable toException(Method method, SOAPFault fault) {
        String message = fault.getFaultString();
        if (fault.getDetail() != null) {
            // The detail's trimmed text is taken as the exception's class name.
            String name = fault.getDetail().getTextContent().trim();
            Class[] declared = method.getExceptionTypes();
            Class named = null;
            try {
                // The class is loaded without initialization through the service interface's class
                // loader; an unknown name leaves named null.
                named = Class.forName(name, false, method.getDeclaringClass().getClassLoader());
            } catch (ClassNotFoundException e) {
            }
            for (int i = 0; i < declared.length; i++) {
                // A declared type matches when it has the detail's name or is a superclass of the
                // named class, and the named class is built whenever it loaded. For example,
                // detail x.NotFound extending the declared x.AppException builds a NotFound.
                if (declared[i].getName().equals(name) || named != null && declared[i].isAssignableFrom(named)) {
                    Class type = named != null ? named : declared[i];
                    try {
                        return readException(fault, type);
                    } catch (Exception e) {
                        // When reading the exception fails, the search stops and the fault falls
                        // through to the unchecked exception.
                        break;
                    }
                }
            }
        }
        // Without a detail, without a matching declared type, or after a failed read, the caller
        // gets a RuntimeWrappedException carrying the fault string.
        return new RuntimeWrappedException(message);
    }
}
