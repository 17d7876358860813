/*
 * Drives the console servlet in two ways: through ConsoleBrowser, whose state travels as hidden
 * form fields, and through a hand-built multipart POST. The first test checks that the hidden
 * fields exist. It then walks two pages deep and back, and swaps the sessionID to show the login
 * lives in the server session found by that id. The second test copies every hidden field of the
 * first page, fills the login fields, and adds a file part. It then checks both the login and that
 * the upload is stored under WEB-INF/upload.
 */
package com.ixretia.web;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.test.ConsoleBrowser;
import com.ixretia.wasp.test.WebAppServer;
import com.ixretia.wasp.test.WebAppServer.Answer;

/**
 * 028.1: the WebServlet's request path: the page rendered as XML and turned into HTML, the
 * session carried in the page's hidden fields, a multipart request with its upload.
 */
public class WebServletTest {

    @TempDir
    Path dir;

    @Test
    public void pageCarriesSession() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            ConsoleBrowser b = new ConsoleBrowser(server, "/admin/console");
            b.open();
            // These hidden inputs carry the session state and navigation between requests, and
            // each must already be on the first page.
            for (String field : new String[] {"carrybag0", "sessionID", "action", "actionID", "targetTask", "targetDepth"}) {
                assertTrue(b.page.body.contains("<input type=\"hidden\" name=\"" + field + "\""), field);
            }
            b.click("Login", 1, "userName", "admin", "userPassword", "changeit");
            // the stack of called pages travels in the page: two pages deep, then back one
            b.clickTree("Domains");
            b.click("Add domain");
            assertTrue(b.text().contains("Domain name:"), b.text());
            b.click("Cancel");
            assertTrue(b.text().contains("Security domains"), b.text());

            // the server session is found by the page's sessionID; without it the login is gone
            String page = b.page.body;
            // Editing b.page.body changes what the next click posts; NO_SESSION matches no server
            // session, so the refreshed page shows the logged-out header.
            b.page.body = page.replaceAll("name=\"sessionID\" value=\"[^\"]*\"", "name=\"sessionID\" value=\"NO_SESSION\"");
            b.click("Refresh Page");
            assertTrue(b.text().contains("Domain: default Login"), b.text());
        }
    }

    @Test
    public void multipartRequest() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            ConsoleBrowser b = new ConsoleBrowser(server, "/admin/console");
            b.open();
            String boundary = "----wf7d";
            StringBuilder body = new StringBuilder();
            // Matches only hidden inputs written with exactly this attribute order and a plain ">"
            // close; other forms of the tag would be missed.
            Matcher h = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\">").matcher(b.page.body);
            while (h.find()) {
                // actionID is posted as i1 instead of the page's value; every other hidden field
                // is posted as the page has it.
                String value = h.group(1).equals("actionID") ? "i1" : h.group(2);
                part(body, boundary, "name=\"" + h.group(1) + "\"", value);
            }
            // The login fields are posted under the names b.field looks up, not under the labels
            // themselves.
            part(body, boundary, "name=\"" + b.field("userName") + "\"", "admin");
            part(body, boundary, "name=\"" + b.field("userPassword") + "\"", "changeit");
            // In the Java literal each "\\\\" yields "\\" in the part header; the file is stored
            // as notes.txt, so only the last element of the client path is kept.
            part(body, boundary, "name=\"upload\"; filename=\"C:\\\\tmp\\\\notes.txt\"\r\nContent-Type: text/plain", "line 1\r\nline 2");
            // The closing delimiter is the boundary followed by two dashes.
            body.append("--").append(boundary).append("--\r\n");
            Answer a = server.request("POST", "/admin/console", "multipart/form-data; boundary=" + boundary, body.toString());
            assertEquals(200, a.status);
            assertTrue(a.body.contains("(logged as admin)"), a.body);
            // The bytes still hold the CRLF, so the part's content is stored without any
            // line-ending change.
            assertArrayEquals("line 1\r\nline 2".getBytes(StandardCharsets.UTF_8),
                              Files.readAllBytes(server.root.resolve("WEB-INF/upload/notes.txt")));
        }
    }

    /**
     * Writes one part: delimiter line, Content-Disposition with the given name and any extra
     * header lines, a blank line, the value, and then CRLF. In multipart that last CRLF belongs to
     * the next delimiter, so the value ends exactly where it was given.
     */
    private static void part(StringBuilder body, String boundary, String disposition, String value) {
        body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; ").append(disposition)
            .append("\r\n\r\n").append(value).append("\r\n");
    }
}
