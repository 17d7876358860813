/*
 * Starts a fresh server per test in a temporary directory and fetches /PingService/debug over HTTP
 * after writing debug.txt into the server root. showsDebugFile traces the page through three
 * states: no file, a formatted file, and a disabled service; showsUtf8Text checks that non-ASCII
 * text reaches the page unchanged and is declared as UTF-8.
 */
package com.ixretia.wasp.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceInstance;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.test.WebAppServer;
import com.ixretia.wasp.test.WebAppServer.Answer;

/**
 * 018.1: the debug file of a service's root (the server's) shown as HTML at <service>/debug.
 */
public class DebugFileServiceImplTest {

    /**
     * A separator line in the debug file; the page splits the blocks around it into divs of class
     * first and second.
     */
    private static final String CLOSE =
        "==== CLOSE =====================================================================";

    @TempDir
    Path dir;

    @Test
    public void showsDebugFile() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            // Before debug.txt exists the page answers 404.
            assertEquals(404, server.request("GET", "/PingService/debug", null, null).status);

            // The input mixes HTML special characters, CRLF and LF endings and a tab; the expected
            // page turns the specials into numeric entities, the tab into four non-breaking spaces
            // and each line end into br followed by CRLF.
            Files.write(server.root.resolve("debug.txt"),
                        ("call <a> & b\r\n\tnext\n" + CLOSE + "\nsecond block\n").getBytes(StandardCharsets.UTF_8));
            Answer page = server.request("GET", "/PingService/debug", null, null);
            assertEquals(200, page.status);
            assertTrue(page.header("Content-Type").startsWith("text/html"), page.header("Content-Type"));
            assertTrue(page.body.contains("<div class=\"first\">\r\ncall &#60;a&#62; &#38; b<br>\r\n"
                                          + "&nbsp;&nbsp;&nbsp;&nbsp;next<br>"), page.body);
            assertTrue(page.body.contains("\r\n</div>\r\n<br>\r\n<div class=\"second\">\r\nsecond block"), page.body);

            // Disabling the service instance makes the page answer 503 although the file is still
            // there.
            Registry.getServiceEndpoint("/PingService").getServiceInstance()
                    .setState(ServiceInstance.STATE_DISABLED);
            assertEquals(503, server.request("GET", "/PingService/debug", null, null).status);
        }
    }

    @Test
    public void showsUtf8Text() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            Files.write(server.root.resolve("debug.txt"), "caf\u00e9 \u017elu\u0165\n".getBytes(StandardCharsets.UTF_8));
            Answer page = server.request("GET", "/PingService/debug", null, null);
            assertEquals(200, page.status);
            // Upper-cased so the check does not depend on how the charset is spelled.
            assertTrue(page.header("Content-Type").toUpperCase().contains("CHARSET=UTF-8"), page.header("Content-Type"));
            assertTrue(page.body.contains("caf\u00e9 \u017elu\u0165<br>"), page.body);
        }
    }
}
