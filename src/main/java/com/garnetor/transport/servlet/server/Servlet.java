/*
 * Runs a web-service runtime inside a servlet container and exposes it as a Transport. init merges
 * context and init parameters into one property map, initializes Wasp with it, starts the
 * transport and publishes endpoints for the configured HTTP and HTTPS ports. Each GET, POST, PUT
 * or DELETE request does three things: it stores the servlet, request and response in a
 * thread-local; it publishes an endpoint for the request's scheme if none exists yet; and it
 * passes a ServletConnection to the ConnectionHandler given to setHandler. The serverEndpoints
 * map, keyed by scheme, is shared by start, the setupEndpoints methods, getLocalPath and
 * getAbsolutePath. Requests reach the handler only after start has run and a handler is set.
 */
package com.garnetor.transport.servlet.server;

import com.garnetor.debug.Category;
import com.garnetor.transport.util.Resolve;
import com.ixretia.transport.servlet.server.ServletConnection;
import com.ixretia.util.ServletUtil;
import com.ixretia.wasp.monitoring.events.LogEventServerStart;
import com.ixretia.wasp.webservice.CallContextImpl;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.garnetor.config.Configurable;
import org.garnetor.transport.Transport;
import org.garnetor.transport.TransportMethod;
import org.garnetor.transport.TransportRepository;
import org.garnetor.transport.TransportStartException;
import org.garnetor.transport.URI;
import org.garnetor.transport.client.ClientConnection;
import org.garnetor.transport.client.Endpoint;
import org.garnetor.transport.server.ConnectionHandler;
import org.garnetor.transport.server.ServerConnection;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.WaspInternalException;
import org.ixretia.monitoring.EventManager;
import org.ixretia.wasp.Wasp;

/**
 * Servlet based Transport implementation.
 */

public class Servlet 
    extends HttpServlet 
    implements Transport {
    
    /**
     * Debug category
     */

    private static Category log = Category.getCategory("com.garnetor.transport.servlet");
    
    /**
     * ConnectionHandler which actually handles
     * incoming GET, PUT, POST, DELETE method requests.
     */

    protected ConnectionHandler handler = null;
    
    /**
     * a status flag indicating whether this instance of Servlet Transport has been
     * started
     */

    protected boolean isStarted = false;
    
    /**
     * a status flag indicating whether this instance of Servlet Transport has been
     * loaded and initialized
     */

    protected boolean isLoaded = false;

    /**
     * The server endpoints of this transport, keyed by scheme.
     */

    protected Map serverEndpoints = Collections.synchronizedMap(new HashMap(3));

    /**
     * Host name used in the published servlet endpoints.
     */

    protected String servletHostname = null;

    /**
     * Value of wasp.servlet.mapping with any single trailing slash removed, appended to the
     * context path of endpoints built by setupEndpoints. It stays null when the parameter is
     * absent or empty.
     */
    protected String waspServletMapping = null;
    
    /**
     * HTTP Servlet service port
     */

    protected Integer servletHTTPPort = null;

    /**
     * HTTPS Servlet service port
     */

    protected Integer servletHTTPSPort = null;

    /**
     * Context path of this servlet application.
     */

    protected String waspServletContext = null;

    /**
     * Public URL assigned to this servlet (HTTP)
     */

    protected Endpoint servletHttpUrl = null;

    /**
     * Public URL assigned to this servlet (HTTPS)
     */

    protected Endpoint servletHttpsUrl = null;

    /**
     * A null typed as String, passed as the last argument of each Endpoint constructor call in
     * this class.
     */
    private String nullString = null;

    /**
     * Transport methods support by this Transport.
     */

    private static HashSet methods = new HashSet(4);

    /**
     * Register POST, GET, PUT and DELETE methods
     */

    static {
        // The set is static, so every instance shares it, and getMethods hands out this same
        // object.
        methods.add(TransportMethod.POST);
        methods.add(TransportMethod.GET);
        methods.add(TransportMethod.PUT);
        methods.add(TransportMethod.DELETE);
    };

    /**
     * Loads this endpoint
     * @param config Contains the endpoint's configuration
     */

    public void load(Configurable config) {

    }

    /**
     * Loads and initializes the endpoint so that the endpoint starts and is
     * ready to serve requests
     */

    public synchronized void init(ServletConfig config) throws ServletException {
        // This call runs even when the method returns early below; it must come first so that
        // getInitParameter and getServletContext can be used.
        super.init(config);
        // A repeated init on a loaded instance leaves the running Wasp, endpoints and fields as
        // they are.
        if (isLoaded) {
            return;
        }
        // isLoaded is false at this point, so destroy only stops a started transport and never
        // reaches Wasp.destroy.
        destroy();
        // The context parameters, a system property over each, are the base of the properties.
        Map waspInitProperties = ServletUtil.processContextParams(config.getServletContext());

        // Get Wasp parameters
        try {
            // wasp.location

            String waspLocation = config.getInitParameter("wasp.location");
            // defaultWaspLocation is non-null only when the location came from the web
            // application's real root path rather than from an init parameter. The include list
            // below is rewritten only in that case.
            String defaultWaspLocation = null;
            if (waspLocation == null) {
                defaultWaspLocation = waspLocation = config.getServletContext().getRealPath("/");
            }
            // getRealPath returns null when the container cannot map the path to a file system
            // location. Then nothing is put, and any wasp.location from the context parameters
            // stays.
            if (waspLocation != null) {
                // Each init parameter put into the map replaces a value of the same key taken from
                // the context parameters.
                waspInitProperties.put("wasp.location", waspLocation);
            }

            // wasp.config.location

            String waspLocalConfigLocation = 
                config.getInitParameter("wasp.config.location");
            if (waspLocalConfigLocation != null) {
                waspInitProperties.put("wasp.config.location", 
                                       waspLocalConfigLocation);
            }

            // wasp.soap.caching

            String waspSoapCaching = config.getInitParameter("wasp.soap.caching");
            if (waspSoapCaching != null) {
                waspInitProperties.put("wasp.soap.caching", waspSoapCaching);
            }

            // wasp.configurator.class

            String configuratorClass = 
                config.getInitParameter("wasp.configurator.class");
            if (configuratorClass != null) {
                waspInitProperties.put("wasp.configurator.class", 
                                       configuratorClass);
            }

            // wasp.config.include

            String includeFileList = 
                config.getInitParameter("wasp.config.include");
            if (includeFileList != null) {
                if (defaultWaspLocation!=null) {
                    // Relative names are resolved against the real root and rejoined with commas.
                    // For example, with root /app, "a.xml,/etc/b.xml" becomes
                    // "/app/a.xml,/etc/b.xml" on a system whose separator is a slash.
                    StringTokenizer stringTokenizer = 
                        new StringTokenizer(includeFileList, ",");
                    StringBuffer buffer = new StringBuffer(2*includeFileList.length());
                    boolean addComma = false;
                    while (stringTokenizer.hasMoreTokens()) {
                        String fileName = stringTokenizer.nextToken();
                        File fileObject = new File(fileName);
                        if (!fileObject.isAbsolute()) {
                            String absoluteFileNamle = defaultWaspLocation + File.separator + fileName;
                            fileObject = new File(absoluteFileNamle);
                        }
                        // A comma is written before every entry but the first, so the result has
                        // no leading or trailing comma.
                        if (addComma) {
                            buffer.append(",");
                        } else {
                            addComma = true;
                        }
                        buffer.append(fileObject.getAbsolutePath());
                    }
                    waspInitProperties.put("wasp.config.include", buffer.toString());
                } else {
                    // When wasp.location was given explicitly, the list is passed on unchanged.
                    waspInitProperties.put("wasp.config.include",
                                           includeFileList);
                }
            }

            // garnetor.debug.level

            String debugLevel = 
                config.getInitParameter("garnetor.debug.level");
            if (debugLevel != null) {
                waspInitProperties.put("garnetor.debug.level",
                                       debugLevel);
            }

            // garnetor.debug.logger

            String debugLogger = 
                config.getInitParameter("garnetor.debug.logger");
            if (debugLogger != null) {
                waspInitProperties.put("garnetor.debug.logger",
                                       debugLogger);
            }

            // log4j.configuration

            String log4jConfig = 
                config.getInitParameter("log4j.configuration");
            if (log4jConfig != null) {
                waspInitProperties.put("log4j.configuration",
                                       log4jConfig);
            }

            // wasp.impl.class

            String waspImplClass = 
                config.getInitParameter("wasp.impl.class");
            if (waspImplClass != null) {
                waspInitProperties.put("wasp.impl.class", waspImplClass);
            }

            // wasp.impl.classpath

            String waspImplClasspath = 
                config.getInitParameter("wasp.impl.classpath");
            if (waspImplClasspath != null) {
                waspInitProperties.put("wasp.impl.classpath",
                                       waspImplClasspath);
            }

            // wasp.shutdownhook

            String waspShutdownhook = 
                config.getInitParameter("wasp.shutdownhook");
            if (waspShutdownhook != null) {
                waspInitProperties.put("wasp.shutdownhook",
                                       waspShutdownhook);
            }

            // wasp.servlet.mapping optional parameter
            // must start with '/'
            // if contains '/' to end then remove it
            // i.e. /inek/uha/wasp/ = /inek/uha/wasp 

            String waspServletMappingFull = 
                config.getInitParameter("wasp.servlet.mapping");
            // An empty value is treated like an absent one and leaves waspServletMapping null.
            if ((waspServletMappingFull != null) && 
                (!waspServletMappingFull.equals(""))) {
                if (!waspServletMappingFull.startsWith("/")) {
                    throw 
                        new ServletException("value of parameter 'wasp.servlet.mapping' must starts with '/' character!");
                }
                if (waspServletMappingFull.startsWith("//")) {
                    throw 
                        new ServletException("value of parameter 'wasp.servlet.mapping' can starts only with one '/' character!");
                }
                // Examples: "/soap" is kept as is, "/soap/" becomes "/soap", while "soap",
                // "//soap" and "/soap//" are rejected with a ServletException.
                if (waspServletMappingFull.endsWith("//")) {
                    throw 
                        new ServletException("value of parameter 'wasp.servlet.mapping' can ends only with one '/' character!");
                }
                if (!waspServletMappingFull.endsWith("/")) {
                    waspServletMapping = waspServletMappingFull;
                } else {
                    waspServletMapping = 
                            waspServletMappingFull.substring(0, waspServletMappingFull.length()-1);
                }
            }

            // wasp.servlet.hostname

            servletHostname = 
                config.getInitParameter("wasp.servlet.hostname");

                // A blank or absent hostname falls back to the machine's own name. Because
                // getRealHostName returns a value in every case, servletHostname is non-null from
                // here on.
                if ( (servletHostname == null) ||
                     (servletHostname.trim().equals("")) ) {
                    servletHostname = getRealHostName();
                    if (servletHostname.equals("localhost")) {
                        log.warn("localhost detected!");
                    }
                }

                waspServletContext = 
                    config.getInitParameter("wasp.servlet.context");
                // There is no default for the context, so a missing parameter stops init before
                // Wasp is initialized.
                if (waspServletContext == null) {
                    throw
                        new ServletException("Please specify 'wasp.servlet.context' servlet parameter in web.xml!");
                }

                // ----- get servletHTTPPort -----

                String httpPort = 
                    config.getInitParameter("wasp.servlet.httpport");
                // Ports are optional. If one is absent, its field stays null and init builds no
                // endpoint for that scheme; a request of that scheme can still publish one later.
                if (httpPort!=null) {
                    try {
                        // Only plain decimal text parses; "8080 " with a trailing space throws
                        // NumberFormatException and becomes a ServletException.
                        servletHTTPPort = new Integer(httpPort);
                    } catch (NumberFormatException nfe) {
                        throw
                            new ServletException("Can't parse 'wasp.servlet.httpport=" + httpPort + "' to int!");
                    }
                }

                // ----- get servletHTTPSPort -----

                String httpsPort = 
                    config.getInitParameter("wasp.servlet.httpsport");
                if (httpsPort!=null) {
                    try {
                        servletHTTPSPort = new Integer(httpsPort);
                    } catch (NumberFormatException nfe) {
                        throw
                            new ServletException("Can't parse 'wasp.servlet.httpsport=" + httpsPort + "' to int!");
                    }
                }

                if (servletHTTPPort != null) {
                    // Built from the configured host, the port and "/" + wasp.servlet.context, so
                    // a context of wasp with port 8080 gives an http endpoint on port 8080 under
                    // /wasp. setupEndpoints(Endpoint) reads these values back.
                    servletHttpUrl = new Endpoint("http",
                                                  null,
                                                  servletHostname,
                                                  servletHTTPPort.intValue(),
                                                  "/" + waspServletContext,
                                                  "/",
                                                  null,
                                                  nullString);
                }

                if (servletHTTPSPort != null) {
                    servletHttpsUrl = new Endpoint("https",
                                                   null,
                                                   servletHostname,
                                                   servletHTTPSPort.intValue(),
                                                   "/" + waspServletContext,
                                                   "/",
                                                   null,
                                                   nullString);
                }

                // This property goes to Wasp.init with the rest. This method itself fires
                // LogEventServerStart at its end, after the endpoints are published.
                waspInitProperties.put("start.event.delayed",
                                       "yes");

                // initialize Wasp server
                Wasp.init(waspInitProperties);
                
                // get Debug category
                log = Category.getCategory("com.garnetor.transport.servlet");
                log.info("Loading servlet transport");
                
                // start with null marks the transport started without storing any endpoint;
                // endpoints come from setupEndpoints below or from the first request.
                start(null);
                
                // From here on, destroy will also call Wasp.destroy.
                isLoaded = true;
                
                // Each call writes the configured host and port back into the fields. It registers
                // an endpoint only if its scheme is not yet in serverEndpoints.
                if (servletHttpUrl != null) {
                    // publish WASP endpoint
                    setupEndpoints(servletHttpUrl);
                }
                
                if (servletHttpsUrl != null) {
                    // publish WASP endpoint
                    setupEndpoints(servletHttpsUrl);
                }
                
                EventManager.fireEvent(new LogEventServerStart());
                
        } catch (WaspInternalException wie) {
            // Both handlers keep only the message text; the original exception is not attached as
            // a cause.
            throw
                new ServletException("WaspInternalException: "+wie.getMessage());
        } catch (TransportStartException tse) {
            throw
                new ServletException("TransportStartException: "+tse.getMessage());
        }
    }
    
    /**
     * Stops this transport and destroys Wasp if it has been loaded.
     */  
    
    public synchronized void destroy() {
        // stop runs whether or not the instance is loaded. isLoaded is cleared before
        // Wasp.destroy, so a second destroy does not repeat it.
        stop();
        if (!isLoaded) {
            return;
        }
        isLoaded = false;
        Wasp.destroy();
    }
    
    /**
     * Starts this transport. If an URI is given, it is registered as a server
     * endpoint for its scheme.
     */  
    
    public synchronized void start(URI url) throws TransportStartException {
        // Once started, further calls return at once, and a URI passed to such a call is not
        // registered.
        if (isStarted) {
            return;
        }
        
        if (url != null) {
            Endpoint endpointUrl = null;
            try {
                endpointUrl = new Endpoint(url.toExternalForm());
            } catch (java.net.MalformedURLException mue) {
                throw new TransportStartException(mue);
            }
            
            if (endpointUrl.getPath().endsWith("/")) 
                endpointUrl.setContextPath(endpointUrl.getPath().substring(0,endpointUrl.getPath().length()-1));
            else endpointUrl.setContextPath(endpointUrl.getPath());
            
            endpointUrl.setPath("/");
            
            // Unlike setupEndpoints, this put replaces an endpoint already stored for the same
            // scheme.
            serverEndpoints.put(endpointUrl.getScheme(), endpointUrl);
        }
        
        log.info("Starting servlet transport");
        isStarted = true;        
    }

    /**
     * This method stops transport. After the transport stops it stops accepting requests.
     */
    
    public synchronized void stop() {
        // Stopping keeps serverEndpoints and the handler. Later requests still set thread data and
        // publish endpoints, but they are not passed to the handler.
        if (!isStarted) {
            return;
        }
        
        log.info("Stopping servlet transport");
        isStarted = false;        
    }
    
    /**
     * @return TRUE if server is started, FALSE otherwise.
     */

    public synchronized boolean isStarted() {
        return isStarted;
    }
    
    /**
     * Sets the current connection handler for this endpoint. Previous handler
     * is returned.
     * @param ch Connection handler
     * @return Previous handler or null
     */
    
    public ConnectionHandler setHandler(ConnectionHandler ch) {
        ConnectionHandler oldHandler = handler;
        handler = ch;
        return oldHandler;
    }
    
    /**
     * Returns the list of TransportMethods satisfied by this Transport.
     */

    public Set getMethods() {
        // The shared static set is returned itself, so a caller that changes it changes it for
        // every instance.
        return methods;
    }
    
    /**
     * Client connections are not supported by this transport.
     *
     * @return always null
     */
        
    public ClientConnection newConnection(URI uri, 
                                          TransportMethod method, 
                                          Map properties) {
        
        return null;
    }
    
    /**
     * Returns the type of this transport.
     */
    
    public int getType() {
        return 1;
    }
    
    /**
     * Extracts local path from specified URI value. When URI value contains
     * unsupported scheme, port, host or path, then NULL is returned.
     * @param uri URI value that will be analyzed.
     * @return Local path from specified URI value.
     */
    
    public String getLocalPath(URI uri) {
        // Lookup is by scheme only; scheme, port and host must all match the stored endpoint, or
        // the result is null.
        Endpoint endPoint = (Endpoint)serverEndpoints.get(uri.getScheme());
        if (endPoint == null) {
            return null;            
        }
        
        if (endPoint.getPort() != uri.getPort()) {
            return null;            
        }
        
        if (!Resolve.equals(endPoint.getHost(), uri.getHost())) {
            return null;            
        }
        
        String uriPath = uri.getPath();
        // The URI's context path and path are joined before matching, because the stored endpoint
        // keeps its prefix in its context path.
        if (uri.getContextPath() != null) {
            uriPath = uri.getContextPath() + uriPath;
        }
        
        if (!uriPath.startsWith(endPoint.getContextPath())) {
            return null;            
        }
        
        // Example: stored context /wasp and path /, URI path /wasp/demo/svc with no context. The
        // string starts with /wasp, so the remainder is /demo/svc.
        uriPath = uriPath.substring(endPoint.getContextPath().length());
        
        if (!uriPath.startsWith(endPoint.getPath())) {
            return null;                        
        }
        
        // Cutting at length-1 keeps the slash that ends the endpoint path. Path / leaves /demo/svc
        // unchanged, and path /x/ turns /x/demo into /demo.
        uriPath = uriPath.substring(endPoint.getPath().length()-1);
        
        return uriPath;
    }
    
    /**
     * Returns array of Endpoints with set relative path.
     *
     * @param path path to append
     * @return array of URIs (as URI objects) that are valid for this Transport
     */

    public Endpoint[] getAbsolutePath(String path) 
        throws MalformedURLException {
        // The whole map is locked so that size and iteration agree. A synchronizedMap needs this
        // manual lock when it is iterated.
        synchronized (serverEndpoints) {
            Endpoint[] endpoints = new Endpoint[serverEndpoints.size()];
            Iterator it = serverEndpoints.values().iterator();
            for (int i = 0; i < endpoints.length; i++) {
                Endpoint ep1 = (Endpoint)it.next();
                // Array order follows HashMap iteration, not the order in which endpoints were
                // added.
                endpoints[i] = new Endpoint(ep1, path);
            }
            return endpoints;
        }
    }

    private void setupEndpoints(HttpServletRequest req) {
        
        // Scheme, server name, port and context path are taken as the container reports them for
        // this request.
        String scheme = req.getScheme();
        String host = req.getServerName();
        String contextPath = req.getContextPath();
        int port = req.getServerPort();
        
        setupEndpoints(scheme, host, port, contextPath);
    }

    private void setupEndpoints(Endpoint endpoint) {
        
        String scheme = endpoint.getScheme();
        String host = endpoint.getHost();
        int port = endpoint.getPort();
        String contextPath = endpoint.getContextPath();
        
        // Overwrites servletHostname and the port field for the endpoint's scheme; any scheme
        // other than https sets the HTTP port. newConnection and the four-argument method later
        // read these fields.
        servletHostname = endpoint.getHost();
        if ("https".equalsIgnoreCase(scheme)) {
            servletHTTPSPort = new Integer(port);
        } else {
            servletHTTPPort = new Integer(port);
        }
        setupEndpoints(scheme, host, port, contextPath);
    }

    private void setupEndpoints(String scheme,
                                String host,
                                int port,
                                String contextPath) {

        // Only the first registration for a scheme counts, so later requests with another host or
        // port change nothing.
        if (!serverEndpoints.containsKey(scheme)) {

            String internalAddr = servletHostname;

            // servletHostname is normally set by init; the request host is used only when it is
            // null. Addresses that Resolve.isLocal reports are replaced by the machine name.
            if (internalAddr == null) {
                internalAddr = host;
                if (Resolve.isLocal(internalAddr)) {
                    internalAddr = getRealHostName();
                }
                if (internalAddr.equals("localhost")) {
                    log.warn("localhost detected!");
                }
            }

            String servletContext = contextPath;
            if (servletContext.endsWith("/")) {
                servletContext = servletContext.substring(0, servletContext.length()-1);
            }

            // A configured port wins over the request's port. A request on port 8080 with
            // wasp.servlet.httpport set to 80 yields an endpoint on port 80.
            if ("http".equalsIgnoreCase(scheme) && (servletHTTPPort != null)) {
                port = servletHTTPPort.intValue();
            } else if ("https".equalsIgnoreCase(scheme) && (servletHTTPSPort != null)) {
                port = servletHTTPSPort.intValue();
            }

            Endpoint ep = null;
            // Example: request context /app/ is trimmed to /app, and with mapping /soap the
            // endpoint context becomes /app/soap with path /.
            if (waspServletMapping != null) {
                ep = new Endpoint(scheme,
                                  null,
                                  internalAddr,
                                  port,
                                  servletContext + waspServletMapping,
                                  "/",
                                  null,
                                  nullString);
            } else { // without waspServletMapping
                ep = new Endpoint(scheme,
                                  null,
                                  internalAddr,
                                  port,
                                  servletContext,
                                  "/",
                                  null,
                                  nullString);
            }

            serverEndpoints.put(ep.getScheme(), ep);
            
            // register this servlet as a transport for the scheme; failures are ignored
            try {
                // Registers this servlet under scheme plus "_servlet", such as http_servlet. Any
                // exception is ignored, so the endpoint stays stored and the request continues
                // even when registration fails.
                TransportRepository tr = (TransportRepository) Context.getInstance("org.garnetor.transport.TransportRepository");
                tr.addTransport(scheme+"_servlet",
                                scheme,
                                this);
            } catch (Exception e) {}
        }
    }

    protected ServerConnection newConnection(HttpServletRequest req,
                                             HttpServletResponse res) throws IOException {
        
        // The connection receives the configured hostname, both ports and the mapping, which
        // setupEndpoints(Endpoint) may have overwritten.
        return new ServletConnection(req, 
                                     res, 
                                     servletHostname, 
                                     servletHTTPPort,
                                     servletHTTPSPort,
                                     waspServletMapping);
    }
    
    protected void doGet(HttpServletRequest req, 
                         HttpServletResponse res) throws IOException {

        // The thread data is set first, so code running later on this thread during the request
        // can reach the servlet, request and response.
        setServletData(req, res);

        // Runs before the started check, so the first request of a scheme publishes an endpoint
        // even while the transport is stopped.
        setupEndpoints(req);

        // Without a handler, or when stopped, the method returns without writing anything to the
        // response.
        if ((handler != null) && (isStarted)) {
            ServerConnection conn = newConnection(req, res);
            handler.handleGet(conn);
        }
    }
    
    protected void doPost(HttpServletRequest req, 
                          HttpServletResponse res) throws IOException {

        setServletData(req, res);

        setupEndpoints(req);

        if ((handler != null) && (isStarted)) {
            // Calling getParameter makes the container parse the request parameters; for a
            // form-encoded POST this reads the body before the connection is created.
            req.getParameter("");
            ServerConnection conn = newConnection(req, res);
            handler.handlePost(conn);
        }
    }
    
    protected void doPut(HttpServletRequest req, 
                         HttpServletResponse res) throws IOException {

        setServletData(req, res);

        setupEndpoints(req);

        if ((handler != null) && (isStarted)) {
            ServerConnection conn = newConnection(req, res);
            handler.handlePut(conn);
        }
    }
    
    protected void doDelete(HttpServletRequest req, 
                            HttpServletResponse res) throws IOException {

        setServletData(req, res);

        setupEndpoints(req);

        if ((handler != null) && (isStarted)) {
            ServerConnection conn = newConnection(req, res);
            handler.handleDelete(conn);
        }
    }


    private void setServletData(HttpServletRequest req, 
                                HttpServletResponse res) {
        // The thread-local comes from Context under "threadlocal:ServletData". Each request
        // replaces its value, and nothing here removes it, so a pooled thread keeps the last
        // request's objects until its next request.
        ThreadLocal servletDataLocal = 
            (ThreadLocal) Context.getInstance("threadlocal:ServletData");
        CallContextImpl.ServletData servletData = new CallContextImpl.ServletData();
        servletData.servlet = this;
        servletData.servletRequest = req;
        servletData.servletResponse = res;
        servletDataLocal.set(servletData);
    }

    private static final String getRealHostName() {
        try {
            // The name is trimmed. Any Throwable, errors included, yields "localhost", which init
            // and setupEndpoints report with a warning.
            return InetAddress.getLocalHost().getHostName().trim();
        } catch (Throwable thr) {
            return "localhost";
        }
    }
}
