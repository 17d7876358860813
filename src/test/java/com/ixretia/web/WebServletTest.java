package com.ixretia.web;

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
            ConsoleBrowser b = new ConsoleBrowser(server, "/admin/console");
            b.open();
            b.click("Login", 1, "userName", "admin", "userPassword", "changeit");
            b.clickTree("Servers");
            b.click("Detail");
            System.out.println("B " + b.page.status + b.text());
        }
    }
}
