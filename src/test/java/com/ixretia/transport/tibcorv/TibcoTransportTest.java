package com.ixretia.transport.tibcorv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Map;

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

    public interface Echo {
        public String echo(String text);
    }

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
            ServiceManagerImpl registry = (ServiceManagerImpl)
                Context.getInstance("org.ixretia.wasp.webservice.IRegistry");
            registry.publish("/Echo", new EchoImpl(), null, null);
            StringBuilder big = new StringBuilder();
            for (int i = 0; i < 3000; i++) {
                big.append(i).append(' ');
            }

            PingService ping = (PingService) Registry.lookup("tibrv://wasp.server/PingService", PingService.class);
            assertTrue(ping.isAlive());
            Echo plain = (Echo) Registry.lookup("tibrv://wasp.server/Echo", Echo.class);
            assertEquals(big.toString(), plain.echo(big.toString()));

            Echo certified = (Echo) Registry.lookup("tibrvcm://wasp.server.cm/Echo", Echo.class);
            assertEquals(big.toString(), certified.echo(big.toString()));
            // the server confirms every chunk of the request once it is processed
            TransportRepository transports = (TransportRepository)
                Context.getInstance("org.garnetor.transport.TransportRepository");
            Tibco tibco = (Tibco) transports.getTransport("tibrvcm");
            Map sent = ((Tibco.SentChunksRegistry.MapsHolder) ((Tibco.Bus) tibco.buses.get("local"))
                .chunksRegistry.subjectsToHolders.get("wasp.server.cm")).eachChunkRegistry;
            for (int i = 0; i < 50 && !sent.isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertTrue(sent.isEmpty(), String.valueOf(sent));
        }
    }
}
