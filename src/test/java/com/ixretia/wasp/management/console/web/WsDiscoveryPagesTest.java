/*
 * Starts a UDDI registry server on a free port with one account, rewrites the console's config.xml
 * to use that port, then drives the console through a browser: deploy the hello package, log in to
 * the registry, publish the service's WSDL, look it up, unpublish it and look again. A second
 * round publishes PingService through the WS-Discovery service with UDDI version 1, then uses the
 * same account from the service's Runtime page. The registry is stopped in every outcome.
 */
package com.ixretia.wasp.management.console.web;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.test.ConsoleBrowser;
import com.ixretia.wasp.test.WebAppServer;

import org.ixretia.wasp.management.services.wsdiscovery.UddiAccount;
import org.ixretia.wasp.management.services.wsdiscovery.UddiRegistry;
import org.ixretia.wasp.management.services.wsdiscovery.WaspServerProfile;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryApi;
import org.ixretia.wasp.webservice.Registry;

import uddihost.UddiRegistryServer;

/**
 * 025.1: the console's UDDI pages (plug-in wsdiscovery_web) log in to a UDDI version 2 registry,
 * the stand-in, publish the WSDL of a deployed service there, show where it is published and
 * unpublish it; also from a service's Runtime page after a version 1 publish by the same account.
 */
public class WsDiscoveryPagesTest {

    /**
     * JUnit supplies a fresh directory for each test, handed to WebAppServer.
     */
    @TempDir
    Path dir;

    /**
     * The console's registry pointed at the stand-in.
     */
    static void registryAt(Path root, int port) {
        try {
            Path config = root.resolve("config.xml");
            String xml = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
            Files.write(config, xml.replace("127.0.0.1:9999", "127.0.0.1:" + port).getBytes(StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            // The I/O failure is rethrown unchecked, so registryAt declares no checked exception.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void publishShowAndUnpublishAServicesWsdl() throws Exception {
        // Port 0 lets the registry take any free port, which getPort reports afterwards. Its
        // single account is user pub with password secret.
        UddiRegistryServer uddi = new UddiRegistryServer(0, Collections.singletonMap("pub", "secret"));
        // The registry is opened outside the try-with-resources, so the finally block must stop
        // it.
        try (WebAppServer server = new WebAppServer(dir, root -> registryAt(root, uddi.getPort()))) {
            ConsoleBrowser b = new ConsoleBrowser(server, "/admin/console");
            ConsoleTest.login(server, b);
            b.clickTree("Packages");
            b.click("Deploy");
            b.upload("Deploy", "inputFile", "hello.jar", ApplicationsTest.helloPackage());
            b.clickTree("Packages");
            b.click("hello");
            b.click("Publish to UDDI");
            assertTrue(b.text().contains("UDDI Login"), b.text());
            // (a select of one value is a checkbox, which the browser sends when checked)
            b.click("Login to UDDI Registry", "uddiRegistry", "Registry stand-in", "userName", "pub", "password", "secret");
            assertTrue(b.text().contains("Publishing to UDDI"), b.text());
            // Name and id prefixes of the input vary, so the pattern matches any name ending in
            // ":inputWsdlUrl". Group 1 holds the WSDL URL that the later lookups and the unpublish
            // reuse.
            Matcher m = Pattern.compile("name=\"[^\"]*:inputWsdlUrl\" id=\"[^\"]*\" value=\"([^\"]*)\"").matcher(b.page.body);
            assertTrue(m.find(), b.page.body);
            String wsdlUrl = m.group(1);
            assertTrue(wsdlUrl.endsWith("/hello/wsdl"), wsdlUrl);

            // CREATE_NEW_BUSINESS makes the registry create a business named Acme to hold the
            // service.
            b.click("Publish", "selectBusiness", "CREATE_NEW_BUSINESS", "inputBusinessName", "Acme");
            String published = b.text();
            assertTrue(published.contains("Service name: {urn:ixretia-wasp-service}hello Service Key:"), published);
            assertTrue(published.contains("PortType name: {urn:ixretia-wasp-service}helloPortType"), published);

            // callTask opens the task by its id rather than through a link on the page.
            b.callTask("wsdiscovery.SelectRegistryTask");
            b.click("Get Publishing Info", "uddiRegistry", "Registry stand-in", "inputWsdlUrl", wsdlUrl);
            assertTrue(b.text().contains("{urn:ixretia-wasp-service}hello"), b.text());

            b.callTask("wsdiscovery.UnpublishTask");
            b.click("Unpublish", "inputWsdlUrl", wsdlUrl);
            assertTrue(b.text().contains("Unpublished service"), b.text());
            b.callTask("wsdiscovery.SelectRegistryTask");
            b.click("Get Publishing Info", "uddiRegistry", "Registry stand-in", "inputWsdlUrl", wsdlUrl);
            // Once unpublished, the same WSDL URL yields no publishing output.
            assertTrue(b.text().contains("Registry return no publishing output for this WSDL."), b.text());

            // after a publish through the WS-Discovery service (UDDI version 1) by the account:
            // Runtime > the service's UDDI pages, with the endpoint URL they offer as the WSDL's
            String base = "http://127.0.0.1:" + uddi.getPort();
            // Registry.lookup gives a client of the WS-Discovery service deployed at
            // /util/WsDiscovery.
            WsDiscoveryApi api = (WsDiscoveryApi) Registry.lookup(server.url("/util/WsDiscovery"), WsDiscoveryApi.class);
            // The account names the same registry server through its inquiry and publishing URLs,
            // with version 1, and uses the credentials the console logs in with.
            api.customWebService2Uddi(new UddiAccount("pub", "secret", new UddiRegistry("v1", 1, null, base + "/inquiry", base + "/publishing")),
                                      server.url("/PingService/wsdl"), 4, null, new WaspServerProfile(server.url("/"), null, "5.5"), null, null, true);

            // A new browser and login start a fresh console session before the Runtime pages.
            b = new ConsoleBrowser(server, "/admin/console");
            ConsoleTest.login(server, b);
            b.clickTree("Runtime");
            b.click("/PingService");
            b.click("UDDI");
            b.click("Login to UDDI Registry", "uddiRegistry", "Registry stand-in", "userName", "pub", "password", "secret");
            assertTrue(b.text().contains(" PingService("), b.text());
            m = Pattern.compile("name=\"[^\"]*:inputWsdlUrl\" id=\"[^\"]*\" value=\"([^\"]*)\"").matcher(b.page.body);
            // The URL offered here is the service endpoint on the server's port,
            // /wasp/PingService, not a WSDL address.
            assertTrue(m.find() && m.group(1).endsWith(":" + server.port + "/wasp/PingService"), b.page.body);
            b.click("Publish", "selectBusiness", "CREATE_NEW_BUSINESS", "inputBusinessName", "Acme");
            assertTrue(b.text().contains("Service name: {urn:ixretia-wasp-service}PingService Service Key:"), b.text());

            b.click("Back");
            b.click("Get Publishing Info");
            // The first click opens the lookup page; this one submits it with the registry chosen.
            b.click("Get Publishing Info", "uddiRegistry", "Registry stand-in");
            assertTrue(b.text().contains("QName: {urn:ixretia-wasp-service}PingService"), b.text());

            b.click("Back");
            b.click("Back");
            b.click("Unpublish from UDDI");
            b.click("Unpublish");
            assertTrue(b.text().contains("Unpublished service"), b.text());
        } finally {
            // Stopping in finally frees the registry's port even when an assertion fails.
            uddi.stop();
        }
    }
}
