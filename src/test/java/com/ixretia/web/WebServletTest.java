package com.ixretia.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
            b.click("Login", 1, "userName", "admin", "userPassword", "wrong");
            System.out.println(b.page.status + "\n" + b.page.body);
            b.click("Login", 1, "userName", "admin", "userPassword", "changeit");
            System.out.println(b.page.status + "\n" + b.page.body);
        }
    }
}
