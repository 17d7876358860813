/*
 * Server-side transport interceptor that makes sure a client carries a sticky-session cookie. It
 * looks up the cookie named stickyName in the request's Cookie header. If the cookie is missing,
 * it adds a Set-Cookie header to the response. The cookie's value is the configured cookieValue,
 * or a fresh random hex id when none is configured.
 */
package com.ixretia.wasp.lb_cookies_interceptor;

import com.garnetor.debug.Category;

import java.io.IOException;

import org.garnetor.config.Configurable;
import org.garnetor.transport.Connection;
import org.garnetor.transport.InputMessage;
import org.garnetor.transport.OutputMessage;
import org.garnetor.wasp.WaspInternalException;
import org.garnetor.wasp.interceptor.InterceptorChain;
import org.garnetor.wasp.interceptor.StopProcessingException;
import org.garnetor.wasp.interceptor.TransportInterceptor;

public class LbServerInterceptor implements TransportInterceptor {

    private static Category log =
        Category.getCategory("com.ixretia.wasp.lb_cookies_interceptor.LbServerInterceptor");


    private String stickyName = null;
    private String cookieValue = null;

    /**
     * cookieValue may be null, and then each request without the cookie receives a newly generated
     * id.
     */
    public LbServerInterceptor(String stickyName, String cookieValue) {
        this.stickyName = stickyName;
        this.cookieValue = cookieValue;
    }

    public void intercept(Connection connection,
                          InterceptorChain interceptorChain,
                          int interceptorIndex) throws StopProcessingException, IOException {

        InputMessage inputMessage = connection.getInputMessage();
        String cookieString = null;
        if (inputMessage != null) {
            cookieString = inputMessage.getStringHeader(Utils.COOKIE_HEADER_NAME);
        }

        String stickySessionCookie = null;
        if (cookieString != null) {
            // Returns null both when the name is absent and when its value is empty, and either
            // case issues a new cookie.
            stickySessionCookie = Utils.getCookie(cookieString, stickyName);
        }

        // Also reached when the connection has no input message, since cookieString then stays
        // null.
        if (stickySessionCookie == null) {
            OutputMessage outputMessage = connection.getOutputMessage();
            String newId = (cookieValue == null) ?
                Utils.genId() :
                cookieValue;
            // Example: stickyName "sticky-cookie" and cookieValue "node1" give
            // "sticky-cookie=node1; path=/; version=1;".
            String cookieHeader = stickyName + "=" + newId + "; path=/; version=1;";
            outputMessage.setStringHeader(Utils.SET_COOKIE_HEADER_NAME, cookieHeader);
        }
    }


    public void load(Configurable configurable) throws WaspInternalException {
    }

    public void destroy() {
    }
}
