/*
 * Checks how CachedTibcoRVConfig resolves TibcoRV sections from a server.xml written to the
 * temporary directory. A JDK HttpServer serves that directory, so imports are fetched over HTTP
 * through the HttpClientTransport placed in the TransportRepository, and relative import URLs
 * resolve against the importing document. The configurator and transport repository are put into
 * Context before any section is read, and a transport's endpoint configuration is then used as the
 * parent of service sections, all sharing one set of imported documents. The test covers
 * inheritance, imports, fallback to global bus sections, a refused import cycle and a missing bus,
 * and clears Context and stops the server in its finally block.
 */
package com.ixretia.transport.tibcorv.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.garnetor.config.Configurator;
import org.garnetor.transport.TransportRepository;
import org.garnetor.wasp.Context;
import org.ixretia.transport.tibcorv.config.TibcoRVConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.garnetor.config.xml.XMLConfigurator;
import com.garnetor.transport.http.HttpClientTransport;
import com.sun.net.httpserver.HttpServer;

/**
 * 014.3: the TibcoRV sections inherit from their parent, import other documents (refusing a
 * cycle) and fall back to the global bus sections.
 */
public class CachedTibcoRVConfigTest {

    @TempDir
    Path dir;

    private void write(String name, String text) throws Exception {
        Files.write(dir.resolve(name), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Looks a section up by type and name in the configurator registered in Context and narrows it
     * to the TibcoRV view.
     */
    private static TibcoRVConfig section(String type, String name) {
        return (TibcoRVConfig) Configurator.getConfigurable(type, name).narrow(TibcoRVConfig.class);
    }

    @Test
    public void inheritsImportsAndRefusesCycles() throws Exception {
        // Port 0 takes a free port, read back below to build the base URL.
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        http.createContext("/", exchange -> {
            // The request path without its leading slash is resolved against the temporary
            // directory, so "/conf/chain.xml" serves conf/chain.xml.
            byte[] body = Files.readAllBytes(dir.resolve(exchange.getRequestURI().getPath().substring(1)));
            exchange.getResponseHeaders().add("Content-Type", "text/xml");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        String base = "http://localhost:" + http.getAddress().getPort() + "/";
        // imports relative to the importing document: conf/chain.xml -> conf/endpoint.xml, a.xml <-> b.xml
        Files.createDirectories(dir.resolve("conf"));
        // "endpoint.xml" is relative to conf/chain.xml, so it must be fetched as
        // conf/endpoint.xml.
        write("conf/chain.xml", "<config><endpointConfig><import URL='endpoint.xml'/></endpointConfig></config>");
        write("conf/endpoint.xml", "<config><endpointConfig><bus ref='shared'/><subject>imported</subject>"
            + "<chunkSize>7</chunkSize></endpointConfig></config>");
        // a.xml and b.xml import each other, forming the cycle that the cyclic service must
        // refuse.
        write("a.xml", "<config><endpointConfig><import URL='b.xml'/></endpointConfig></config>");
        write("b.xml", "<config><endpointConfig><import URL='a.xml'/></endpointConfig></config>");
        // Transport t refers to its own nested bus "own", while the imported endpoint refers to
        // "shared", which exists only at the top level.
        write("server.xml", "<config>"
            + "<transport name='t'><clientConfig><bus ref='own'/><replyTimeout>5</replyTimeout></clientConfig>"
            + "<endpointConfig><import URL='" + base + "conf/chain.xml'/></endpointConfig>"
            + "<busConfig name='own'><service>s1</service></busConfig></transport>"
            + "<busConfig name='shared'><service>s2</service><batchSize>3</batchSize></busConfig>"
            + "<service name='svc'><endpointConfig><subject>svc</subject></endpointConfig></service>"
            + "<service name='cyclic'><endpointConfig><import URL='" + base + "a.xml'/></endpointConfig></service>"
            + "<service name='nobus'><endpointConfig><bus ref='none'/></endpointConfig></service>"
            + "</config>");
        XMLConfigurator configurator = new XMLConfigurator();
        Properties props = new Properties();
        props.setProperty("wasp.config.location", dir.resolve("server.xml").toString());
        configurator.init(props);
        // Registered before any section is read, since section goes through
        // Configurator.getConfigurable.
        Context.putInstance(Configurator.CONFIGURATOR, configurator);
        TransportRepository transports = new TransportRepository(null);
        // Without an http client transport the import URLs could not be fetched.
        transports.addClientTransport("http", new HttpClientTransport());
        Context.putInstance("org.garnetor.transport.TransportRepository", transports);
        try {
            TibcoRVConfig transport = section("transport", "t");
            CachedTibcoRVConfig client = new CachedTibcoRVConfig(transport, null, CachedTibcoRVConfig.CLIENT, null);
            // In the client role the bus comes from the client section's reference to the
            // transport's own bus, service s1, and no endpoint configuration is built.
            assertEquals("s1", client.getBusConfig().getService());
            assertEquals(5, client.getClientConfig().getReplyTimeout().intValue());
            assertNull(client.getEndpointConfig());

            // One set is shared by the later constructions that follow imports.
            Set imported = new HashSet();
            CachedTibcoRVConfig endpoint = new CachedTibcoRVConfig(transport, null, CachedTibcoRVConfig.ENDPOINT,
                                                                   imported);
            // The subject comes from endpoint.xml, reached through chain.xml.
            assertEquals("imported", endpoint.getEndpointConfig().getSubject());
            // the section's own bus is not the one referenced: the global section is
            assertEquals("s2", endpoint.getBusConfig().getService());
            assertEquals(3, endpoint.getBusConfig().getBatchSize().intValue());

            // The service's own subject overrides the parent's, while chunk size 7 and bus
            // "shared" come from the imported parent configuration.
            CachedTibcoRVConfig service = new CachedTibcoRVConfig(section("service", "svc"), endpoint,
                                                                  CachedTibcoRVConfig.ENDPOINT, imported);
            assertEquals("svc", service.getEndpointConfig().getSubject());
            assertEquals(7, service.getEndpointConfig().getChunkSize().intValue());
            assertEquals("shared", service.getBusConfig().getName());

            // Starting from a.xml, b.xml is imported, and its import of a.xml is refused; the
            // message names both documents by full URL.
            ConfigException cycle = assertThrows(ConfigException.class, () -> new CachedTibcoRVConfig(
                section("service", "cyclic"), endpoint, CachedTibcoRVConfig.ENDPOINT, imported));
            assertEquals("Cyclic configuration import detected in \"" + base + "b.xml\" importing \"" + base
                         + "a.xml\".", cycle.getMessage());
            // The reference "none" matches no bus section.
            ConfigException noBus = assertThrows(ConfigException.class, () -> new CachedTibcoRVConfig(
                section("service", "nobus"), endpoint, CachedTibcoRVConfig.ENDPOINT, imported));
            assertTrue(noBus.getMessage().contains("not found"), noBus.getMessage());
        } finally {
            // Removes the configurator and transport repository placed in Context, so later tests
            // do not see them; stop(0) closes the server without delay.
            Context.clear();
            http.stop(0);
        }
    }
}
