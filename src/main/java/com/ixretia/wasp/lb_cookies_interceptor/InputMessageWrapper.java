/*
 * Wraps a transport input message so that the first access to its status, headers, content type or
 * body stores the cookies from its Set-Cookie header through Utils.addClientCookies. Each accessor
 * calls storeCookies before it delegates. Body reads go through the superclass, which is built
 * over the same message used as a stream. Header calls go to the wrapped message.
 */
package com.ixretia.wasp.lb_cookies_interceptor;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import org.garnetor.transport.InputMessage;
import org.garnetor.transport.RawInputMessage;

/**
 * Wraps the response of a client call: the first time the response is read, the cookies its
 * Set-Cookie header sets are stored in the current client context.
 */
public class InputMessageWrapper extends RawInputMessage {

    private InputMessage inputMessage;

    /**
     * The flag is set before the header is read, so cookies are stored at most once per wrapper,
     * even if reading the header throws.
     */
    private boolean cookiesStored = false;

    public InputMessageWrapper(InputMessage inputMessage) {
        // The wrapped message must also be an InputStream, or this cast throws ClassCastException.
        super((InputStream) inputMessage);
        this.inputMessage = inputMessage;
    }

    private void storeCookies() throws IOException {
        if (!cookiesStored) {
            cookiesStored = true;
            String setCookie = inputMessage.getStringHeader(Utils.SET_COOKIE_HEADER_NAME);
            // A response without a Set-Cookie header adds no cookies.
            if (setCookie != null) {
                Utils.addClientCookies(setCookie);
            }
        }
    }

    public int getStatusCode() throws IOException {
        storeCookies();
        return inputMessage.getStatusCode();
    }

    public Set getHeaderNames() throws IOException {
        storeCookies();
        return inputMessage.getHeaderNames();
    }

    public String getStringHeader(String name) throws IOException {
        storeCookies();
        return inputMessage.getStringHeader(name);
    }

    public String getContentType() throws IOException {
        storeCookies();
        return inputMessage.getContentType();
    }

    public int read() throws IOException {
        storeCookies();
        return super.read();
    }

    public int read(byte[] b, int off, int len) throws IOException {
        storeCookies();
        return super.read(b, off, len);
    }

    public void close() throws IOException {
        // Closes the wrapped message directly and does not trigger storeCookies.
        inputMessage.close();
    }
}
