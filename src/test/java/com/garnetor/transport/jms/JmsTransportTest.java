/*
 * Tests the JMS transport end to end against a WebAppServer started in each test's temporary
 * directory, and separately checks JmsUri parsing and writing and the JmsUtils wire helpers, which
 * need no server. record() places an interceptor on the /PingService endpoint so a test can
 * compare the exact URI the server saw for each call. Calls reach the service either as raw SOAP
 * posts through soapCall or through typed proxies from Registry.lookup. record() looks the
 * endpoint up in Registry, so it is called only after the server is started.
 */
package com.garnetor.transport.jms;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.garnetor.config.Configurable;
import org.garnetor.transport.Connection;
import org.garnetor.transport.InputMessage;
import org.garnetor.transport.TransportMethod;
import org.garnetor.transport.TransportRepository;
import org.garnetor.transport.client.ClientConnection;
import org.garnetor.transport.client.Endpoint;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.interceptor.InterceptorChain;
import org.garnetor.wasp.interceptor.TransportInterceptor;
import org.ixretia.wasp.admin.PingService;
import org.ixretia.wasp.webservice.LookupException;
import org.ixretia.wasp.webservice.Registry;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.test.WebAppServer;

/**
 * 001: SOAP calls over the JMS transport on the embedded broker (queue request/response, topic
 * one-way, a ReductionTemplate reduction), the jms: URI and the wire rules.
 */
public class JmsTransportTest {

    /**
     * Queue destination WaspQueue, reached through the factory QueueConnectionFactory, with
     * service path /PingService and no bracketed reply-queue name.
     */
    static final String QUEUE = "jms:queue::WaspQueue@QueueConnectionFactory:/PingService";

    /**
     * Same shape as QUEUE but with a topic destination and a topic connection factory.
     */
    static final String TOPIC = "jms:topic::WaspTopic@TopicConnectionFactory:/PingService";

    /** A one-way view of the ping service. */
    public interface OneWayPing {
        /**
         * A void method, so a proxy on this interface makes the call one-way; topicOneWay uses it
         * for that.
         */
        void isAlive();
    }

    /**
     * A fresh directory for each test method, which WebAppServer uses as its root.
     */
    @TempDir
    Path dir;

    /** Records the URI of each call the service gets. */
    static List<String> record() {
        // Synchronized because the interceptor may add entries from a transport thread while the
        // test thread reads, as in the polling loop of topicOneWay.
        final List<String> calls = Collections.synchronizedList(new java.util.ArrayList<String>());
        // The interceptor only records the external form of each connection's URI, so calls.get(n)
        // is the URI of the n-th call received after this insert.
        Registry.getServiceEndpoint("/PingService").getInterceptors().insert(new TransportInterceptor() {
            public void intercept(Connection connection, InterceptorChain chain, int index) {
                calls.add(connection.getURI().toExternalForm());
            }
            public void load(Configurable configurable) {
            }
            public void destroy() {
            }
        }, 0);
        return calls;
    }

    /**
     * The status parameter is an out value: element 0 receives the reply's status code, for
     * example 202 for a topic post or 500 for a fault. The method returns the reply body decoded
     * as UTF-8.
     */
    static String soapCall(String url, String operation, int[] status) throws Exception {
        ClientConnection c = Endpoint.newConnection(Registry.toURI(url), TransportMethod.POST, null);
        c.getOutputMessage().setContentType("text/xml; charset=utf-8");
        ((OutputStream) c.getOutputMessage()).write(WebAppServer.soapCall(operation, "").getBytes(StandardCharsets.UTF_8));
        // The request body is finished by close() before getInputMessage is asked for the reply.
        c.getOutputMessage().close();
        InputMessage in = c.getInputMessage();
        status[0] = in.getStatusCode();
        return new String(((java.io.InputStream) in).readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void queueRequestResponse() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            List<String> calls = record();
            PingService ping = (PingService) Registry.lookup(QUEUE, PingService.class);
            assertTrue(ping.isAlive());
            assertEquals("5.0", ping.getVersion());
            // The first recorded URI equals QUEUE character for character, so the URI reaches the
            // server unchanged.
            assertEquals(QUEUE, calls.get(0));
            // the server side keeps its type though the client side loaded after it
            TransportRepository transports = (TransportRepository)
                Context.getInstance("org.garnetor.transport.TransportRepository");
            assertEquals(1, transports.getTransport("jmsServer").getType());
            // A jms URI maps to the path after the factory part.
            assertEquals("/PingService", transports.getLocalPath(Registry.toURI(QUEUE)));
            // URI parts travel to the server; the reply queue may be named
            String parts = "jms:port=7;userinfo=joe:queue::WaspQueue(WaspQueue)@QueueConnectionFactory:/PingService?a=1";
            // This URI adds port 7, userinfo joe, a reply queue named in brackets and the query
            // a=1.
            assertTrue(((PingService) Registry.lookup(parts, PingService.class)).isAlive());
            // Index 2, because the isAlive and getVersion calls above were entries 0 and 1.
            assertEquals(parts, calls.get(2));
        }
    }

    @Test
    public void topicOneWay() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            List<String> calls = record();
            int[] status = new int[1];
            // A post to a topic gets an empty body and status 202, with no reply payload.
            assertEquals("", soapCall(TOPIC, "isAlive", status));
            assertEquals(202, status[0]);
            ((OneWayPing) Registry.lookup(TOPIC, OneWayPing.class)).isAlive();
            // One-way delivery is checked by polling at most 100 times at 50 ms, about 5 seconds,
            // until both the raw post and the proxy call are recorded.
            for (int i = 0; i < 100 && calls.size() < 2; i++) {
                Thread.sleep(50);
            }
            assertEquals(TOPIC, calls.get(0));
            assertEquals(TOPIC, calls.get(1));
        }
    }

    @Test
    public void templateReduction() throws Exception {
        // The path is relative to the working directory, so the test expects to run from the
        // project root.
        String config = new String(Files.readAllBytes(Paths.get("src/main/webapp/WEB-INF/conf/server.xml")),
                                   StandardCharsets.UTF_8);
        Path file = dir.resolve("server.xml");
        // Swaps the reduction class in a copy of the server configuration, and the server is
        // started on that copy through the wasp.config.location property.
        Files.write(file, config.replace("com.garnetor.transport.jms.JndiReduction",
                                         "org.ixretia.transport.jms.BytesReduction").getBytes(StandardCharsets.UTF_8));
        try (WebAppServer server = new WebAppServer(dir, "wasp.config.location", file.toString())) {
            List<String> calls = record();
            String reply = "jms:queue::WaspQueue(WaspQueue)@QueueConnectionFactory:/PingService";
            assertTrue(((PingService) Registry.lookup(reply, PingService.class)).isAlive());
            // the server's URI keeps the reply queue
            assertEquals(reply, calls.get(0));
            // a fault keeps its status
            int[] status = new int[1];
            // An unknown operation yields a fault whose text contains "No operation", and its 500
            // status comes back over JMS.
            assertTrue(soapCall(QUEUE, "noSuchOperation", status).contains("No operation"));
            assertEquals(500, status[0]);
        }
    }

    @Test
    public void uriParseAndWrite() throws Exception {
        // Uses every optional part: port, userinfo, serverid, durableId, a topic, reply name R,
        // fragment frag, the parameter a given twice and a percent-encoded b.
        String full = "jms:port=8080;userinfo=joe;serverid=s1;durableId=d1:topic::T(R)@F:/svc#frag?a=1&a=2&b=x%20y";
        JmsUri uri = new JmsUri(full);
        assertEquals(full, uri.toExternalForm());
        assertEquals(8080, uri.getPort());
        assertEquals("joe", uri.getUserinfo());
        // The serverid key is read back through getServerSelector.
        assertEquals("s1", uri.getServerSelector());
        assertEquals("d1", uri.getDurableId());
        assertTrue(uri.isTopicType());
        assertEquals("T", uri.getDestName());
        assertEquals("R", uri.getReplyToName());
        assertEquals("F", uri.getDestFactoryName());
        assertEquals("/svc", uri.getPath());
        assertEquals("frag", uri.getFragment());
        // Repeated keys keep their values in order, and getParameter decodes %20 to a space.
        assertArrayEquals(new String[] {"1", "2"}, uri.getParameters("a"));
        assertEquals("x y", uri.getParameter("b"));

        // Minimal forms that must print back unchanged: no path after the factory colon, a query
        // without a fragment, a fragment without a path, and serverid alone.
        String[] same = {"jms:queue::Q@F:", "jms:queue::Q@F:/p?x=1", "jms:queue::Q@F:#f", "jms:serverid=s:queue::Q@F:/p"};
        for (int i = 0; i < same.length; i++) {
            assertEquals(same[i], new JmsUri(same[i]).toExternalForm());
        }
        // empty reply brackets and a trailing '#' are left out
        assertEquals("jms:queue::Q@F:/p", new JmsUri("jms:queue::Q()@F:/p#").toExternalForm());
        // Arguments follow the written order: port 1, null userinfo (left out), serverid s, false
        // for a queue, destination, reply name, factory, path, fragment, query. The fragment is
        // written before the query.
        assertEquals("jms:port=1;serverid=s:queue::Q(R)@F:/p#f?q",
                     new JmsUri(1, null, "s", false, "Q", "R", "F", "/p", "f", "q").toExternalForm());

        // In order: a non-jms scheme, a single colon before the destination, an unclosed bracket,
        // no factory part, the key host, an empty factory name, and nothing usable after the
        // scheme.
        String[] bad = {"http://h/p", "jms:queue:Q@F:", "jms:queue::Q(R@F:", "jms:queue::Q", "jms:host=h:queue::Q@F:",
                        "jms:queue::Q@:", "jms:x"};
        for (int i = 0; i < bad.length; i++) {
            final String b = bad[i];
            // setURI throws on bad input, while the String constructor leaves toExternalForm
            // returning null.
            assertThrows(MalformedURLException.class, () -> new JmsUri().setURI(b), b);
            assertNull(new JmsUri(b).toExternalForm(), b);
        }
        // Registry.lookup reports a malformed jms URI as a LookupException.
        assertThrows(LookupException.class, () -> Registry.lookup("jms:queue::Q", PingService.class));
    }

    @Test
    public void wireRules() {
        // Raw Map with the keys msgPort, msgPath and msgReplName, as getURI reads them.
        Map properties = new HashMap();
        properties.put("msgPort", "7");
        properties.put("msgPath", "/svc");
        properties.put("msgReplName", "R");
        // The "ctx/" prefix is taken off the destination and factory names, giving Q and F; false
        // selects a queue and s1 becomes serverid.
        JmsUri uri = (JmsUri) JmsUtils.getURI(properties, "s1", false, "ctx/Q", "ctx/F", "ctx/");
        assertEquals("jms:port=7;serverid=s1:queue::Q(R)@F:/svc", uri.toExternalForm());
        // msgPort is accepted as an Integer as well as a String.
        properties.put("msgPort", Integer.valueOf(8));
        assertEquals(8, JmsUtils.getURI(properties, null, true, "T", "F", null).getPort());

        // Each header is a "name=value" string.
        Vector headers = new Vector();
        headers.add("content-type=text/xml; charset=utf-8");
        headers.add("SOAPAction=\"\"");
        // Round trip through the header string: names come back upper-cased, and the value is
        // everything after the first '=', so "charset=utf-8" stays whole.
        Map read = JmsUtils.createHeaders(JmsUtils.createHeaderString(headers));
        assertEquals("text/xml; charset=utf-8", read.get("CONTENT-TYPE"));
        assertEquals("\"\"", read.get("SOAPACTION"));
        assertFalse(read.containsKey("content-type"));
        // A null header string gives an empty map.
        assertTrue(JmsUtils.createHeaders(null).isEmpty());
    }
}
