/*
 * Drives the admin console's message store pages against a server whose WS-RM store holds two
 * sequence ids. A reliable client exchange with /Recorder leaves one id stored twice, as output
 * and input, and a raw message 2 of "urn:waiting", sent from a helper thread, waits in the
 * destination store because message 1 has not arrived. The test logs in through ConsoleBrowser,
 * checks the list and both detail pages, then sends message 1 so both are delivered, and finally
 * removes the sequence to reach the not-found page from the old list. Expected rows are built by
 * row from the store's own expiry values.
 */
package com.ixretia.wasp.management.console.msgstore.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.text.DateFormat;
import java.util.Date;

import org.garnetor.wasp.Context;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.ISequenceRegistry;
import org.ixretia.wasp.sequence.PersistentSequenceStore;
import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceClient;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.ServiceManagerImpl;
import com.ixretia.wasp.test.ConsoleBrowser;
import com.ixretia.wasp.test.WebAppServer;
import com.ixretia.wasp.wsrm.ReliableMessagingTest;

/**
 * 022.1: the console's message store pages list the sequences of the server's WS-RM store and
 * show a sequence with its stored messages.
 */
public class MessageStorePagesTest {

    @TempDir
    Path dir;

    /**
     * The WS-RM namespace used in the headers record builds.
     */
    static final String RM = "http://schemas.xmlsoap.org/ws/2003/03/rm";

    /**
     * Builds a raw SOAP envelope for Recorder.record with a WS-RM Sequence header, so messages can
     * be sent out of order without a reliable client.
     */
    static String record(String sequence, int number, String text) {
        return "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:wsrm=\"" + RM + "\""
            + " xmlns:wsu=\"http://schemas.xmlsoap.org/ws/2002/07/utility\"><S:Header><wsrm:Sequence><wsu:Identifier>"
            + sequence + "</wsu:Identifier><wsrm:MessageNumber>" + number + "</wsrm:MessageNumber></wsrm:Sequence>"
            + "</S:Header><S:Body><ns:record xmlns:ns=\"urn:ixretia-wasp-service\"><arg0>" + text
            + "</arg0></ns:record></S:Body></S:Envelope>";
    }

    @Test
    public void sequenceListAndDetails() throws Exception {
        try (final WebAppServer server = new WebAppServer(dir)) {
            ((ServiceManagerImpl) Context.getInstance("org.ixretia.wasp.webservice.IRegistry"))
                .publish("/Recorder", new ReliableMessagingTest.RecorderImpl(), null, server.root.toUri().toString());

            // a reliable exchange: its sequence is stored as output (client) and input (server)
            ServiceClient client = ServiceClient.create(server.url("/Recorder"), ReliableMessagingTest.Recorder.class, null);
            // The proxy comes from a ServiceClient so the sequence below can be tied to this
            // client.
            ReliableMessagingTest.Recorder recorder = (ReliableMessagingTest.Recorder) Registry.lookup(client);
            // The sequence is created for the client and activated, so the two record calls travel
            // as its messages 1 and 2, which the detail page later counts as "Current length: 2".
            ISequence sequence = ((ISequenceRegistry) Context.getInstance(ISequenceRegistry.class.getName()))
                .createSequence("urn:console:", true, client, true);
            sequence.setActive(true);
            recorder.record("a");
            recorder.record("b");

            // the second message of another sequence waits in the store for the first
            Thread waiting = new Thread() {
                // The request blocks until the server answers, which happens only after message 1
                // arrives; exceptions are dropped because the outcome is checked through the store
                // and the join.
                public void run() {
                    try {
                        server.request("POST", "/Recorder", "text/xml; charset=utf-8", record("urn:waiting", 2, "second"));
                    } catch (Exception e) {
                    }
                }
            };
            waiting.start();
            // Waits up to 100 steps of 100 ms, about 10 seconds, until the destination store holds
            // an entry, which means message 2 was stored.
            File store = new File(server.root.toFile(), "work/messages/destination");
            for (int i = 0; i < 100 && store.list().length == 0; i++) {
                Thread.sleep(100);
            }

            ConsoleBrowser b = new ConsoleBrowser(server, "/admin/console");
            assertEquals(200, server.request("GET", "/PingService/wsdl", null, null).status);
            b.open();
            b.click("Login", 1, "userName", "admin", "userPassword", "changeit");
            b.clickTree("Utilities");
            b.click("Message store");
            // The list page is kept so later steps can return to it by assigning b.page, without
            // reloading.
            WebAppServer.Answer list = b.page;
            String text = b.text();
            assertTrue(text.contains("Sequence ID Expires State Direction"), text);
            assertTrue(text.contains(row("urn:waiting", false)), text);
            // the exchange's sequence twice: the client's output and the server's input
            String output = row(sequence.getID(), true);
            assertTrue(text.contains(output), text);
            assertTrue(text.contains(row(sequence.getID(), false)), text);

            // The id has two links; index 0 or 1 picks the output row's link, whichever comes
            // first in the page text.
            b.click(sequence.getID(), text.indexOf(output) < text.indexOf(row(sequence.getID(), false)) ? 0 : 1);
            text = b.text();
            assertTrue(text.contains("Sequence " + sequence.getID() + " (output)"), text);
            assertTrue(text.contains("Output: true State: open"), text);
            assertTrue(text.contains("Current length: 2"), text);
            // The output sequence shows no stored message because both were delivered.
            assertFalse(text.contains("Message 1"), text);

            b.page = list;
            b.click("urn:waiting");
            text = b.text();
            assertTrue(text.contains("Sequence urn:waiting (input)"), text);
            // The input sequence's page lists the waiting message 2 and shows its stored body with
            // the markup escaped.
            assertTrue(text.contains("Endpoint path: /Recorder Length: -1 Current length: 0"), text);
            assertTrue(text.contains("Message 2 Number: 2 Blocked: false Active: false Marked: false Time when received:"), text);
            assertTrue(text.contains("&lt;arg0&gt;second&lt;/arg0&gt;"), text);
            b.click("Back");
            assertTrue(b.text().contains("Sequence ID Expires State Direction urn:"), b.text());

            // the first message comes: both are delivered and leave the store
            assertEquals(200, server.request("POST", "/Recorder", "text/xml; charset=utf-8", record("urn:waiting", 1, "first")).status);
            waiting.join(10000);
            b.click("urn:waiting");
            text = b.text();
            assertTrue(text.contains("Sequence ID: urn:waiting"), text);
            // Delivered messages leave the store, so message 2 is no longer listed.
            assertFalse(text.contains("Message 2"), text);

            // a sequence that is gone since the list was shown
            ((PersistentSequenceStore) Context.getInstance(PersistentSequenceStore.class)).removeSequence("urn:waiting", false);
            b.page = list;
            b.click("urn:waiting");
            assertTrue(b.text().contains("Sequence urn:waiting:false not found. Maybe it has already expired."), b.text());
        }
    }

    /**
     * The row of the sequence in the list: id, expiry, state, direction.
     */
    static String row(String id, boolean output) throws Exception {
        // Reads the expiry from the store on each call and formats it with the default date-time
        // format, so the row matches only if the page formats it the same way.
        long expires = ((PersistentSequenceStore) Context.getInstance(PersistentSequenceStore.class)).getSequence(id, output).getExpires();
        return id + " " + DateFormat.getDateTimeInstance().format(new Date(expires)) + " open " + (output ? "output" : "input");
    }
}
