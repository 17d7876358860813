/*
 * Uses the sequence registry of a running test server to create, change, persist and expire
 * sequences. A test provider and a test listener log their callbacks into calls. The first test
 * runs two servers on the same directory one after the other, so the second reads back what the
 * first stored. The second server is given the provider again before the sequence is read.
 */
package com.ixretia.wasp.sequence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.garnetor.wasp.Context;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.ISequenceRegistry;
import org.ixretia.wasp.sequence.Provider;
import org.ixretia.wasp.sequence.Sequence;
import org.ixretia.wasp.sequence.SequenceException;
import org.ixretia.wasp.sequence.SequenceListener;
import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceEndpoint;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.test.WebAppServer;

/**
 * 002.1: the sequence registry module creates, finds, changes and expires sequences, keeps them
 * over a restart, and calls its providers and listeners.
 */
public class SequenceRegistryImplTest {

    @TempDir
    Path dir;

    /**
     * This is an instance field, and JUnit creates a new instance for each test method, so each
     * test starts with an empty log.
     */
    final List calls = new ArrayList();

    Provider provider = new Provider() {
        public void onCreate(ISequence sequence) {
            calls.add("create " + sequence.getID());
        }
        public void onBroken(String sequenceId, boolean output) {
            calls.add("broken " + sequenceId);
        }
        // Every message reports NOT_DELIVERED, which is what getMessageState(1) returns while the
        // sequence is open.
        public Sequence.MessageState getMessageState(ISequence sequence, long messageNumber) {
            return Sequence.MessageState.NOT_DELIVERED;
        }
        public void blockSequence(ISequence sequence, boolean block) {
            calls.add("block " + sequence.getID() + " " + block);
        }
        public void onMessageConfirmation(ISequence sequence, long messageNumber) {
            calls.add("confirm " + messageNumber);
        }
    };

    SequenceListener listener = new SequenceListener() {
        public void onCreate(ISequence sequence) {
            calls.add("listener create " + sequence.getID());
        }
        // Deliveries are not logged.
        public void onDelivered(ISequence sequence, Sequence.State previousState) {
        }
        public void onComplete(ISequence sequence, Sequence.State previousState) {
            calls.add("listener complete " + previousState);
        }
        public void onBroken(SequenceException exception, Sequence.State previousState) {
            calls.add("listener broken " + previousState);
        }
    };

    /**
     * Looked up from the current Context by interface name, so it is the registry of whichever
     * server is running.
     */
    private static ISequenceRegistry registry() {
        return (ISequenceRegistry) Context.getInstance("org.ixretia.wasp.sequence.ISequenceRegistry");
    }

    @Test
    public void sequencesLiveAndPersist() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            ISequenceRegistry registry = registry();
            ServiceEndpoint endpoint = Registry.getServiceEndpoint("/PingService");

            // The provider is registered under the name test, which sequences later use to select
            // it.
            registry.addProvider("test", provider);
            registry.addSequenceListener(listener, endpoint);
            // With prefix x- and true, the ID is generated: it starts with the prefix and is
            // longer than 10 characters. urn:s1 with false is used as given, and creating it a
            // second time fails.
            ISequence generated = registry.createSequence("x-", true, endpoint, true);
            assertTrue(generated.getID().startsWith("x-") && generated.getID().length() > 10, generated.getID());
            ISequence sequence = registry.createSequence("urn:s1", false, endpoint, false);
            assertEquals(Sequence.State.OPEN, sequence.getState());
            assertTrue(calls.contains("create urn:s1") && calls.contains("listener create urn:s1"), calls.toString());
            assertThrows(SequenceException.class, () -> registry.createSequence("urn:s1", false, endpoint, false));

            sequence.setProviderName("test");
            // Setting the same length again is accepted and a different length is refused.
            // setLastMessage succeeds only once.
            sequence.setLength(3);
            sequence.setLength(3);
            assertThrows(SequenceException.class, () -> sequence.setLength(4));
            sequence.setLastMessage();
            assertThrows(SequenceException.class, () -> sequence.setLastMessage());
            // urn:s1 has the test provider, so its confirmation is logged. generated was given no
            // provider name, and confirming on it fails.
            sequence.confirmMessage(2);
            assertTrue(calls.contains("confirm 2"), calls.toString());
            assertThrows(SequenceException.class, () -> generated.confirmMessage(1));
            assertEquals(Sequence.MessageState.NOT_DELIVERED, sequence.getMessageState(1));
            // Once COMPLETE with length 3, message 3 is delivered and message 4, past the length,
            // is not present. The listener sees the previous state OPEN.
            sequence.setState(Sequence.State.COMPLETE);
            assertEquals(Sequence.MessageState.DELIVERED, sequence.getMessageState(3));
            assertEquals(Sequence.MessageState.NOT_PRESENT, sequence.getMessageState(4));
            assertTrue(calls.contains("listener complete OPEN"), calls.toString());
            assertTrue(registry.getSequence("urn:s1", false) == sequence);
        }
        // The first server is closed at this point, and the second reopens the same directory.
        calls.clear();
        try (WebAppServer server = new WebAppServer(dir)) {
            ISequenceRegistry registry = registry();
            ServiceEndpoint endpoint = Registry.getServiceEndpoint("/PingService");
            registry.addProvider("test", provider);
            // After the restart the state, length and last-message flag come back as stored.
            ISequence sequence = registry.getSequence("urn:s1", false, endpoint, false);
            assertNotNull(sequence);
            assertEquals(Sequence.State.COMPLETE, sequence.getState());
            assertEquals(3, sequence.getLength());
            assertTrue(sequence.isLastMessage());

            registry.addSequenceListener(listener, endpoint);
            // Expiry reaches provider onBroken and listener onBroken with previous state COMPLETE.
            // It removes the sequence from the registry, and later changes to it fail.
            sequence.expire();
            assertTrue(sequence.isExpired());
            assertTrue(calls.contains("broken urn:s1") && calls.contains("listener broken COMPLETE"), calls.toString());
            assertNull(registry.getSequence("urn:s1", false));
            assertThrows(SequenceException.class, () -> sequence.setLength(3));
        }
    }

    @Test
    public void abortBreaksSequence() throws Exception {
        try (WebAppServer server = new WebAppServer(dir)) {
            ISequenceRegistry registry = registry();
            ServiceEndpoint endpoint = Registry.getServiceEndpoint("/PingService");
            registry.addProvider("test", provider);
            // getAndCreateSequence creates urn:a with provider test, and a later call with another
            // provider name returns the same object.
            ISequence sequence = registry.getAndCreateSequence("urn:a", endpoint, "test");
            assertEquals("test", sequence.getProviderName());
            // abort moves the sequence to BROKEN and notifies the provider, after which changes
            // such as setCurrentLength fail.
            sequence.abort();
            assertEquals(Sequence.State.BROKEN, sequence.getState());
            assertTrue(calls.contains("broken urn:a"), calls.toString());
            assertThrows(SequenceException.class, () -> sequence.setCurrentLength(1));
            assertTrue(registry.getAndCreateSequence("urn:a", endpoint, "other") == sequence);
        }
    }
}
