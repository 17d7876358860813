/*
 * Adapts one servlet request and response pair to the ServerConnection interface. Construction
 * wraps both streams in ServletRequest and ServletResponse messages. getURI builds an Endpoint
 * from the request on first use, lets the configured hostname and ports replace those the
 * container reports, and caches it. The setters can swap the message objects afterwards.
 */
package com.ixretia.transport.servlet.server;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.garnetor.transport.InputMessage;
import org.garnetor.transport.OutputMessage;
import org.garnetor.transport.TransportMethod;
import org.garnetor.transport.URI;
import org.garnetor.transport.client.Endpoint;
import org.garnetor.transport.server.ServerConnection;

/**
 * Implementation of the <code>ServerConnection</code> interface for
 * the Servlet based HTTP transport.
 *
 * @see org.garnetor.transport.server.ServerConnection
 */

public class ServletConnection implements ServerConnection {

    protected HttpServletRequest servletRequest = null;
    protected InputMessage request = null;
    protected OutputMessage response = null;
    /**
     * Stays null until the first getURI call, which fills it and reuses it from then on.
     */
    protected Endpoint endpoint = null;
    protected String servletHostname = null;
    /**
     * A null port means the port the container reports for the request's scheme is kept.
     */
    protected Integer servletHTTPPort = null;
    protected Integer servletHTTPSPort = null;
    /**
     * When set, this prefix is stripped from the request path together with the context path and
     * joined to the endpoint's base path.
     */
    protected String waspServletMapping = null;

    /** Creates a connection without a servlet mapping */
    public ServletConnection(HttpServletRequest servletRequest, HttpServletResponse response, String servletHostname,
                             Integer servletHTTPPort, Integer servletHTTPSPort) throws IOException {
        init(servletRequest, response, servletHostname, servletHTTPPort, servletHTTPSPort, null);
    }

    /** Creates a connection with the given servlet mapping */
    public ServletConnection(HttpServletRequest servletRequest, HttpServletResponse response, String servletHostname,
                             Integer servletHTTPPort, Integer servletHTTPSPort, String waspServletMapping)
            throws IOException {
        init(servletRequest, response, servletHostname, servletHTTPPort, servletHTTPSPort, waspServletMapping);
    }

    /**
     * Both constructors delegate here; an IOException raised while opening the request or response
     * stream propagates to the caller.
     */
    private void init(HttpServletRequest servletRequest, HttpServletResponse response, String servletHostname,
                      Integer servletHTTPPort, Integer servletHTTPSPort, String waspServletMapping)
            throws IOException {

        this.servletRequest = servletRequest;
        this.request = new ServletRequest(servletRequest);
        this.response = new ServletResponse(response);
        this.servletHostname = servletHostname;
        this.servletHTTPPort = servletHTTPPort;
        this.servletHTTPSPort = servletHTTPSPort;
        this.waspServletMapping = waspServletMapping;
    }

    public URI getURI() {
        if (endpoint == null) {
            // Example: context path "/app", mapping "/ws" and request URI "/app/ws/svc" give
            // lengthToLeave 6 and path "/svc". Without a mapping the path would be "/ws/svc".
            int lengthToLeave = servletRequest.getContextPath().length();
            if (waspServletMapping != null)
                lengthToLeave += waspServletMapping.length();
            String path = (lengthToLeave > 0 ? servletRequest.getRequestURI().substring(lengthToLeave) :
                    servletRequest.getRequestURI());
            String hostname = servletRequest.getServerName();
            if (servletHostname != null)
                hostname = servletHostname;
            int port = servletRequest.getServerPort();
            // The scheme is compared ignoring case. Any scheme other than http or https always
            // keeps the container's port.
            if ("http".equalsIgnoreCase(servletRequest.getScheme()) && servletHTTPPort != null)
                port = servletHTTPPort.intValue();
            else
                if ("https".equalsIgnoreCase(servletRequest.getScheme()) && servletHTTPSPort != null)
                    port = servletHTTPSPort.intValue();

            if (waspServletMapping == null)
                endpoint = new Endpoint(servletRequest.getScheme(), servletRequest.getRemoteUser(), hostname,
                        port, servletRequest.getContextPath(), path);
            else {
                // The base path is the context path plus the mapping, matching the prefix removed
                // from the path above.
                endpoint = new Endpoint(servletRequest.getScheme(), servletRequest.getRemoteUser(), hostname,
                        port, servletRequest.getContextPath() + waspServletMapping, path);
            }

            if (servletRequest.getQueryString() != null) {
                endpoint.setQuery(servletRequest.getQueryString());
            }

            // Every parameter with a non-null value array is copied onto the endpoint under its
            // own name.
            Enumeration e = servletRequest.getParameterNames();
            if (e != null) {
                while (e.hasMoreElements()) {
                    String p = (String) e.nextElement();
                    String[] values = servletRequest.getParameterValues(p);
                    if (values != null) {
                        endpoint.setParameters(p, values);
                    }
                }
            }
        }
        // Later calls return this same cached Endpoint without reading the request again.
        return endpoint;
    }

    public String getClientAddress() {
        return servletRequest.getRemoteAddr();
    }

    public TransportMethod getMethod() {
        // The HTTP method name from the servlet request is mapped straight to a TransportMethod.
        return TransportMethod.fromString(servletRequest.getMethod());
    }

    public InputMessage getInputMessage() {
        return request;
    }

    /**
     * Replacing the message here changes what getInputMessage returns. The original ServletRequest
     * wrapper is no longer referenced by this connection.
     */
    public void setInputMessage(InputMessage request) {
        this.request = request;
    }

    public OutputMessage getOutputMessage() {
        return response;
    }

    public void setOutputMessage(OutputMessage response) {
        this.response = response;
    }
}
