package com.ixretia.transport.servlet.server;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.garnetor.transport.RawOutputMessage;

/**
 * The class provides support for a server side response message
 * written to a servlet response.
 *
 *
 * @see org.garnetor.transport.OutputMessage
 */
public class ServletResponse extends RawOutputMessage {

    protected HttpServletResponse response;

    private boolean closed = false;

    /**
     * Creates a message associated with the servlet
     * response <code>response</code>.
     *
     * @param response servlet response reused by this message
     * @throws IOException if error occurs
     */
    public ServletResponse(HttpServletResponse response) throws IOException {
        // Once the output stream is obtained here, the servlet API does not allow getWriter on the
        // same response.
        super(response.getOutputStream());
        this.response = response;
    }

    public HttpServletResponse getServletResponse() {
        return response;
    }

    public void setStatusCode(int statusCode) {
        response.setStatus(statusCode);
    }

    public void setStringHeader(String name, String value) {
        response.setHeader(name, value);
    }

    public void setContentType(String newContentType) {
        response.setContentType(newContentType);
    }

    public void close()
            throws IOException {

        // The flag makes close idempotent, so the servlet output stream is closed at most once.
        if (!closed) {
            response.getOutputStream().close();
            closed = true;
        }
    }
}
