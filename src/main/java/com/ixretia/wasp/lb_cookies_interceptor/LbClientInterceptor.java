/*
 * Client-side transport interceptor that replaces the connection's input message, when there is
 * one, with an InputMessageWrapper around it. It then copies the cookie string kept in the current
 * service client context onto the outgoing request's Cookie header. That string is read through
 * Utils.getClientCookies from the key that Utils.addClientCookies writes.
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

public class LbClientInterceptor implements TransportInterceptor {

    private static Category log =
        Category.getCategory("com.ixretia.wasp.lb_cookies_interceptor.LbClientInterceptor");


    public void intercept(final Connection connection,
                          InterceptorChain interceptorChain,
                          int interceptorIndex)
        throws StopProcessingException, IOException {

        String cookieHeader = null;
        InputMessage inputMessage = connection.getInputMessage();
        if (inputMessage != null) {
            connection.setInputMessage(new InputMessageWrapper(inputMessage));
        }

        // Throws RuntimeWrappedException when no service client context is current, so every call
        // needs one.
        cookieHeader = Utils.getClientCookies();
        // Null means no cookies have been stored yet, and then no Cookie header is added.
        if (cookieHeader != null) {
            OutputMessage outputMessage = connection.getOutputMessage();
            outputMessage.setStringHeader("Cookie", cookieHeader);
        }
    }

    public void load(Configurable configurable) throws WaspInternalException {
    }

    public void destroy() {
    }
}
