package com.ixretia.weblogic;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;

import org.ixretia.wasp.Wasp;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.test.WebAppServer;

/**
 * 006.3: after the start the pinger asks for the PingService WSDL, and that first request
 * publishes the server's HTTP endpoint.
 */
public class IxretiaServerPingerDaemonTest {

    @TempDir
    Path dir;

    @Test
    public void pingsAfterStart() throws Exception {
        try (WebAppServer server = new WebAppServer(dir, "ping.after.seconds", "1")) {
            // Wait (bounded) for the pinger's request; no request of the test comes first.
            String endpoint = null;
            for (int i = 0; i < 100 && endpoint == null; i++) {
                Thread.sleep(100);
                endpoint = Wasp.getAbsolutePath("http", "/PingService");
            }
            assertNotNull(endpoint);
        }
        assertNull(Wasp.getAbsolutePath("http", "/PingService"));
    }
}
