/*
 * Starts a WebAppServer whose configuration includes TIBCO Rendezvous transports and calls
 * services through Registry.lookup proxies with tibrv and tibrvcm URLs. The first test publishes
 * an echo service and sends a body long enough to span several chunks, both plainly and certified,
 * then waits until the certified bus's sent-chunk registries are empty. The second adds two
 * service sections with their own endpoints to server.xml before the server starts and counts
 * calls with a static counter, so each call must be handled exactly once.
 */
package com.ixretia.transport.tibcorv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.garnetor.transport.TransportRepository;
import org.garnetor.wasp.Context;
import org.ixretia.wasp.admin.PingService;
import org.ixretia.wasp.webservice.Registry;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.ServiceManagerImpl;
import com.ixretia.wasp.test.WebAppServer;

/**
 * 014.1: SOAP calls over the configured TIBCO RV transports reach a published service and the
 * reply comes back, plain and certified, with bodies larger than the chunk size.
 */
public class TibcoTransportTest {

    /**
     * Proxies are created for this interface, so the calls go through the transport.
     */
    public interface Echo {
        public String echo(String text);
    }

    /**
     * Returns its input unchanged, so equality checks the whole round trip.
     */
    public static class EchoImpl implements Echo {
        public String echo(String text) {
            return text;
        }
    }

    @TempDir
    Path dir;

    @Test
    public void callsOverRv() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            // The registry is taken from the Context the server set up and cast to the
            // implementation to publish a service at run time.
            ServiceManagerImpl registry = (ServiceManagerImpl)
                Context.getInstance("org.ixretia.wasp.webservice.IRegistry");
            registry.publish("/Echo", new EchoImpl(), null, null);
            // The body is "0 1 2 … 2999 ", 13,890 characters: 20 for one-digit numbers, 270 for
            // two, 3,600 for three and 10,000 for four.
            StringBuilder big = new StringBuilder();
            for (int i = 0; i < 3000; i++) {
                big.append(i).append(' ');
            }

            PingService ping = (PingService) Registry.lookup("tibrv://wasp.server/PingService", PingService.class);
            assertTrue(ping.isAlive());
            Echo plain = (Echo) Registry.lookup("tibrv://wasp.server/Echo", Echo.class);
            assertEquals(big.toString(), plain.echo(big.toString()));

            Echo certified = (Echo) Registry.lookup("tibrvcm://wasp.server.cm/Echo", Echo.class);
            // Ten certified calls in a row exercise repeated confirmation on the same subject.
            for (int i = 0; i < 10; i++) {
                assertEquals(big.toString(), certified.echo(big.toString()));
            }
            // a plain request to the certified endpoint is answered plainly
            Echo plainToCertified = (Echo) Registry.lookup("tibrv://wasp.server.cm/Echo", Echo.class);
            assertEquals("plain", plainToCertified.echo("plain"));
            // every certified chunk, request or reply, is confirmed: none stays unconfirmed
            TransportRepository transports = (TransportRepository)
                Context.getInstance("org.garnetor.transport.TransportRepository");
            // The "local" bus of the tibrvcm transport holds the registry of certified chunks not
            // yet confirmed, keyed by subject.
            Map holders = ((Tibco.Bus) ((Tibco) transports.getTransport("tibrvcm")).buses.get("local"))
                .chunksRegistry.subjectsToHolders;
            // Confirmations arrive asynchronously, so this waits up to 50 × 100 ms, five seconds.
            for (int i = 0; i < 50 && pending(holders) > 0; i++) {
                Thread.sleep(100);
            }
            assertEquals(0, pending(holders));
        }
    }

    /**
     * Counts unconfirmed chunks as the sum of both registries' sizes in every holder.
     */
    private static int pending(Map holders) {
        int count = 0;
        for (Object holder : holders.values()) {
            count += ((Tibco.SentChunksRegistry.MapsHolder) holder).eachChunkRegistry.size()
                + ((Tibco.SentChunksRegistry.MapsHolder) holder).lastChunksRegistry.size();
        }
        return count;
    }

    /**
     * The counter is static, so it sums calls over every instance the server creates, and it is
     * not reset between tests.
     */
    public static class CountingEcho extends EchoImpl {
        static AtomicInteger calls = new AtomicInteger();

        public String echo(String text) {
            calls.incrementAndGet();
            return super.echo(text);
        }
    }

    /**
     * A service section with an endpoint of its own is served by one transport, one run a call:
     * by the plain one, or with its own cmConfig by the certified one.
     */
    @Test
    public void ownEndpointServedOnce() throws Exception {
        // The format arguments are name, subject and extra endpoint XML; %1$s repeats the name as
        // the path without using up an argument, and the chunk size of 64 bytes is fixed.
        String section = "<service name=\"%s\" path=\"/%1$s\" className=\"" + CountingEcho.class.getName()
            + "\"><endpointConfig><subject>%s</subject><chunkSize>64</chunkSize>%s</endpointConfig></service>\n  ";
        String services = String.format(section, "Counted", "wasp.counted", "")
            + String.format(section, "CountedCm", "wasp.counted.cm",
                            "<cmConfig><correspondentName>wasp.counted.cm</correspondentName></cmConfig>");
        // Both sections are inserted before the PingService section of the server's copy of
        // server.xml, before the server reads it.
        try (WebAppServer server = new WebAppServer(dir, root -> edit(root.resolve("WEB-INF/conf/server.xml"),
                "<service name=\"PingService\"", services + "<service name=\"PingService\""))) {
            Echo plain = (Echo) Registry.lookup("tibrv://wasp.counted/Counted", Echo.class);
            Echo certified = (Echo) Registry.lookup("tibrvcm://wasp.counted.cm/CountedCm", Echo.class);
            for (int i = 0; i < 3; i++) {
                assertEquals("once", plain.echo("once"));
                assertEquals("once", certified.echo("once"));
            }
            // Gives any duplicate delivery time to reach the counter before it is read.
            Thread.sleep(500);
            // Three rounds of two calls give 6; a call served by both transports would push it
            // higher.
            assertEquals(6, CountingEcho.calls.get());
        }
    }

    private static void edit(Path file, String text, String replacement) {
        try {
            // Replaces every occurrence; when text is absent the file is written back unchanged.
            Files.writeString(file, Files.readString(file).replace(text, replacement));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
