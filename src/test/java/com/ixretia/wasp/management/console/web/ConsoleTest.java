package com.ixretia.wasp.management.console.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.test.ConsoleBrowser;
import com.ixretia.wasp.test.WebAppServer;

/**
 * The web console (part 015) through the console's servlet, as a browser uses it.
 */
public class ConsoleTest {

    @TempDir
    Path dir;

    /**
     * Opens the console and logs in. First the server's pinger's request: the server's HTTP
     * transport learns its address from the first request it serves, and the console's local
     * server takes its URL from there.
     */
    static void login(WebAppServer server, ConsoleBrowser b) throws Exception {
        assertEquals(200, server.request("GET", "/PingService/wsdl", null, null).status);
        b.open();
        // the second Login: the login form's (the first is the top bar's)
        b.click("Login", 1, "userName", "admin", "userPassword", "changeit");
    }

    /**
     * The page shows none of the console's resource keys raw: each has its text.
     */
    public static void assertNoRawKey(ConsoleBrowser b) {
        String[] keys = {"disabledCheckbox_C", "deployButton_L", "AT_Undeploy", "AT_Clone", "AT_Migrate", "GL_Enable",
                         "GL_Disable", "GL_Choose", "GL_DoYouWantToProcessed", "IP_Edit_Rules", "CONFIRM_DISABLE_SERVICE"};
        for (int i = 0; i < keys.length; i++) {
            assertFalse(b.page.body.contains(keys[i]), keys[i] + " in\n" + b.page.body);
        }
    }

    /**
     * 015.1: the frame; the secured local server asks for a login; a wrong password is refused
     * with a message; a user of the server configuration logs in and gets the menu tree; logout.
     */
    @Test
    public void frameLoginLogout() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            ConsoleBrowser b = new ConsoleBrowser(server, "/admin/console");
            assertEquals(200, b.open().status);
            assertTrue(b.page.header("Content-Type").startsWith("text/html"));
            assertTrue(b.text().contains("Server: localhost Domain: default Login"), b.text());
            assertTrue(b.page.body.contains("type=\"password\""), b.page.body);

            b.click("Login", 1, "userName", "admin", "userPassword", "wrong");
            assertTrue(b.text().contains("Invalid user name or password."), b.text());
            assertTrue(b.page.body.contains("type=\"password\""));

            b.click("Login", 1, "userName", "admin", "userPassword", "changeit");
            assertTrue(b.text().contains("Domain: default (logged as admin) Logout"), b.text());
            assertTrue(b.page.body.contains("new JSTreeMenu(\"mainTreeMenu\",\"Server Administration\""), b.page.body);
            assertTrue(b.page.body.contains("new JSTreeMenuItem(\"domainsItem\",\"Domains\""));
            // the domains item lists the domains under it
            assertTrue(b.page.body.contains("new JSTreeMenuItem(\"domain_0\",\"default\""), b.page.body);
            // 015.5: Context Help opens the help page, its address relative to the console's page
            assertTrue(b.page.body.contains("createWindow('console/help/','help'"), b.page.body);
            assertTrue(server.request("GET", "/admin/console/help/", null, null).body.contains("Console help"));

            b.click("Logout");
            assertTrue(b.text().contains("Domain: default Login"), b.text());
            assertTrue(b.page.body.contains("type=\"password\""));
        }
    }

    /**
     * 015.2: a domain and a server are added, the server edited and removed, the domain removed;
     * each flush writes the console's configuration file.
     */
    @Test
    public void serversAndDomains() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            Path config = server.root.resolve("config.xml");
            ConsoleBrowser b = new ConsoleBrowser(server, "/admin/console");
            login(server, b);
            b.clickTree("Domains");
            assertTrue(b.text().contains("default The servers of this machine"), b.text());
            b.click("Add domain");
            b.click("Add domain", "dName", "lab", "description", "The lab");
            assertTrue(b.text().contains("Servers in the domain lab"), b.text());

            b.click("Add server");
            b.click("Add server", "securityDomain", "lab", "serverName", "twin", "description", "Same",
                    "url", server.url(""), "secureUrl", server.url(""));
            // the new server answers its PingService
            assertTrue(b.text().contains("Server Name: twin URL: " + server.url("")), b.text());
            b.click("Apply changes", "description", "Twin of this server");

            b.click("Save settings");
            assertTrue(b.text().contains("Are you sure to save the settings of the servers and domains?"), b.text());
            b.click("Yes");
            String saved = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
            assertTrue(saved.contains("<domain description=\"The lab\" name=\"lab\">"), saved);
            assertTrue(saved.contains("<server id=\"twin\"/>"), saved);
            assertTrue(saved.matches("(?s).*<server description=\"Twin of this server\"[^>]*name=\"twin\"[^>]*url=\""
                                     + server.url("") + "\".*"), saved);

            b.clickTree("Servers");
            assertTrue(b.text().contains("localhost default online"), b.text());
            assertTrue(b.text().contains("twin lab online Twin of this server Remove"), b.text());
            b.click("Remove");
            assertFalse(b.text().contains("twin"), b.text());

            b.clickTree("Domains");
            b.click("Remove", 1);
            assertFalse(b.text().contains("The lab"), b.text());
            // the local domain stays
            b.click("Remove");
            assertTrue(b.text().contains("The domain default can not be removed."), b.text());

            // back returns to the page below: home
            b.click("Back");
            assertFalse(b.text().contains("Security domains"), b.text());
            b.clickTree("Domains");
            b.click("Save settings");
            b.click("Yes");
            saved = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
            assertFalse(saved.contains("\"lab\""), saved);
            assertFalse(saved.contains("twin"), saved);
            assertTrue(saved.contains("name=\"localhost\""), saved);
        }
    }

    /**
     * 015.5: the confirmation page returns to the page that called it; a page called wrongly
     * shows the error page, whose Back returns.
     */
    @Test
    public void confirmationAndErrorPages() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            ConsoleBrowser b = new ConsoleBrowser(server, "/admin/console");
            login(server, b);
            b.clickTree("Domains");

            b.callTask("ConfirmationTask");
            assertTrue(b.text().contains("Confirmation Warning: Do you want to proceed? OK Cancel"), b.text());
            assertNoRawKey(b);
            b.click("OK");
            assertTrue(b.text().contains("Security domains"), b.text());

            // Message needs the message to show
            b.callTask("Message");
            assertTrue(b.text().contains("Invalid page call, message is null Back"), b.text());
            b.click("Back");
            assertTrue(b.text().contains("Security domains"), b.text());

            b.callTask("NoSuchTask");
            assertTrue(b.text().contains("Task doesn't exist, id: NoSuchTask"), b.text());
        }
    }
}
