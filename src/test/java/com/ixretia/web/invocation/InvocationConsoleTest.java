/*
 * Uses the invocation console through plain HTTP requests and regular expressions over the
 * returned HTML. link follows an anchor, submit rebuilds a form post as a browser would, and text
 * strips markup for the assertions. invokes walks from the service list to a service's operations
 * and to an operation's input form. It posts that form three times and checks the SOAP messages
 * shown, ending with a fault when a value breaks the schema. The second test rewrites a served
 * WSDL's element types, stores it as a file, and points the console at its file URL to check type
 * hints and in-page checks.
 */
package com.ixretia.web.invocation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.test.WebAppServer;

/**
 * 015.6: the invocation console at /invocationConsole, as a browser uses it: the services, the
 * operations of a service's WSDL, the form of a document/literal operation and the SOAP call it
 * sends.
 */
public class InvocationConsoleTest {

    @TempDir
    Path dir;

    /**
     * The path (under the web application) of the link of this text.
     */
    static String link(String page, String text) {
        Matcher m = Pattern.compile("<a href=\"[^\"]*?/wasp(/[^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(page);
        // A missing link fails the test and prints the page.
        assertTrue(m.find(), page);
        // The href's &amp; is turned back into & so the query parameters separate again.
        return m.group(1).replace("&amp;", "&");
    }

    /**
     * Posts the form as a browser does: its hidden fields, its checked boxes, its text fields
     * (the field of an element name gets its value).
     */
    static WebAppServer.Answer submit(WebAppServer server, String page, String... values) throws Exception {
        // Keeps page order; a later input with the same name overwrites the value but keeps the
        // first position.
        Map<String, String> form = new LinkedHashMap<>();
        // Only self-closing input tags are seen.
        Matcher m = Pattern.compile("<input ([^>]*)/>").matcher(page);
        while (m.find()) {
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(m.group(1));
            Matcher value = Pattern.compile("value=\"([^\"]*)\"").matcher(m.group(1));
            // Inputs without a name are never posted.
            if (!name.find()) {
                continue;
            }
            if (m.group(1).contains("type=\"hidden\"")) {
                form.put(name.group(1), value.find() ? value.group(1) : "");
            } else if (m.group(1).contains("type=\"checkbox\"") && m.group(1).contains("checked")) {
                form.put(name.group(1), "on");
            } else if (m.group(1).contains("type=\"text\"")) {
                // Every text field is posted, empty unless a value pair below matches it.
                form.put(name.group(1), "");
                for (int i = 0; i < values.length; i += 2) {
                    // values holds name/value pairs, and pair index i/2 must appear in the field
                    // name; e.g. i=2 gives "arg1" and index 1, matching a name ending ":arg1#1:0",
                    // so pairs must follow the order of the operation's fields.
                    if (name.group(1).endsWith(":" + values[i] + "#" + (i / 2) + ":0")) {
                        form.put(name.group(1), values[i + 1]);
                    }
                }
            }
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            // Keys and values are URL-encoded as UTF-8 and joined with &, with no & before the
            // first.
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8))
                .append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return server.request("POST", "/invocationConsole", "application/x-www-form-urlencoded", body.toString());
    }

    static String text(String page) {
        // Tags are removed before &lt; and &gt; are decoded, so the escaped SOAP XML survives as
        // text. Whitespace runs collapse to one space, which is why expected strings such as
        // "<SOAP-ENV:Fault> <faultcode>" hold a single space.
        return page.replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
            .replaceAll("\\s+", " ");
    }

    @Test
    public void invokes() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            String services = server.request("GET", "/invocationConsole", null, null).body;
            assertTrue(services.contains("PingService"), services);
            // raw services have no WSDL
            assertFalse(services.contains("/admin/webconsole"), services);

            String operations = server.request("GET", link(services, "/TypesService"), null, null).body;
            // The text shows service, port, operation, style and use in a row.
            assertTrue(text(operations).contains("TypesService TypesServicePort order doc literal"), operations);
            String input = server.request("GET", link(operations, "order"), null, null).body;
            assertTrue(input.contains("arg3: "), input);

            // The answer lists arg1, arg2 and arg3, then "to" and arg0, as the expected return
            // shows.
            WebAppServer.Answer result = submit(server, input, "arg0", "12345", "arg1", "3", "arg2", "red", "arg3", "abc");
            assertEquals(200, result.status);
            String shown = text(result.body);
            assertTrue(shown.contains("Input message"), shown);
            assertTrue(shown.contains("<tns:arg0>12345</tns:arg0>"), shown);
            assertTrue(shown.contains("Output message"), shown);
            assertTrue(shown.contains("<return>3 red abc to 12345</return>"), shown);

            // The same input page posts again with new values, so the form carries no state that
            // one use spends.
            shown = text(submit(server, input, "arg0", "54321", "arg1", "7", "arg2", "blue", "arg3", "xyz").body);
            assertTrue(shown.contains("<return>7 blue xyz to 54321</return>"), shown);

            // a quantity over the schema's maximum: the service answers a fault
            shown = text(submit(server, input, "arg0", "54321", "arg1", "50", "arg2", "blue", "arg3", "xyz").body);
            // The quantity 50 is over the schema's maximum, and the fault carries code
            // SOAP-ENV:Client.
            assertTrue(shown.contains("<SOAP-ENV:Fault> <faultcode>SOAP-ENV:Client</faultcode>"), shown);
            assertTrue(shown.contains("Validation problem"), shown);
            assertFalse(shown.contains("<return>"), shown);
        }
    }

    /**
     * Fields typed as date, dateTime, decimal and double get their hints, and the first three a
     * check as they are typed.
     */
    @Test
    public void hintsAndChecksOfTypes() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            // Each replace needs the WSDL's exact attribute text; if one finds no match, that type
            // silently stays unchanged and the checks below fail.
            String wsdl = server.request("GET", "/TypesService/wsdl", null, null).body
                .replace("name=\"arg0\" type=\"xsd:string\"", "name=\"arg0\" type=\"xsd:date\"")
                .replace("name=\"arg1\" type=\"xsd:int\"", "name=\"arg1\" type=\"xsd:dateTime\"")
                .replace("name=\"arg2\" type=\"xsd:string\"", "name=\"arg2\" type=\"xsd:decimal\"")
                .replace("name=\"arg3\" type=\"xsd:string\"", "name=\"arg3\" type=\"xsd:double\"");
            Path service = Files.createDirectories(dir.resolve("typed"));
            Files.write(service.resolve("wsdl"), wsdl.getBytes(StandardCharsets.UTF_8));
            // The directory URI ends in a slash, removed here so the URL has the form of a service
            // URL, with the WSDL written above under /wsdl.
            String url = service.toUri().toString().replaceAll("/$", "");

            String operations = server.request("GET", "/invocationConsole?p.serviceUrl=" + URLEncoder.encode(url, "UTF-8"), null, null).body;
            String input = server.request("GET", link(operations, "order"), null, null).body;
            // The date field carries its CCYY-MM-DD hint as the title.
            assertTrue(input.contains("title=\"CCYY-MM-DD\""), input);
            for (String type : new String[] {"date", "dateTime", "decimal", "double"}) {
                assertTrue(input.contains("info['" + type + "']='"), input);
            }
            // double gets a hint above but no validate function.
            for (String type : new String[] {"date", "dateTime", "decimal"}) {
                assertTrue(input.contains("function validate_" + type + " (input)"), input);
            }
        }
    }
}
