/*
 * Receives every GET, POST, PUT and DELETE the transports pass in and routes it through handle:
 * the connection's path is matched to the longest published path, the server's interceptor chain
 * and then the endpoint's own chain run, and the connection goes to a raw service, an error
 * status, the WSDL writer or a SOAP call. A SOAP call goes from call, which builds the message and
 * the call context, to dispatch, which runs the server handler chains around invoke, which runs
 * the header processors around the reflective call of the operation. The connectors, both listener
 * lists and the header processors are shared state guarded by this object's monitor; each is
 * copied to an array under the lock and the copies are used outside it. Every thread-bound value
 * set on Current is put back to its previous value in a finally block.
 */
package com.ixretia.wasp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.factory.WSDLFactory;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;

import org.garnetor.config.Configurable;
import org.garnetor.transport.Connection;
import org.garnetor.transport.InputMessage;
import org.garnetor.transport.OutputMessage;
import org.garnetor.transport.TransportMethod;
import org.garnetor.transport.URI;
import org.garnetor.transport.server.ConnectionHandler;
import org.garnetor.transport.server.ServerConnection;
import org.garnetor.wasp.WaspSecurity;
import org.garnetor.wasp.interceptor.StopProcessingException;
import org.garnetor.wasp.types.MessageAttachment;
import org.garnetor.webservice.server.Initializable;
import org.garnetor.webservice.server.WebServiceContext;
import org.garnetor.xmlrpc.Message;
import org.garnetor.xmlrpc.header.HeaderProcessingException;
import org.garnetor.xmlrpc.header.HeaderProcessor;
import org.ixretia.wasp.ServiceManagerListener;
import org.ixretia.wasp.handler.HandlerRepository;
import org.ixretia.wasp.policy.DefaultDomainExpression;
import org.ixretia.wasp.policy.PolicyManager;
import org.ixretia.wasp.soap.WaspMessageFactory;
import org.ixretia.wasp.soap.WaspSOAPMessage;
import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.IServiceEndpointListener;
import org.ixretia.wasp.webservice.PublishException;
import org.ixretia.wasp.webservice.RawService;
import org.ixretia.wasp.webservice.ServiceEndpoint;
import org.ixretia.wasp.webservice.ServiceEndpointContext;
import org.ixretia.wasp.webservice.ServiceEndpointListener;
import org.ixretia.wasp.webservice.ServiceInstance;
import org.ixretia.wasp.webservice.ServiceInstanceContext;
import org.ixretia.wasp.webservice.IPersistentConfiguration;
import org.ixretia.wasp.webservice.IRegistry;
import org.ixretia.wasp.webservice.ServiceClient;
import org.w3c.dom.Element;

import com.garnetor.debug.Category;
import com.garnetor.wasp.Constants;
import com.garnetor.wasp.interceptor.InterceptorRepository;
import com.garnetor.wasp.server.DisabledServiceException;
import com.garnetor.wasp.server.ServiceConnector;
import com.garnetor.wasp.server.config.ServiceBindingConfig;
import com.ixretia.wasp.rpc.handler.HandlerChainInvoker;
import com.ixretia.wasp.rpc.handler.SOAPMessageContextFactory;
import com.ixretia.wasp.webservice.CallContextImpl;
import com.ixretia.wasp.webservice.ServiceEndpointImpl;
import com.ixretia.wasp.webservice.InterceptorsImpl;
import com.ixretia.wasp.webservice.RegistryImpl;
import com.ixretia.wasp.webservice.ServiceClientHandler;
import com.ixretia.wasp.webservice.ServiceInstanceImpl;
import com.ixretia.wasp.webservice.SoapAttachments;
import com.ixretia.wasp.webservice.SoapCodec;

/**
 * The server's registry of published services and the handler of every connection the
 * transports receive: it runs the interceptor chains and hands the connection to its service, a
 * raw service or a SOAP service (POST: a call; GET <code>&lt;path&gt;</code> or
 * <code>&lt;path&gt;/wsdl</code>: its WSDL).
 */
public class ServiceManagerImpl extends RegistryImpl implements ConnectionHandler, IRegistry, IPersistentConfiguration {

    /**
     * Logs each publish, each WSDL sent and each failed WSDL, SOAP call or header check.
     */
    private static Category log = Category.getCategory("com.ixretia.wasp.ServiceManagerImpl");

    /**
     * A GET of the service path with this appended is answered with the same WSDL as a GET of the
     * service path itself.
     */
    private static final String WSDL_SUFFIX = "/wsdl";

    /**
     * The key of the call's Authorization header in the call context.
     */
    private static final String AUTHORIZATION = "transport.authorization";

    /**
     * Used both as the suffix looked for on a SOAP service's path and as the exact path at which
     * the debug service has to be published for that suffix to be honoured.
     */
    private static final String DEBUG_SUFFIX = "/debug";

    /**
     * Published path to its ServiceConnector; every read and write happens inside a synchronized
     * method or block of this object.
     */
    private Map connectors = new HashMap();

    /**
     * The ServiceEndpointListeners told of each publish and unpublish; a listener added twice is
     * told twice.
     */
    private List listeners = new ArrayList();

    /**
     * Listeners asked for implementations by name and for the WSDL of an endpoint, in the order
     * they were added.
     */
    private List serviceManagerListeners = new ArrayList();

    /**
     * Run in the order added, on the request and then on the response of each SOAP call.
     */
    private List headerProcessors = new ArrayList();

    /**
     * Supplies the server-wide interceptor chain run on every connection and the repository each
     * endpoint's own interceptors are built on.
     */
    private InterceptorRepository interceptorRepository;

    public ServiceManagerImpl(InterceptorRepository interceptorRepository) {
        this.interceptorRepository = interceptorRepository;
    }

    /**
     * Exact lookup only: "/a/b" is not found here when only "/a" is published; findConnector does
     * the folder matching.
     */
    public synchronized ServiceConnector getConnector(String path) {
        return (ServiceConnector) connectors.get(path);
    }

    public synchronized void addListener(ServiceEndpointListener listener) {
        listeners.add(listener);
    }

    /**
     * List.remove drops only the first occurrence, so a listener added twice stays registered
     * once.
     */
    public synchronized void removeListener(ServiceEndpointListener listener) {
        listeners.remove(listener);
    }

    public synchronized void addServiceManagerListener(ServiceManagerListener listener) {
        serviceManagerListeners.add(listener);
    }

    public synchronized void removeServiceManagerListener(ServiceManagerListener listener) {
        serviceManagerListeners.remove(listener);
    }

    /**
     * A copy taken under the lock, so listeners run without this monitor held and a listener that
     * adds or removes listeners does not disturb the loop over them.
     */
    private synchronized ServiceManagerListener[] serviceManagerListeners() {
        return (ServiceManagerListener[]) serviceManagerListeners.toArray(
            new ServiceManagerListener[serviceManagerListeners.size()]);
    }

    /**
     * Adds a processor of the headers of every SOAP call: its input side runs before the call,
     * its output side on the response.
     */
    public synchronized void addHeaderProcessor(HeaderProcessor processor) {
        headerProcessors.add(processor);
    }

    /**
     * Returns the implementation a listener gives for the configured name (e.g. "jndi:ejb/Foo"),
     * or null when none takes the name.
     */
    public Object obtainImplementation(String name, ClassLoader loader)
        throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // The first listener in registration order that returns something wins; the later ones are
        // not asked.
        ServiceManagerListener[] all = serviceManagerListeners();
        for (int i = 0; i < all.length; i++) {
            Object implementation = all[i].onObtainImplamentation(name, loader);
            if (implementation != null) {
                return implementation;
            }
        }
        // Reached when no listener is registered or every one returned null.
        return null;
    }

    public synchronized ServiceEndpoint[] getServiceEndpoints() {
        // The array is sized from the map under the same lock that holds during iteration, so the
        // size and the number of values agree; the order is the map's, not the order of
        // publishing.
        ServiceEndpoint[] endpoints = new ServiceEndpoint[connectors.size()];
        Iterator it = connectors.values().iterator();
        for (int i = 0; i < endpoints.length; i++) {
            endpoints[i] = ((ServiceConnector) it.next()).getServiceEndpoint();
        }
        return endpoints;
    }

    /**
     * Publishes the implementation at the path; the listeners are told.
     */
    public ServiceEndpoint publish(String path, Object implementation, Configurable configurable,
                                   String rootPath) throws PublishException {
        // No implementation name is given, so the instance is created with null for it.
        return publish(path, implementation, null, configurable, rootPath);
    }

    /**
     * Publishes the implementation the configuration names implementationName.
     */
    public ServiceEndpoint publish(String path, Object implementation, String implementationName,
                                   Configurable configurable, String rootPath) throws PublishException {
        // The instance and endpoint are built before the lock is taken; if the path turns out to
        // be taken they are simply dropped.
        ServiceInstanceImpl instance = new ServiceInstanceImpl(implementation, implementationName, configurable);
        instance.setRootPath(rootPath);
        ServiceEndpoint endpoint = new ServiceEndpointImpl(path, instance, new InterceptorsImpl(interceptorRepository, path), 0);
        ServiceEndpointListener[] all;
        synchronized (this) {
            // A second publish at a path already in use fails before anything is stored or any
            // listener is told.
            if (connectors.containsKey(path)) {
                throw new PublishException("A service is published at " + path + " already");
            }
            // From this put on, findConnector can hand the endpoint to a connection, even while
            // the init calls below are still running.
            connectors.put(path, new ServiceConnector(endpoint, rootPath));
            all = (ServiceEndpointListener[]) listeners.toArray(new ServiceEndpointListener[listeners.size()]);
        }
        // An implementation may implement both Initializable interfaces; it then gets both init
        // calls, this one first.
        if (implementation instanceof Initializable) {
            ((Initializable) implementation).init(new WebServiceContext(configurable));
        }
        if (implementation instanceof org.ixretia.wasp.webservice.Initializable) {
            ((org.ixretia.wasp.webservice.Initializable) implementation).init(instance);
        }
        // Every listener gets onPublish before any gets onPublishDone, so a listener reacting to
        // onPublishDone sees all onPublish calls finished.
        for (int i = 0; i < all.length; i++) {
            all[i].onPublish(endpoint);
        }
        for (int i = 0; i < all.length; i++) {
            if (all[i] instanceof IServiceEndpointListener) {
                ((IServiceEndpointListener) all[i]).onPublishDone(endpoint);
            }
        }
        // Logged only after init and all listener calls returned without throwing.
        log.info("Published " + endpoint.getServiceInstance().getImplementationClassName() + " at " + path);
        return endpoint;
    }

    /**
     * Unpublishing a path with nothing published does nothing and raises nothing.
     */
    public void unpublish(String path) throws PublishException {
        ServiceConnector connector;
        ServiceEndpointListener[] all;
        synchronized (this) {
            // The connector leaves the map before any listener is told, so no new connection is
            // routed to it during the calls below.
            connector = (ServiceConnector) connectors.remove(path);
            all = (ServiceEndpointListener[]) listeners.toArray(new ServiceEndpointListener[listeners.size()]);
        }
        if (connector != null) {
            // Listeners are told before destroy runs, so they still see a live implementation.
            for (int i = 0; i < all.length; i++) {
                all[i].onUnpublish(connector.getServiceEndpoint());
            }
            Object implementation = connector.getServiceEndpoint().getServiceInstance().getImplementationObject();
            if (implementation instanceof Initializable) {
                ((Initializable) implementation).destroy();
            }
            if (implementation instanceof org.ixretia.wasp.webservice.Initializable) {
                ((org.ixretia.wasp.webservice.Initializable) implementation).destroy();
            }
        }
    }

    /**
     * Returns the instance of the service published under the name (its section's name).
     */
    public ServiceInstanceImpl getServiceInstanceObject(String serviceName)
        throws ClassNotFoundException, DisabledServiceException {
        // Works on a snapshot of the endpoints and returns the first whose instance name matches;
        // the cast holds because publish creates a ServiceInstanceImpl for every endpoint.
        ServiceEndpoint[] endpoints = getServiceEndpoints();
        for (int i = 0; i < endpoints.length; i++) {
            ServiceInstanceImpl instance = (ServiceInstanceImpl) endpoints[i].getServiceInstance();
            if (instance.getName().equals(serviceName)) {
                // Only the disabled state raises here; an offline instance is still returned.
                if (instance.getState() == ServiceInstance.STATE_DISABLED) {
                    throw new DisabledServiceException("Service " + serviceName + " is disabled");
                }
                return instance;
            }
        }
        // A name no published service carries is reported as a missing class.
        throw new ClassNotFoundException("No service " + serviceName);
    }

    /**
     * Finds the service of the path: the longest published path that is the path or a folder of
     * it.
     */
    public synchronized ServiceConnector findConnector(String path) {
        // Cuts the last segment off until a published path matches, e.g. "/a/b/c" tries "/a/b/c",
        // "/a/b", then "/a", and stops once the candidate is empty; "/ab" never matches "/a" since
        // cuts happen only at slashes.
        String candidate = path;
        while (candidate.length() > 0) {
            ServiceConnector connector = (ServiceConnector) connectors.get(candidate);
            if (connector != null) {
                return connector;
            }
            int slash = candidate.lastIndexOf('/');
            // A path without any slash is tried once, as it is, and then gives up.
            if (slash < 0) {
                break;
            }
            candidate = candidate.substring(0, slash);
        }
        return null;
    }

    /**
     * All four transport methods share handle, which tells them apart by the connection's method.
     */
    public void handleGet(ServerConnection connection) throws IOException {
        handle(connection);
    }

    public void handlePost(ServerConnection connection) throws IOException {
        handle(connection);
    }

    public void handlePut(ServerConnection connection) throws IOException {
        handle(connection);
    }

    public void handleDelete(ServerConnection connection) throws IOException {
        handle(connection);
    }

    private void handle(Connection connection) throws IOException {
        String path = connection.getURI().getPath();
        // The debug swap below needs this match: for "/svc/debug" with nothing published there,
        // the match is "/svc", whose path plus the suffix equals the request path.
        ServiceConnector connector = findConnector(path);
        // GET <path>/debug of a SOAP service is answered by the debug service published at /debug.
        if (connector != null && connection.getMethod() == TransportMethod.GET
            && path.equals(connector.getServiceEndpoint().getPath() + DEBUG_SUFFIX)
            && !(connector.getService().getImplementationObject() instanceof RawService)
            && getConnector(DEBUG_SUFFIX) != null) {
            // A raw service keeps its own "/debug" subpath; only SOAP services hand it to the
            // debug service.
            connector = getConnector(DEBUG_SUFFIX);
        }
        // The finally closes the output on every route, including the 404, an interceptor stopping
        // the connection and any exception.
        try {
            if (connector == null) {
                error(connection.getOutputMessage(), 404, "No service at " + path);
                return;
            }
            ServiceEndpoint endpoint = connector.getServiceEndpoint();
            try {
                // The server-wide chain runs before the endpoint's own; a StopProcessingException
                // from either ends the handling with nothing more written here.
                interceptorRepository.getChain(InterceptorRepository.SERVER_CHAIN).intercept(connection);
                endpoint.getInterceptors().intercept(connection);
            } catch (StopProcessingException e) {
                return;
            }
            Object implementation = endpoint.getServiceInstance().getImplementationObject();
            // Raw services are tested first, so they get every method and path and the state
            // checks below apply to SOAP services only.
            if (implementation instanceof RawService) {
                // The instance context is made current for the raw service and the previous one is
                // put back even when process throws.
                ServiceInstanceContext old = Current.setServiceInstanceContext(endpoint.getServiceInstance().getContext());
                try {
                    ((RawService) implementation).process(connection);
                } finally {
                    Current.setServiceInstanceContext(old);
                }
            } else if (endpoint.getServiceInstance().getState() == ServiceInstance.STATE_DISABLED
                       || endpoint.getServiceInstance().getState() == ServiceInstance.STATE_OFFLINE) {
                // Disabled and offline services both answer 503 before the method is looked at.
                error(connection.getOutputMessage(), 503, "Service " + path + " is disabled");
            } else if (connection.getMethod() == TransportMethod.GET
                       && (path.equals(endpoint.getPath()) || path.equals(endpoint.getPath() + WSDL_SUFFIX))) {
                writeWsdl(connection, endpoint);
            } else if (connection.getMethod() == TransportMethod.POST) {
                // The previous processing type and instance context are saved so the finally can
                // put them back after the call.
                int type = Current.setProcessingType(2);
                ServiceInstanceContext context = Current.setServiceInstanceContext(
                    endpoint.getServiceInstance().getContext());
                try {
                    call(connection, implementation);
                } finally {
                    Current.setProcessingType(type);
                    Current.setServiceInstanceContext(context);
                }
            } else {
                // PUT, DELETE and GETs of other subpaths of a SOAP service end here.
                error(connection.getOutputMessage(), 405, "Method not allowed");
            }
        } finally {
            connection.getOutputMessage().close();
        }
    }

    /**
     * Precondition: the OutputMessage the transport gives is also an OutputStream, since the body
     * is written through that cast.
     */
    private static void error(OutputMessage out, int status, String message) throws IOException {
        out.setStatusCode(status);
        out.setContentType("text/plain; charset=utf-8");
        ((OutputStream) out).write(message.getBytes(Constants.UTF_8));
    }

    /**
     * Returns the address of the service as the caller reached it.
     */
    private static String serviceAddress(URI uri, ServiceEndpoint endpoint) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(uri.getScheme()).append("://").append(uri.getHost());
        // A negative port, the URI's mark for none, leaves out the ":port" part.
        if (uri.getPort() >= 0) {
            buffer.append(':').append(uri.getPort());
        }
        buffer.append(uri.getContextPath()).append(endpoint.getPath());
        return buffer.toString();
    }

    private void writeWsdl(Connection connection, ServiceEndpoint endpoint) throws IOException {
        Object implementation = endpoint.getServiceInstance().getImplementationObject();
        String address = serviceAddress(connection.getURI(), endpoint);
        OutputMessage out = connection.getOutputMessage();
        Definition definition;
        try {
            // A listener failing to make the WSDL answers 500 before the 200 status below is set.
            definition = generateWsdl(endpoint);
        } catch (PublishException e) {
            log.error("No WSDL for " + endpoint.getPath(), e);
            error(out, 500, "No WSDL: " + e.getMessage());
            return;
        }
        out.setStatusCode(200);
        out.setContentType("text/xml; charset=utf-8");
        // Null means no listener made a WSDL, so one is written from the implementation's class
        // instead.
        if (definition == null) {
            Configurable configurable = endpoint.getServiceInstance().getConfigurable();
            // Document style only when a configuration exists and names "document"; any other or
            // no style gives false.
            boolean document = configurable != null
                && "document".equals(((WsdlWriter.StyleConfig) configurable.narrow(WsdlWriter.StyleConfig.class)).getStyle());
            String wsdl = WsdlWriter.write(implementation.getClass(), endpoint.getPath(), address, document);
            ((OutputStream) out).write(wsdl.getBytes(Constants.UTF_8));
        } else {
            try {
                Writer writer = new OutputStreamWriter((OutputStream) out, Constants.UTF_8);
                // withAddress changes the listener's definition in place before it is written.
                WSDLFactory.newInstance().newWSDLWriter().writeWSDL(withAddress(definition, address), writer);
                // Without the flush, characters still held by the writer's encoder would never
                // reach the output before it is closed.
                writer.flush();
            } catch (WSDLException e) {
                // Turned into an IOException so handle's finally still closes the output.
                throw new IOException(e.toString());
            }
        }
        log.info("Sent the WSDL of " + endpoint.getPath());
    }

    /**
     * Returns the WSDL a listener makes for the endpoint, or null.
     */
    private Definition generateWsdl(ServiceEndpoint endpoint) throws PublishException {
        ServiceManagerListener[] all = serviceManagerListeners();
        // With no listener registered no event is built and null comes back at once.
        if (all.length == 0) {
            return null;
        }
        ServiceInstance instance = endpoint.getServiceInstance();
        Configurable configurable = instance.getConfigurable();
        // One event is passed to each listener in turn; the WSDL it holds after the last listener
        // ran is the result.
        ServiceManagerListener.WSDLGenerationEvent event = new ServiceManagerListener.WSDLGenerationEvent(
            new ServiceEndpointContext(endpoint),
            configurable == null ? null : (ServiceBindingConfig) configurable.narrow(ServiceBindingConfig.class),
            instance.getImplementationClassName());
        for (int i = 0; i < all.length; i++) {
            all[i].onGenerateWSDL(event);
        }
        return event.getWSDL();
    }

    /**
     * The namespace the WSDL of the endpoint declares for its operations and answers.
     */
    private String namespace(ServiceEndpoint endpoint) throws PublishException {
        // Runs the listeners' WSDL generation each time it is asked, which invoke does once per
        // call.
        Definition definition = generateWsdl(endpoint);
        return definition == null ? SoapCodec.NAMESPACE : definition.getTargetNamespace();
    }

    /**
     * Sets the address of every SOAP port of the WSDL.
     */
    private static Definition withAddress(Definition definition, String address) {
        // Walks every service, every port and every extensibility element; only SOAP address
        // elements are changed, and the same definition object is returned.
        Iterator services = definition.getServices().values().iterator();
        while (services.hasNext()) {
            Iterator ports = ((Service) services.next()).getPorts().values().iterator();
            while (ports.hasNext()) {
                Iterator elements = ((Port) ports.next()).getExtensibilityElements().iterator();
                while (elements.hasNext()) {
                    Object element = elements.next();
                    if (element instanceof SOAPAddress) {
                        ((SOAPAddress) element).setLocationURI(address);
                    }
                }
            }
        }
        return definition;
    }

    private void call(Connection connection, Object implementation) throws IOException {
        OutputMessage out = connection.getOutputMessage();
        // handle reaches here only for POST, where the debug swap never applies, so this is the
        // same longest-path match handle made.
        ServiceEndpoint endpoint = findConnector(connection.getURI().getPath()).getServiceEndpoint();
        try {
            InputMessage in = connection.getInputMessage();
            MimeHeaders headers = new MimeHeaders();
            String contentType = in.getContentType();
            // A request without a content type is read as plain text/xml.
            headers.addHeader("Content-Type", contentType == null ? "text/xml" : contentType);
            String action = in.getStringHeader("SOAPAction");
            if (action != null) {
                headers.addHeader("SOAPAction", action);
            }
            // The factory is chosen by the content type as received, which may be null.
            WaspMessageFactory factory = WaspMessageFactory.forContentType(contentType);
            SOAPMessageContext context = SOAPMessageContextFactory.newInstance();
            SOAPMessage request = factory.createMessage(headers, (InputStream) in);
            context.setMessage(request);
            // The property is set only when the header holds at least one element.
            if (request.getSOAPHeader() != null && request.getSOAPHeader().examineAllHeaderElements().hasNext()) {
                context.setProperty("MessageSourceImpl.headerPresent", Boolean.TRUE);
            }
            // Call data of this request only: the XML protocol of its factory, effective policies
            // for input and output, and the Authorization header, which the static call later
            // reads through Current.
            Map callData = new HashMap();
            callData.put("wasp.xml.protocol", factory.getXMLProtocol());
            callData.put("policy.input", PolicyManager.getEffectivePolicy(new DefaultDomainExpression()));
            callData.put("policy.output", PolicyManager.getEffectivePolicy(new DefaultDomainExpression()));
            callData.put(AUTHORIZATION, in.getStringHeader("Authorization"));
            // Both contexts are made current for the dispatch and the previous ones put back in
            // the finally.
            CallContext oldCall = Current.setCallContext(new CallContextImpl(callData, endpoint.getContext().getContextData()));
            ServiceEndpointContext oldEndpoint = Current.setServiceEndpointContext(endpoint.getContext());
            try {
                // Starts the server handler chain from its beginning on input, and with shortJump
                // set asks for the context back holding the response.
                context = dispatch(context, endpoint.getPath(), null, true, true, false);
            } finally {
                Current.setCallContext(oldCall);
                Current.setServiceEndpointContext(oldEndpoint);
            }
            SOAPMessage response = context == null ? null : context.getMessage();
            // A null context or null message means no answer, e.g. a handler took the message.
            if (response == null) {
                // one-way: accepted, no answer
                out.setStatusCode(202);
                return;
            }
            // saveChanges brings the message's MIME headers up to date before the content type is
            // read from it.
            response.saveChanges();
            // A fault in the body answers 500, any other response 200, as SOAP over HTTP expects.
            out.setStatusCode(response.getSOAPBody().hasFault() ? 500 : 200);
            out.setContentType(SoapAttachments.contentType(response));
            response.writeTo((OutputStream) out);
        } catch (SOAPException e) {
            log.error("SOAP call failed", e);
            // A request that cannot be read as SOAP, or a response that cannot be written, answers
            // 500 with a plain-text message.
            error(out, 500, "Bad SOAP message: " + e.getMessage());
        }
    }

    /**
     * Processes a SOAP call of the endpoint at the path from a place in the server handler chain
     * (null: from the start). Input: the rest of the input chain, the service and the output
     * chain; output: the rest of the output (or fault) chain. Returns the context with the
     * response when shortJump (always for input), else null; null also when there is no
     * response (a handler took the message, or a one-way call).
     */
    public SOAPMessageContext dispatch(SOAPMessageContext context, String path,
                                       HandlerRepository.DirectionPositionEntry position, boolean input,
                                       boolean shortJump, boolean oneWay) {
        // Exact path match here, unlike handle; an unknown path is raised as a JAXRPCException.
        ServiceConnector connector = getConnector(path);
        if (connector == null) {
            throw new JAXRPCException("No service at " + path);
        }
        int type = Current.setProcessingType(2);
        ServiceInstanceContext instanceContext = Current.setServiceInstanceContext(
            connector.getServiceEndpoint().getServiceInstance().getContext());
        try {
            HandlerChainInvoker invoker = HandlerChainInvoker.getServerChainInvoker();
            int direction = input ? HandlerRepository.INPUT : HandlerRepository.OUTPUT;
            // Resumes right after the given handler only when it is in the chain being run: an
            // input position of 2 gives a start of 3 on input, but 0 on output.
            int start = position != null && position.direction == direction ? position.position + 1 : 0;
            // The default factory is replaced by the one that made the message, so faults and
            // responses use the request's protocol.
            WaspMessageFactory factory = WaspMessageFactory.forContentType(null);
            if (context.getMessage() instanceof WaspSOAPMessage) {
                factory = (WaspMessageFactory) ((WaspSOAPMessage) context.getMessage()).getMessageFactory();
            }
            if (input) {
                HandlerChainInvoker.State state = invoker.processInput(context, HandlerRepository.SERVER_CHAIN, start, -1);
                // A handler stopped the chain; whatever message it left in the context is the
                // response, and none means no answer.
                if (state.statusCode == HandlerChainInvoker.State.STATUS_STOP) {
                    return context.getMessage() == null ? null : context;
                }
                // A handler threw: a Server fault carrying its message, "null" when it had none,
                // replaces the message and the fault chain runs from its start.
                if (state.statusCode == HandlerChainInvoker.State.STATUS_FAULT) {
                    SOAPMessage response = factory.createMessage();
                    fault(response, "Server", String.valueOf(state.thrownException.getMessage()), state.thrownException);
                    context.setMessage(response);
                    invoker.processFault(context, HandlerRepository.SERVER_CHAIN);
                    return context;
                }
                // The service's response, or null for a one-way success, replaces the request; the
                // output chain then starts from its first handler.
                context.setMessage(invoke(connector.getServiceEndpoint(), context.getMessage(), factory, oneWay));
                start = 0;
            }
            // No message left, e.g. a one-way call that succeeded, so no output chain runs.
            if (context.getMessage() == null) {
                return null;
            }
            // Faults go through the fault chain, other responses through the output chain, both
            // from start.
            if (context.getMessage().getSOAPBody().hasFault()) {
                invoker.processFault(context, HandlerRepository.SERVER_CHAIN, start, -1);
            } else {
                invoker.processOutput(context, HandlerRepository.SERVER_CHAIN, start, -1);
            }
            // Input always returns the context while a message is in it; output returns it only
            // when shortJump is set.
            return (input || shortJump) && context.getMessage() != null ? context : null;
        } catch (SOAPException e) {
            // SAAJ failures leave as unchecked JAXRPCExceptions, so callers of this public method
            // need not declare them.
            throw new JAXRPCException(e);
        } finally {
            Current.setProcessingType(type);
            Current.setServiceInstanceContext(instanceContext);
        }
    }

    /**
     * Calls the operation the request names on the service, between the header processors;
     * returns the response (a fault when the call failed), or null for a one-way call that
     * succeeded.
     */
    private SOAPMessage invoke(ServiceEndpoint endpoint, SOAPMessage request, WaspMessageFactory factory,
                               boolean oneWay) throws SOAPException {
        // The response is created up front so each fault below can be written into it.
        Object implementation = endpoint.getServiceInstance().getImplementationObject();
        List operations = SoapCodec.childElements(request.getSOAPBody());
        SOAPMessage response = factory.createMessage();
        // The call context is cleared before and after, so nothing set during one call on this
        // thread is seen by the next.
        org.garnetor.webservice.CallContext.clear();
        try {
            // A refused request gets a Client fault at once; neither the operation nor the
            // output-side processors run.
            String refused = processHeaders(request, 0);
            if (refused != null) {
                fault(response, "Client", refused, null);
                return response;
            }
            boolean ok = false;
            // May raise PublishException when a listener fails to make the WSDL, which becomes a
            // Server fault below.
            String namespace = namespace(endpoint);
            if (operations.isEmpty()) {
                fault(response, "Client", "No operation in the request", null);
            } else {
                // The operation is the body element of its qualified name: in the service's namespace.
                Element operation = (Element) operations.get(0);
                List arguments = SoapCodec.childElements(operation);
                // A wrong namespace and an unknown name both end in "No operation"; findMethod
                // matches by name and argument count.
                Method method = !namespace.equals(operation.getNamespaceURI()) ? null
                    : SoapCodec.findMethod(implementation.getClass(), operation.getLocalName(), arguments.size());
                if (method == null) {
                    fault(response, "Client", "No operation " + operation.getLocalName(), null);
                } else {
                    ok = call(endpoint, method, implementation, arguments, request, response, namespace);
                }
            }
            // The output side runs on the success path, the fault side on a fault.
            String failed = processHeaders(response, ok ? 1 : 2);
            // A refusal on the success path swaps the response for a fresh Server fault; a refusal
            // of a fault is logged only and the original fault is sent.
            if (failed != null && ok) {
                response = factory.createMessage();
                fault(response, "Server", failed, null);
                ok = false;
            }
            // A one-way call gets no response only when it succeeded; a failed one-way call still
            // returns its fault.
            return ok && oneWay ? null : response;
        } catch (PublishException e) {
            fault(response, "Server", "No WSDL: " + e.getMessage(), null);
            return response;
        } finally {
            org.garnetor.webservice.CallContext.clear();
        }
    }

    /**
     * Reads the arguments, calls the method as the caller and writes its result into the
     * response, by the settings of the endpoint's binding; false when a fault was written
     * instead, also when the endpoint requires authorization and the caller is anonymous.
     */
    private static boolean call(ServiceEndpoint endpoint, Method method, Object implementation, List arguments,
                                SOAPMessage request, SOAPMessage response, String namespace) throws SOAPException {
        Class[] types = method.getParameterTypes();
        Object[] values = new Object[types.length];
        try {
            for (int i = 0; i < types.length; i++) {
                // Parameters of type MessageAttachment are taken from the message's attachments,
                // all others decoded from their element by type.
                values[i] = types[i] == MessageAttachment.class
                    ? SoapAttachments.read(request, (Element) arguments.get(i))
                    : SoapCodec.read((Element) arguments.get(i), types[i]);
            }
        } catch (IllegalArgumentException e) {
            // An argument that cannot be decoded is the caller's fault, reported before any login.
            fault(response, "Client", "Bad argument: " + e.getMessage(), null);
            return false;
        }
        try {
            // Taken from the argument values before the call and passed to writeOut with the
            // values after it.
            InputStream[] given = SoapAttachments.data(values);
            CallContext call = Current.getCallContext();
            // Logs in as the caller of the Authorization header kept in call, or with null when
            // there is no call context.
            WaspSecurity.login(call == null ? null : (String) call.getContextData().get(AUTHORIZATION));
            // An anonymous caller of an endpoint requiring authorization gets a Client fault; the
            // finally still logs out.
            if (WaspSecurity.getInvokerName() == null && WaspSecurity.isAuthorizationRequired(endpoint.getContext())) {
                fault(response, "Client", "Authorization required", null);
                return false;
            }
            Object result = method.invoke(implementation, values);
            // The result element is the method name plus "Response" in the service namespace, e.g.
            // "add" gives "ns:addResponse".
            SOAPElement element = response.getSOAPBody().addBodyElement(
                response.getSOAPPart().getEnvelope().createName(
                    method.getName() + "Response", "ns", namespace));
            // A void method leaves the response element empty; the binding's polymorphism setting
            // is used only with a return value.
            if (method.getReturnType() != void.class) {
                ServiceBindingConfig binding = endpoint.getServiceBindingConfig();
                SoapCodec.write(element, "return", result, method.getReturnType(),
                                binding != null && binding.isPolymorphism());
            }
            SoapAttachments.writeOut(response, element, values, given);
            return true;
        } catch (InvocationTargetException e) {
            // An exception thrown by the service becomes a Server fault whose detail names the
            // exception's class.
            Throwable cause = e.getTargetException();
            fault(response, "Server", String.valueOf(cause.getMessage()), cause);
        } catch (IllegalAccessException e) {
            fault(response, "Server", e.toString(), null);
        } catch (NoSuchProviderException e) {
            fault(response, "Server", e.getMessage(), null);
        } finally {
            // Runs on every exit, so no login outlives the call on this thread.
            WaspSecurity.logout();
        }
        // Reached only after one of the catch blocks above wrote a fault.
        return false;
    }

    /**
     * Runs the header processors on a message of the call: 0 the request, 1 the response, 2 a
     * fault sent instead; returns the message of the first refusal, or null.
     */
    private String processHeaders(SOAPMessage message, int side) {
        HeaderProcessor[] processors;
        synchronized (this) {
            // A copy under the lock, so processors run without this monitor held.
            processors = (HeaderProcessor[]) headerProcessors.toArray(new HeaderProcessor[headerProcessors.size()]);
        }
        Message wrapped = new Message(message);
        try {
            // The first HeaderProcessingException stops the loop; processors after it are not run.
            for (int i = 0; i < processors.length; i++) {
                if (side == 0) {
                    processors[i].processInput(wrapped);
                } else if (side == 1) {
                    processors[i].processOutput(wrapped);
                } else {
                    processors[i].processOutputFault(wrapped);
                }
            }
        } catch (HeaderProcessingException e) {
            log.warn("Header processing failed: " + e.getMessage());
            return e.getMessage();
        }
        return null;
    }

    /**
     * Writes a fault; the detail names the class of the exception.
     */
    private static void fault(SOAPMessage response, String code, String message, Throwable exception)
        throws SOAPException {
        // The fault code is qualified by the envelope's namespace, e.g. "Client" gives
        // "SOAP-ENV:Client".
        SOAPBody body = response.getSOAPBody();
        SOAPFault fault = body.addFault();
        fault.setFaultCode(response.getSOAPPart().getEnvelope().createName(code, "SOAP-ENV",
            response.getSOAPPart().getEnvelope().getNamespaceURI()));
        fault.setFaultString(message);
        // A detail entry ns:exceptionName holding the exception's class name is added only when an
        // exception is given.
        if (exception != null) {
            fault.addDetail().addDetailEntry(response.getSOAPPart().getEnvelope().createName(
                "exceptionName", "ns", SoapCodec.NAMESPACE)).addTextNode(exception.getClass().getName());
        }
    }

    /**
     * The client behind a proxy of Registry.lookup, or null.
     */
    public ServiceClient getServiceClient(Object proxy) {
        // Null and any object that is not a proxy with a ServiceClientHandler behind it give null.
        if (proxy != null && Proxy.isProxyClass(proxy.getClass())
            && Proxy.getInvocationHandler(proxy) instanceof ServiceClientHandler) {
            return ((ServiceClientHandler) Proxy.getInvocationHandler(proxy)).getServiceClient();
        }
        return null;
    }

    /**
     * The service's section of the server configuration.
     */
    public Configurable getServiceInstanceConfiguration(ServiceInstance serviceInstance) {
        // The configuration object the instance holds is returned as it is.
        return serviceInstance.getConfigurable();
    }
}
