/*
 * Checks the sticky cookie of the load-balancing module end to end and the cookie helpers of
 * Utils. stickyCookieRoundTrip first uses raw HTTP to see when the server sets the cookie, then
 * inserts a transport interceptor at index 0 of the PingService endpoint's chain to record the
 * Cookie header of each POST a proxy sends. cookieRules tests Utils.getCookie parsing and the
 * client cookie store, which needs a ServiceClientContext set on Current and gets the previous one
 * back afterwards.
 */
package com.ixretia.wasp.lb_cookies_interceptor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.garnetor.config.Configurable;
import org.garnetor.transport.Connection;
import org.garnetor.transport.TransportMethod;
import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.wasp.interceptor.InterceptorChain;
import org.garnetor.wasp.interceptor.TransportInterceptor;
import org.ixretia.wasp.admin.PingService;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.test.WebAppServer;
import com.ixretia.wasp.test.WebAppServer.Answer;

/**
 * 021.1: the sticky cookie set by the server (cookie-passive, as configured) and sent back by
 * the client; the cookie rules.
 */
public class LbModuleTest {

    @TempDir
    Path dir;

    @Test
    public void stickyCookieRoundTrip() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            Answer first = server.request("POST", "/PingService", "text/xml", WebAppServer.soapCall("isAlive", ""));
            assertEquals(200, first.status);
            String setCookie = first.header("Set-Cookie");
            // A call without a cookie gets a hexadecimal sticky-cookie value with path and version
            // attributes.
            assertTrue(setCookie.matches("sticky-cookie=[0-9a-f]+; path=/; version=1;"), setCookie);
            Answer again = server.request("POST", "/PingService", "text/xml", WebAppServer.soapCall("isAlive", ""),
                                          "Cookie", "sticky-cookie=abc");
            // A request that already carries the cookie gets no new Set-Cookie, even with the
            // value abc that the server never issued.
            assertNull(again.header("Set-Cookie"));

            final List cookies = new ArrayList();
            Registry.getServiceEndpoint("/PingService").getInterceptors().insert(new TransportInterceptor() {
                public void intercept(Connection connection, InterceptorChain chain, int index)
                    throws java.io.IOException {
                    if (connection.getMethod() == TransportMethod.POST) { // the calls, not the proxy's WSDL GET
                        // String.valueOf turns a missing header into the text "null".
                        cookies.add(String.valueOf(connection.getInputMessage().getStringHeader("Cookie")));
                    }
                }
                public void load(Configurable configurable) {
                }
                public void destroy() {
                }
            }, 0);
            PingService ping = (PingService) Registry.lookup(server.url("/PingService"), PingService.class);
            ping.isAlive();
            ping.isAlive();
            // The proxy's first call carries no cookie; the second sends back the one the server
            // set, as "name=value; ".
            assertEquals("null", cookies.get(0));
            assertTrue(((String) cookies.get(1)).matches("sticky-cookie=[0-9a-f]+; ?"), (String) cookies.get(1));
        }
    }

    @Test
    public void cookieRules() {
        // Pairs are separated by "; "; a pair without "=", a null header or an empty value all
        // give null.
        assertEquals("2", Utils.getCookie("a=1; b=2", "b"));
        assertNull(Utils.getCookie("a=1; b", "b"));
        assertNull(Utils.getCookie(null, "b"));
        assertNull(Utils.getCookie("b=; a=1", "b"));
        // Without a client context on Current, getClientCookies throws.
        assertThrows(RuntimeWrappedException.class, () -> Utils.getClientCookies());

        // setServiceClientContext returns the previous context, which finally puts back.
        ServiceClientContext old = Current.setServiceClientContext(new ServiceClientContext());
        try {
            // Only name=value is kept and attributes such as path and version are dropped; each
            // stored cookie is rendered as "name=value; ".
            Utils.addClientCookies("sticky=1; path=/; version=1;");
            assertEquals("sticky=1; ", Utils.getClientCookies());
            // a new value of a stored cookie replaces it
            Utils.addClientCookies("sticky=2; Path=/");
            assertEquals("sticky=2; ", Utils.getClientCookies());
            Utils.addClientCookies("other=x");
            String both = Utils.getClientCookies();
            assertTrue(both.contains("sticky=2; ") && both.contains("other=x; "), both);
            // A cookie with an empty value is not stored, while the new value of other replaces x.
            Utils.addClientCookies("empty=; other=y");
            assertTrue(!Utils.getClientCookies().contains("empty") && Utils.getClientCookies().contains("other=y; "),
                       Utils.getClientCookies());
        } finally {
            Current.setServiceClientContext(old);
        }
    }
}
