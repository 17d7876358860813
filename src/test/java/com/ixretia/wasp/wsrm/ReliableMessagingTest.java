package com.ixretia.wasp.wsrm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.garnetor.wasp.Context;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.ISequenceRegistry;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceClient;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.ServiceManagerImpl;
import com.ixretia.wasp.test.WebAppServer;

/**
 * 005.1: a client with an active output sequence sends one-way messages to a service; they are
 * delivered once each, in order, and acknowledged.
 */
public class ReliableMessagingTest {

    @TempDir
    Path dir;

    public interface Recorder {
        public void record(String text);
    }

    /** What the service got: text and message number of its sequence. */
    static final List received = new ArrayList();

    public static class RecorderImpl implements Recorder {
        public void record(String text) {
            synchronized (received) {
                received.add(text + " " + Current.getCallContext().getContextData().get("serverbookmark.message.number"));
            }
        }
    }

    static void publish(WebAppServer server) throws Exception {
        ((ServiceManagerImpl) Context.getInstance("org.ixretia.wasp.webservice.IRegistry"))
            .publish("/Recorder", new RecorderImpl(), null, server.root.toUri().toString());
    }

    static Recorder client(WebAppServer server, ServiceClient client) throws Exception {
        return (Recorder) Registry.lookup(client);
    }

    static ISequence activeSequence(ServiceClient client) throws Exception {
        ISequenceRegistry registry = (ISequenceRegistry) Context.getInstance(ISequenceRegistry.class.getName());
        ISequence sequence = registry.createSequence("urn:test:", true, client, true);
        sequence.setActive(true);
        return sequence;
    }

    @Test
    public void deliversOnceEachInOrderAndAcknowledges() throws Exception {
        received.clear();
        try (WebAppServer server = new WebAppServer(dir)) {
            publish(server);
            ServiceClient client = ServiceClient.create(server.url("/Recorder"), Recorder.class, null);
            Recorder recorder = client(server, client);
            activeSequence(client);
            recorder.record("a");
            recorder.record("b");
            recorder.record("c");
            synchronized (received) {
                assertEquals(List.of("a 1", "b 2", "c 3"), received);
            }
            assertEquals(0, new File(server.root.toFile(), "work/messages/source").list().length);
        }
    }
}
