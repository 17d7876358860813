package com.ixretia.web;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.test.ConsoleBrowser;
import com.ixretia.wasp.test.WebAppServer;

public class WebServletTest {

    @TempDir
    Path dir;

    @Test
    public void console() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            ConsoleBrowser b = new ConsoleBrowser(server, "/admin/webconsole");
            b.open();
            System.out.println("A " + b.page.status + b.text());
            b.click("Login", 1, "userName", "admin", "userPassword", "changeit");
            System.out.println("B " + b.page.status + b.text());
            System.out.println(server.request("GET", "/admin/files/js/console.js", null, null).status);
            System.out.println(server.request("GET", "/admin/files/js/none.js", null, null).status);
            WebAppServer.Answer r = server.request("GET", "/admin", null, null);
            System.out.println(r.status + " " + r.header("Location"));
            System.out.println(server.request("GET", "/admin/console/js/console.js", null, null).status);
        }
    }
}
