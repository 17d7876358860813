/*
 * Fills file-backed destination and source message stores in a temporary directory and reads a
 * sequence back through select. It checks that messages come back ordered by number and that the
 * state flags in the returned data objects are right. Messages inserted out of order come back
 * sorted, and state changes made between selects show in the next select.
 */
package com.ixretia.wasp.sequence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.ixretia.wasp.sequence.messagestore.management.PersistentMessageStoreManagement.PersistentDestinationMessageData;
import org.ixretia.wasp.sequence.messagestore.management.PersistentMessageStoreManagement.PersistentSourceMessageData;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * 022.1: what the message store pages read of the stores: a sequence's messages in the order of
 * their numbers, with their state, as source or destination data.
 */
public class PersistentMessageStoreManagementTest {

    @TempDir
    Path dir;

    @Test
    public void destinationMessagesOfASequence() throws Exception {
        // The directory is set before any insert, so all store data goes under the JUnit temporary
        // directory.
        PersistentDestinationStoreImpl store = new PersistentDestinationStoreImpl();
        store.setDirectory(dir.toFile());
        // Message 2 of urn:a is inserted before message 1, and urn:b is a second sequence that
        // select must leave out. The boolean and time inserted are read back as marked and as the
        // time received.
        store.insert("urn:a", 2, "two", false, 2000);
        store.insert("urn:b", 1, "other", true, 500);
        store.insert("urn:a", 1, "one", true, 1000);
        // Active is set per message and blocked per sequence, and blocking urn:a shows on its
        // message 1.
        store.setActive("urn:a", 1);
        store.setBlocked("urn:a", true);

        // The result is copied into an ArrayList for indexed access. With both extra arguments
        // null, every message of urn:a comes back, number 1 first.
        List messages = new ArrayList(store.select("urn:a", null, null));
        assertEquals(2, messages.size());
        PersistentDestinationMessageData first = (PersistentDestinationMessageData) messages.get(0);
        PersistentDestinationMessageData second = (PersistentDestinationMessageData) messages.get(1);
        assertEquals(1, first.getMessageNumber());
        assertEquals("one", first.getMessage());
        assertTrue(first.isActive() && first.isMarked() && first.isBlocked());
        assertEquals(1000, first.getTimeWhenReceived());
        assertEquals("two", second.getMessage());
        assertFalse(second.isActive() || second.isMarked());

        // Unblocking the sequence and marking message 2 change only those flags, and message 2
        // stays inactive.
        store.setBlocked("urn:a", false);
        store.setMarked("urn:a", 2);
        second = (PersistentDestinationMessageData) new ArrayList(store.select("urn:a", null, null)).get(1);
        assertTrue(second.isMarked() && !second.isActive() && !second.isBlocked());
    }

    @Test
    public void sourceMessagesCarryTheirRescheduleTime() throws Exception {
        PersistentSourceStoreImpl store = new PersistentSourceStoreImpl();
        store.setDirectory(dir.toFile());
        store.insert("urn:a", 1, "one", null, 1000);
        // The data read back reports the message inactive despite this call, and it reports the
        // reschedule time 5000 set afterwards.
        store.setActive("urn:a", 1);
        store.updateTimeToReschedule("urn:a", 1, 5000);

        List messages = new ArrayList(store.select("urn:a", null, null));
        assertEquals(1, messages.size());
        Object data = messages.get(0);
        assertFalse(data instanceof PersistentDestinationMessageData);
        assertEquals(5000, ((PersistentSourceMessageData) data).getTimeToReschedule());
        assertFalse(((PersistentSourceMessageData) data).isActive());
        // An unknown sequence gives an empty result.
        assertEquals(0, store.select("urn:none", null, null).size());
    }
}
