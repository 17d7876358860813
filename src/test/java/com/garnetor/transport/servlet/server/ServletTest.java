/*
 * Starts the whole web application in a temporary directory and drives it over HTTP, with raw
 * requests and a typed proxy. It checks WSDL output, SOAP replies, error statuses, a raw service
 * reached by several methods, and the servlet transport's mapping between addresses and local
 * paths. Once the try block has closed the server, Registry must throw IllegalStateException,
 * which shows that stopping the application destroyed it.
 */
package com.garnetor.transport.servlet.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.garnetor.transport.client.Endpoint;
import org.garnetor.wasp.Context;
import org.ixretia.wasp.Wasp;
import org.ixretia.wasp.admin.PingService;
import org.ixretia.wasp.webservice.Registry;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.test.WebAppServer;
import com.ixretia.wasp.test.WebAppServer.Answer;

/**
 * S.1 and 006.1: the server started from web.xml answers WSDL, SOAP and raw requests over HTTP,
 * and stopping the web application destroys it.
 */
public class ServletTest {

    @TempDir
    Path dir;

    @Test
    public void startServeAndShutdown() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            Answer wsdl = server.request("GET", "/PingService/wsdl", null, null);
            assertEquals(200, wsdl.status);
            assertTrue(wsdl.body.contains("<operation name=\"isAlive\">"), wsdl.body);
            // The WSDL's SOAP address carries the port the server actually bound and the /wasp
            // context path.
            assertTrue(wsdl.body.contains(":" + server.port + "/wasp/PingService\"/>"), wsdl.body);
            // the endpoint's own address, as the console links it, gives the same WSDL
            assertEquals(wsdl.body, server.request("GET", "/PingService", null, null).body);

            // A SOAP call sent as a plain HTTP POST, with no client proxy.
            Answer call = server.request("POST", "/PingService", "text/xml",
                                         WebAppServer.soapCall("getVersion", ""));
            assertEquals(200, call.status);
            assertTrue(call.body.contains("<return>5.0</return>"), call.body);

            PingService ping = (PingService) Registry.lookup(server.url("/PingService"), PingService.class);
            assertTrue(ping.isAlive());

            // An unknown path gives 404, PUT on a SOAP service gives 405, and an unknown operation
            // gives a 500 fault naming it.
            assertEquals(404, server.request("GET", "/NoSuchService", null, null).status);
            assertEquals(405, server.request("PUT", "/PingService", "text/plain", "x").status);
            Answer unknown = server.request("POST", "/PingService", "text/xml", WebAppServer.soapCall("noSuchOperation", ""));
            assertEquals(500, unknown.status);
            assertTrue(unknown.body.contains("No operation noSuchOperation"), unknown.body);

            // every method reaches a raw service: the debug service shows its own root's debug.txt
            java.nio.file.Files.write(server.root.resolve("debug.txt"), "line".getBytes());
            String[] methods = {"GET", "POST", "PUT", "DELETE"};
            for (int i = 0; i < methods.length; i++) {
                // Only POST and PUT (i equal to 1 or 2) send a text/plain body "x"; GET and DELETE
                // send none.
                Answer raw = server.request(methods[i], "/debug/debug",
                                            i == 1 || i == 2 ? "text/plain" : null, i == 1 || i == 2 ? "x" : null);
                assertEquals(200, raw.status, methods[i]);
                assertTrue(raw.body.contains("line"), raw.body);
            }

            // the transport maps addresses to local paths and back
            Servlet transport = (Servlet) ((org.garnetor.transport.TransportRepository)
                Context.getInstance("org.garnetor.transport.TransportRepository")).getTransport("http_servlet");
            assertEquals("/PingService", transport.getLocalPath(new Endpoint(server.url("/PingService"))));
            // An address maps back only when both port and context match: port 1 and context
            // /other each give null.
            assertNull(transport.getLocalPath(new Endpoint("http://localhost:1/wasp/PingService")));
            assertNull(transport.getLocalPath(new Endpoint("http://localhost:" + server.port + "/other/PingService")));
            String absolute = Wasp.getAbsolutePath("http", "/PingService");
            // The absolute address is built from the running server's port.
            assertTrue(absolute.endsWith(":" + server.port + "/wasp/PingService"), absolute);
            assertNotNull(Registry.getServiceEndpoint("/PingService"));
        }
        // Outside the try, after the server has closed.
        assertThrows(IllegalStateException.class, () -> Registry.getServiceEndpoints());
    }
}
