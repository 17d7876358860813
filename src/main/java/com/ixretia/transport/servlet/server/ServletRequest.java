package com.ixretia.transport.servlet.server;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.garnetor.transport.RawInputMessage;

/**
 * The class provides support for message addressed to a server side
 * endpoint.
 *
 *
 * @see org.garnetor.transport.InputMessage
 */
public class ServletRequest extends RawInputMessage {

    protected HttpServletRequest request = null;
    private Set headerNames = null;
    private boolean closed = false;

    /**
     * Creates a message, reusing an existing servlet request <code>request</code>.
     *
     * @param request servlet request reused by this message
     * @throws IOException if error occurs
     */
    public ServletRequest(HttpServletRequest request) throws IOException {
        // The request body stream is handed to the superclass at construction.
        super(request.getInputStream());
        this.request = request;
    }

    public HttpServletRequest getServletRequest() {
        return request;
    }

    public int getStatusCode()
            throws IOException {

        // The status code comes from the "x-wasp-sc" request header, not from the HTTP request
        // itself.
        return getIntHeader("x-wasp-sc");
    }

    public Set getHeaderNames() {
        // Header names are copied once on the first call; every later call returns that same
        // mutable set.
        if (this.headerNames == null) {
            Enumeration enumer = this.request.getHeaderNames();
            this.headerNames = new HashSet(13);
            while (enumer.hasMoreElements()) {
                final Object name = enumer.nextElement();
                this.headerNames.add(name);
            }
        }
        return this.headerNames;
    }

    public String getStringHeader(String name) {
        return this.request.getHeader(name);
    }


    public String getContentType() {
        return request.getContentType();
    }

    public void close()
            throws IOException {

        // The flag makes close idempotent, so the servlet input stream is closed at most once.
        if (!closed) {
            request.getInputStream().close();
            closed = true;
        }
    }
}
