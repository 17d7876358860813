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
            ConsoleBrowser b = new ConsoleBrowser(server, "/admin/console");
            b.open();
            b.click("Login", 1, "userName", "admin", "userPassword", "changeit");
            System.out.println("A " + b.text());
            b.clickTree("Domains");
            System.out.println("B " + b.text());
            b.click("Add domain");
            System.out.println("C " + b.text());
            b.click("Add domain", "dName", "lab", "description", "The lab");
            System.out.println("D " + b.text());
            b.click("Add server");
            System.out.println("E " + b.text());
            b.click("Add server", "securityDomain", "lab", "serverName", "twin", "description", "Same", "url", server.url(""), "secureUrl", server.url(""));
            System.out.println("F " + b.text());
            b.click("Save settings");
            System.out.println("G " + b.text());
            b.click("Yes");
            System.out.println("H " + b.text());
            System.out.println(new String(Files.readAllBytes(server.root.resolve("config.xml"))));
        }
    }
}
