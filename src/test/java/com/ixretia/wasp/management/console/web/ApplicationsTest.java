package com.ixretia.wasp.management.console.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.xml.namespace.QName;

import org.ixretia.wasp.dd.ConfigurablePart;
import org.ixretia.wasp.dd.Configuration;
import org.ixretia.wasp.dd.ImplementablePart;
import org.ixretia.wasp.dd.Module;
import org.ixretia.wasp.dd.NamedPart;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.management.console.web.webbean.ConditionalWebBean;
import com.ixretia.wasp.management.console.web.webbean.ModulesBean;
import com.ixretia.wasp.test.ConsoleBrowser;
import com.ixretia.wasp.test.WebAppServer;
import com.ixretia.web.Context;
import com.ixretia.web.util.ReflectionHelper;
import com.ixretia.web.webbean.WebBean;
import com.ixretia.web.webbean.WebBeanValue;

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
        return helloPackage("com.ixretia.wasp.admin.PingServiceImpl");
    }

    static byte[] helloPackage(String implementationClass) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (JarOutputStream jar = new JarOutputStream(bytes)) {
            jar.putNextEntry(new JarEntry("package.xml"));
            jar.write(("<package name=\"hello\" targetNamespace=\"urn:hello\" version=\"1.2\">"
                       + "<documentation displayName=\"Hello package\" description=\"Answers pings\"/>"
                       + "<serviceInstance name=\"HelloInstance\" implementationClass=\"" + implementationClass + "\"/>"
                       + "<serviceEndpoint name=\"Hello\" path=\"/hello\" serviceInstance=\"HelloInstance\"/>"
                       + "</package>").getBytes(StandardCharsets.UTF_8));
            jar.closeEntry();
        }
        return bytes.toByteArray();
    }

    /**
     * Logs in to the console and deploys the hello package of the implementation class.
     */
    static ConsoleBrowser deployed(WebAppServer server, String implementationClass) throws Exception {
        ConsoleBrowser b = new ConsoleBrowser(server, "/admin/console");
        ConsoleTest.login(server, b);
        b.clickTree("Packages");
        b.click("Deploy");
        b.upload("Deploy", "inputFile", "hello.jar", helloPackage(implementationClass));
        return b;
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
            ConsoleTest.assertNoRawKey(b);
            b.upload("Deploy", "inputFile", "hello.jar", helloPackage());
            assertTrue(b.text().contains("Package was successfully deployed."), b.text());
            assertTrue(Files.exists(server.root.resolve("app/hello.jar")));
            assertEquals(200, ping(server, "/hello"));

            b.clickTree("Packages");
            assertTrue(b.text().contains("hello Hello package Answers pings 1.2"), b.text());
            ConsoleTest.assertNoRawKey(b);
            b.click("hello");
            assertTrue(b.text().contains("urn:hello"), b.text());
            assertTrue(b.text().contains("/hello"), b.text());
            assertTrue(b.text().contains("com.ixretia.wasp.admin.PingServiceImpl"), b.text());

            b.clickTree("Packages");
            b.click("Undeploy");
            b.click("Undeploy");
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
            b.upload("Deploy", "inputFile", "hello.jar", helloPackage());

            b.clickTree("Packages");
            b.click("Clone");
            assertTrue(b.text().contains("Target PackageInfo"), b.text());
            // the page script fills the server list of the chosen domain when the page loads
            assertTrue(b.page.body.contains("listServers1.addOptions('default','localhost','localhost','twin','twin')"), b.page.body);
            assertTrue(b.page.body.contains("onload=\"init1();\""), b.page.body);
            b.click("Clone", "selectDomainBean", "default", "selectServerBean", "twin", "contextInput", "copy");
            assertTrue(Files.exists(server.root.resolve("app/copy/hello.jar")), b.text());
            assertEquals(200, ping(server, "/copy/hello"));
            assertEquals(200, ping(server, "/hello"));

            b.clickTree("Packages");
            b.click("Migrate");
            b.click("Migrate", "selectDomainBean", "default", "selectServerBean", "twin", "contextInput", "moved");
            assertTrue(Files.exists(server.root.resolve("app/moved/hello.jar")), b.text());
            assertEquals(200, ping(server, "/moved/hello"));
            assertEquals(404, ping(server, "/hello"));
            assertFalse(Files.exists(server.root.resolve("app/hello.jar")));
        }
    }
    /**
     * 015.3: a server name with a quote stays one string in the clone page's server list script.
     */
    @Test
    public void quotedServerName() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            ConsoleBrowser b = deployed(server, "com.ixretia.wasp.admin.PingServiceImpl");
            b.clickTree("Servers");
            b.click("Add server");
            b.click("Add server", "securityDomain", "default", "serverName", "Bob's twin", "description", "Same",
                    "url", server.url(""), "secureUrl", server.url(""));
            b.clickTree("Packages");
            b.click("Clone");
            assertTrue(b.page.body.contains("listServers1.addOptions('default','localhost','localhost',"
                                            + "'Bob\\u0027s twin','Bob\\u0027s twin')"), b.page.body);
        }
    }
    /**
     * 015.4: a package's service is disabled and enabled; an interceptor and an IP filter rule are
     * added and removed; the monitoring page switches the debug log and the throughput statistics;
     * the service's package detail is reached from its page.
     */
    @Test
    public void runtime() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            ConsoleBrowser b = deployed(server, "com.ixretia.wasp.admin.PingServiceImpl");
            b.clickTree("Runtime");
            assertTrue(b.text().contains("/hello HelloInstance enabled"), b.text());
            b.click("/hello");
            ConsoleTest.assertNoRawKey(b);
            b.click("Disable Service");
            assertTrue(b.text().contains("State: disabled"), b.text());
            assertEquals(503, ping(server, "/hello"));
            b.click("Enable Service");
            assertTrue(b.text().contains("State: enabled"), b.text());
            assertEquals(200, ping(server, "/hello"));

            // the debug interceptor is added at position 0, then removed
            b.click("Add");
            b.click("Add", 1);
            b.click("Back");
            assertTrue(b.text().contains("0 debugInterceptor in/out Remove"), b.text());
            b.click("Remove", 1);
            assertFalse(b.text().contains("debugInterceptor"), b.text());
            assertTrue(b.text().contains("LbServerInterceptor"), b.text());

            // an IP filter denying by default, a rule allowing this machine
            b.click("Enable", 2, "ipFilterChooseDefault", "false");
            assertEquals(403, ping(server, "/hello"));
            b.click("Add IP filter rule", "addressInput", "127.0.0.1", "netmaskInput", "255.255.255.255");
            assertTrue(b.text().contains("127.0.0.1 255.255.255.255 allow remove"), b.text());
            assertEquals(200, ping(server, "/hello"));
            b.click("remove");
            assertFalse(b.text().contains("127.0.0.1"), b.text());
            assertEquals(403, ping(server, "/hello"));
            b.click("Back");
            ConsoleTest.assertNoRawKey(b);
            b.click("Disable");
            assertEquals(200, ping(server, "/hello"));

            b.click("Monitoring");
            b.click("Enable");
            ping(server, "/hello");
            assertTrue(server.request("GET", "/hello/debug", null, null).body.contains("isAliveResponse"));
            b.click("Disable");
            b.click("Clean");
            ping(server, "/hello");
            assertFalse(server.request("GET", "/hello/debug", null, null).body.contains("isAliveResponse"));
            // the statistics: the data throughput log
            b.click("Enable", 2);
            ping(server, "/hello");
            b.click("Refresh");
            assertTrue(b.text().contains("Statistics hits: 1 "), b.text());
            b.click("Disable");
            assertFalse(b.text().contains("hits:"), b.text());

            b.click("Package Detail");
            assertTrue(b.text().contains("com.ixretia.wasp.admin.PingServiceImpl"), b.text());
        }
    }

    public static class Shape {
        public int x = 1;
    }

    public static class Circle extends Shape {
        public int radius = 2;
    }

    /**
     * A service whose operation returns a subclass of the declared type.
     */
    public static class Shapes {
        public Shape get() {
            return new Circle();
        }
    }

    /**
     * 015.4: Polymorphism of a service endpoint: Enable writes a subclass value as its own type,
     * Disable as the declared type; the setting is kept in server.xml over a restart.
     */
    @Test
    public void polymorphism() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            ConsoleBrowser b = deployed(server, Shapes.class.getName());
            String get = WebAppServer.soapCall("get", "");
            assertFalse(server.request("POST", "/hello", "text/xml", get).body.contains("radius"));
            b.clickTree("Runtime");
            b.click("/hello");
            b.click("Enable");
            assertTrue(b.text().contains("Polymorphism Disable"), b.text());
            String answer = server.request("POST", "/hello", "text/xml", get).body;
            assertTrue(answer.contains("radius") && answer.contains("Circle"), answer);
            String config = new String(Files.readAllBytes(server.root.resolve("WEB-INF/conf/server.xml")), StandardCharsets.UTF_8);
            assertTrue(config.contains("<ServiceBinding name=\"/hello\" polymorphism=\"true\"/>"), config);

            server.server.stop();
            server.server.start();
            b = new ConsoleBrowser(server, "/admin/console");
            ConsoleTest.login(server, b);
            b.clickTree("Runtime");
            b.click("/hello");
            assertTrue(b.text().contains("Polymorphism Disable"), b.text());
            b.click("Disable");
            assertTrue(b.text().contains("Polymorphism Enable"), b.text());
            assertFalse(server.request("POST", "/hello", "text/xml", get).body.contains("radius"));
        }
    }

    /**
     * A page context for beans initialized without a request: it reads properties.
     */
    static Context beanContext() {
        return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] {Context.class},
            (proxy, method, args) -> "getReflectionHelper".equals(method.getName()) ? new ReflectionHelper() : null);
    }

    public static class Row {
        public boolean local;

        public boolean isLocal() {
            return local;
        }
    }

    /**
     * 015.4: a conditional bean initialized again, after its row changed, shows the one branch
     * that now holds.
     */
    @Test
    public void conditionalBeanInitializedAgain() throws Exception {
        Context context = beanContext();
        WebBeanValue yes = new WebBeanValue(context);
        WebBeanValue no = new WebBeanValue(context);
        ConditionalWebBean cond = new ConditionalWebBean(context);
        cond.setConditionProperty("local");
        cond.setTrueWebBean(yes);
        cond.setFalseWebBean(no);
        Row row = new Row();
        cond.initialize(context, row);
        assertEquals(List.of(no), cond.getChildList());
        cond.initialize(context, row);
        assertEquals(List.of(no), cond.getChildList());
        row.local = true;
        cond.initialize(context, row);
        assertEquals(List.of(yes), cond.getChildList());
    }

    public static class Counter implements Module, NamedPart, ImplementablePart, ConfigurablePart {
        public QName getName() {
            return new QName("urn:hello", "counter");
        }

        public String getImplementationClass() {
            return "hello.Counter";
        }

        public Configuration getConfiguration() {
            return null;
        }
    }

    /**
     * 015.3: the modules of a package detail, initialized again, show each module once.
     */
    @Test
    public void modulesBeanInitializedAgain() throws Exception {
        Context context = beanContext();
        ModulesBean modules = new ModulesBean(context);
        modules.setModules(List.of(new Counter()));
        modules.initialize(context, null);
        modules.initialize(context, null);
        assertEquals(1, modules.getChildList().size());
        assertEquals(1, ((WebBean) modules.getChildList().get(0)).getChildList().size());
    }
}
