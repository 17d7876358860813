package com.ixretia.wasp.wsrm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.garnetor.config.Configurable;
import org.garnetor.transport.Connection;
import org.garnetor.transport.TransportMethod;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.interceptor.InterceptorChain;
import org.garnetor.wasp.interceptor.StopProcessingException;
import org.garnetor.wasp.interceptor.TransportInterceptor;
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
 * 005.1-005.3: a client with an active output sequence sends one-way messages to a service; they
 * are delivered once each, in order, and acknowledged, a lost one is sent again; faults for
 * unknown sequences and numbers beyond the last; stored messages are delivered after a restart.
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
            // with nothing to send, the senders of the message stores wait without using the CPU
            assertTrue(senderCpuTime(1000) < 200000000L, "CPU time of idle senders");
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

    /** The CPU time (ns) the threads of the message stores use in the given time. */
    static long senderCpuTime(long milliseconds) throws Exception {
        ThreadMXBean bean = ManagementFactory.getThreadMXBean();
        List threads = new ArrayList();
        Iterator all = Thread.getAllStackTraces().keySet().iterator();
        while (all.hasNext()) {
            Thread thread = (Thread) all.next();
            if (thread.getName().startsWith("SourceSender") || thread.getName().startsWith("DestinationDeliverer")) {
                threads.add(Long.valueOf(thread.getId()));
            }
        }
        assertTrue(!threads.isEmpty());
        long start = 0;
        for (int i = 0; i < threads.size(); i++) {
            start += bean.getThreadCpuTime(((Long) threads.get(i)).longValue());
        }
        Thread.sleep(milliseconds);
        long end = 0;
        for (int i = 0; i < threads.size(); i++) {
            end += bean.getThreadCpuTime(((Long) threads.get(i)).longValue());
        }
        return end - start;
    }

    /** Drops the first request (a SOAP call, not a WSDL GET) of the service: the client gets no answer. */
    static class DropFirst implements TransportInterceptor {
        int requests;

        public synchronized void intercept(Connection connection, InterceptorChain chain, int index)
            throws StopProcessingException {
            if (connection.getMethod() == TransportMethod.POST && ++requests == 1) {
                connection.getOutputMessage().setStatusCode(503);
                throw new StopProcessingException();
            }
        }

        public void load(Configurable configurable) {
        }

        public void destroy() {
        }
    }

    @Test
    public void lostMessageIsSentAgainAndLaterOnesWait() throws Exception {
        received.clear();
        try (WebAppServer server = new WebAppServer(dir)) {
            publish(server);
            DropFirst drop = new DropFirst();
            Registry.getServiceEndpoint("/Recorder").getInterceptors().insert(drop, -1);
            final ServiceClient client = ServiceClient.create(server.url("/Recorder"), Recorder.class, null);
            final Recorder recorder = client(server, client);
            final ISequence sequence = activeSequence(client);
            Thread[] senders = new Thread[3];
            final List failures = new ArrayList();
            for (int i = 0; i < senders.length; i++) {
                final String text = "m" + i;
                senders[i] = new Thread() {
                    public void run() {
                        try {
                            sequence.setActive(true);
                            recorder.record(text);
                        } catch (Exception e) {
                            failures.add(e);
                        }
                    }
                };
                senders[i].start();
            }
            for (int i = 0; i < senders.length; i++) {
                senders[i].join(30000);
            }
            assertEquals(List.of(), failures);
            assertTrue(drop.requests > 3, "requests " + drop.requests);
            List numbers = new ArrayList();
            synchronized (received) {
                for (int i = 0; i < received.size(); i++) {
                    String entry = (String) received.get(i);
                    numbers.add(entry.substring(entry.indexOf(' ') + 1));
                }
            }
            assertEquals(List.of("1", "2", "3"), numbers);
        }
    }

    static final String RM = "http://schemas.xmlsoap.org/ws/2003/03/rm";

    static String message(String header, String body) {
        return "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:wsrm=\"" + RM + "\""
            + " xmlns:wsu=\"http://schemas.xmlsoap.org/ws/2002/07/utility\"><S:Header>" + header + "</S:Header><S:Body>"
            + body + "</S:Body></S:Envelope>";
    }

    static String record(String sequence, int number, boolean last, String text) {
        return message("<wsrm:Sequence><wsu:Identifier>" + sequence + "</wsu:Identifier><wsrm:MessageNumber>" + number
                       + "</wsrm:MessageNumber>" + (last ? "<wsrm:LastMessage/>" : "") + "</wsrm:Sequence>",
                       "<ns:record xmlns:ns=\"urn:ixretia-wasp-service\"><arg0>" + text + "</arg0></ns:record>");
    }

    static WebAppServer.Answer post(WebAppServer server, String message, String action) throws Exception {
        return server.request("POST", "/Recorder", "text/xml; charset=utf-8", message, "SOAPAction", "\"" + action + "\"");
    }

    @Test
    public void faultsOfUnknownSequenceAndLastNumberExceeded() throws Exception {
        received.clear();
        try (WebAppServer server = new WebAppServer(dir)) {
            publish(server);
            WebAppServer.Answer answer = post(server, message(
                "<wsrm:SequenceAcknowledgement><wsu:Identifier>urn:nothing</wsu:Identifier>"
                + "<wsrm:AcknowledgementRange Upper=\"1\" Lower=\"1\"/></wsrm:SequenceAcknowledgement>", ""),
                RM + "#SequenceAcknowledgement");
            assertEquals(500, answer.status);
            assertTrue(answer.body.indexOf("wsrm:UnknownSequence") > 0, answer.body);

            answer = post(server, record("urn:last", 1, true, "only"), "");
            assertEquals(200, answer.status, answer.body);
            assertTrue(answer.body.indexOf("SequenceAcknowledgement") > 0, answer.body);
            answer = post(server, record("urn:last", 2, false, "beyond"), "");
            assertEquals(500, answer.status);
            assertTrue(answer.body.indexOf("wsrm:LastMessageNumberExceeded") > 0, answer.body);
            synchronized (received) {
                assertEquals(List.of("only 1"), received);
            }
        }
    }

    @Test
    public void storedMessagesAreDeliveredAfterRestart() throws Exception {
        received.clear();
        final File store;
        try (final WebAppServer server = new WebAppServer(dir)) {
            publish(server);
            store = new File(server.root.toFile(), "work/messages/destination");
            // the second message waits for the first, which does not come before the restart
            new Thread() {
                public void run() {
                    try {
                        post(server, record("urn:restart", 2, false, "second"), "");
                    } catch (Exception e) {
                    }
                }
            }.start();
            for (int i = 0; i < 100 && store.list().length == 0; i++) {
                Thread.sleep(100);
            }
            assertEquals(1, store.list().length);
        }
        assertEquals(List.of(), received);
        try (WebAppServer server = new WebAppServer(dir)) {
            publish(server);
            assertEquals(200, post(server, record("urn:restart", 1, false, "first"), "").status);
            for (int i = 0; i < 100 && (received.size() < 2 || store.list().length > 0); i++) {
                Thread.sleep(100);
            }
            synchronized (received) {
                assertEquals(List.of("first 1", "second 2"), received);
            }
            assertEquals(0, store.list().length);
        }
    }
}
