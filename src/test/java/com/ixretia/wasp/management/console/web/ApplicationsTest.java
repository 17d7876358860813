package com.ixretia.wasp.management.console.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.test.ConsoleBrowser;
import com.ixretia.wasp.test.WebAppServer;

/**
 * The console's application pages (015.3, 015.4) against the started server.
 */
public class ApplicationsTest {

    @TempDir
    Path dir;

    /**
     * A package of one service, the server's ping service class, at /hello.
     */
    static byte[] helloPackage() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (JarOutputStream jar = new JarOutputStream(bytes)) {
            jar.putNextEntry(new JarEntry("package.xml"));
            jar.write(("<package name=\"hello\" targetNamespace=\"urn:hello\" version=\"1.2\">"
                       + "<documentation displayName=\"Hello package\" description=\"Answers pings\"/>"
                       + "<serviceInstance name=\"HelloInstance\" implementationClass=\"com.ixretia.wasp.admin.PingServiceImpl\"/>"
                       + "<serviceEndpoint name=\"Hello\" path=\"/hello\" serviceInstance=\"HelloInstance\"/>"
                       + "</package>").getBytes(StandardCharsets.UTF_8));
            jar.closeEntry();
        }
        return bytes.toByteArray();
    }

    static int ping(WebAppServer server, String path) throws Exception {
        return server.request("POST", path, "text/xml", WebAppServer.soapCall("isAlive", "")).status;
    }

    /**
     * 015.3: a package is uploaded through the deploy page and listed; its service answers; its
     * detail page shows its descriptor; undeploy removes it.
     */
    @Test
    public void packages() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            ConsoleBrowser b = new ConsoleBrowser(server, "/admin/console");
            ConsoleTest.login(server, b);
            b.clickTree("Packages");
            assertFalse(b.text().contains("hello"), b.text());
            b.click("Deploy");
            b.upload("deployButton_L", "inputFile", "hello.jar", helloPackage());
            assertTrue(b.text().contains("Package was successfully deployed."), b.text());
            assertTrue(Files.exists(server.root.resolve("app/hello.jar")));
            assertEquals(200, ping(server, "/hello"));

            b.clickTree("Packages");
            assertTrue(b.text().contains("hello Hello package Answers pings 1.2"), b.text());
            b.click("hello");
            assertTrue(b.text().contains("urn:hello"), b.text());
            assertTrue(b.text().contains("/hello"), b.text());
            assertTrue(b.text().contains("com.ixretia.wasp.admin.PingServiceImpl"), b.text());

            b.clickTree("Packages");
            b.click("AT_Undeploy");
            b.click("AT_Undeploy");
            assertEquals(404, ping(server, "/hello"));
            assertFalse(Files.exists(server.root.resolve("app/hello.jar")));
        }
    }
    /**
     * 015.3: a package is cloned to a second server entry (this server again) in another context,
     * then migrated there; the server is chosen as a browser sends the script-filled list.
     */
    @Test
    public void cloneAndMigrate() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            ConsoleBrowser b = new ConsoleBrowser(server, "/admin/console");
            ConsoleTest.login(server, b);
            b.clickTree("Servers");
            b.click("Add server");
            b.click("Add server", "securityDomain", "default", "serverName", "twin", "description", "Same",
                    "url", server.url(""), "secureUrl", server.url(""));
            b.clickTree("Packages");
            b.click("Deploy");
            b.upload("deployButton_L", "inputFile", "hello.jar", helloPackage());

            b.clickTree("Packages");
            b.click("AT_Clone");
            assertTrue(b.text().contains("Target PackageInfo"), b.text());
            // the page script fills the server list of the chosen domain when the page loads
            assertTrue(b.page.body.contains("listServers1.addOptions('default','localhost','localhost','twin','twin')"), b.page.body);
            assertTrue(b.page.body.contains("onload=\"init1();\""), b.page.body);
            b.click("AT_Clone", "selectDomainBean", "default", "selectServerBean", "twin", "contextInput", "copy");
            assertTrue(Files.exists(server.root.resolve("app/copy/hello.jar")), b.text());
            assertEquals(200, ping(server, "/copy/hello"));
            assertEquals(200, ping(server, "/hello"));

            b.clickTree("Packages");
            b.click("AT_Migrate");
            b.click("AT_Migrate", "selectDomainBean", "default", "selectServerBean", "twin", "contextInput", "moved");
            assertTrue(Files.exists(server.root.resolve("app/moved/hello.jar")), b.text());
            assertEquals(200, ping(server, "/moved/hello"));
            assertEquals(404, ping(server, "/hello"));
            assertFalse(Files.exists(server.root.resolve("app/hello.jar")));
        }
    }
}
