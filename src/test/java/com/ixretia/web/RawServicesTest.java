/*
 * Starts a test server and checks three raw services over HTTP. The web console pages are checked,
 * including a failed and then a successful login. Static files are served under /admin/files, with
 * 404 for an absent file and 304 for a conditional request. A redirect leads from /admin to the
 * console. The login steps run in order on one ConsoleBrowser, so the good login follows the
 * refused one.
 */
package com.ixretia.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.test.ConsoleBrowser;
import com.ixretia.wasp.test.WebAppServer;
import com.ixretia.wasp.test.WebAppServer.Answer;

/**
 * 028.2: the web framework's raw services as the server configuration publishes them.
 */
public class RawServicesTest {

    @TempDir
    Path dir;

    @Test
    public void rawServices() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            // WebRawService: the console's pages
            ConsoleBrowser b = new ConsoleBrowser(server, "/admin/webconsole");
            b.open();
            assertEquals(200, b.page.status);
            assertTrue(b.page.header("Content-Type").startsWith("text/html"), b.page.header("Content-Type"));
            // a look and feel that is no number is ignored
            Answer laf = server.request("GET", "/admin/webconsole?LAF=x", null, null);
            assertTrue(laf.body.contains(">Login</button>"), laf.body);
            // The wrong password leaves the user logged out and shows the error text checked next.
            b.click("Login", 1, "userName", "admin", "userPassword", "wrong");
            assertTrue(b.text().contains("Invalid user name or password."), b.text());
            b.click("Login", 1, "userName", "admin", "userPassword", "changeit");
            assertTrue(b.text().contains("Domain: default (logged as admin)"), b.text());

            // FileGetService: the files of admin/console at /admin/files
            Answer file = server.request("GET", "/admin/files/js/console.js", null, null);
            assertEquals(200, file.status);
            assertEquals("application/x-javascript", file.header("Content-Type"));
            assertTrue(file.body.contains("function wfSubmit("));
            assertEquals(404, server.request("GET", "/admin/files/js/missing.js", null, null).status);
            // The Last-Modified value of the first answer is sent back as If-Modified-Since; the
            // file has not changed since, so the server answers 304.
            assertEquals(304, server.request("GET", "/admin/files/js/console.js", null, null,
                                             "If-Modified-Since", file.header("Last-Modified")).status);

            // RedirectGetService: /admin leads to the console
            HttpURLConnection c = (HttpURLConnection) new URL(server.url("/admin")).openConnection();
            // Without this, the connection would follow the redirect, and the 302 and its Location
            // header would never be seen.
            c.setInstanceFollowRedirects(false);
            assertEquals(302, c.getResponseCode());
            // The target carries the /wasp context path and leads to /admin/console.
            assertEquals("/wasp/admin/console", c.getHeaderField("Location"));
        }
    }
}
