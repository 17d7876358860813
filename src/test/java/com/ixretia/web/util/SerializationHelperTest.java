/*
 * Builds a two-level session stack with a large value, cuts it into carrybag parts and reads them
 * back. Every part but the last must have exactly CARRYBAG_SPLIT_SIZE characters. The depth, the
 * top session's value and the global session must survive the round trip, and a damaged first part
 * must give IOException.
 */
package com.ixretia.web.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;

import org.junit.jupiter.api.Test;

import com.ixretia.web.LocalSession;
import com.ixretia.web.LocalSessionImpl;
import com.ixretia.web.SessionStack;

/**
 * The session stack as the page carries it: cut into carrybag fields and read back.
 */
public class SerializationHelperTest {

    @Test
    public void stackTravelsInParts() throws Exception {
        SessionStack stack = new SessionStack();
        stack.addSession(new LocalSessionImpl());
        LocalSession top = new LocalSessionImpl();
        // 6000 random bytes Base64-encode to 8000 characters, enough here to need more than one
        // part.
        byte[] noise = new byte[6000];
        new SecureRandom().nextBytes(noise);
        String big = Base64.getEncoder().encodeToString(noise);
        top.putValue("big", big);
        stack.addSession(top);
        stack.getGlobalSession().putValue("LAF", "2");

        Object[] parts = SerializationHelper.serializeSessionStack(stack);
        assertTrue(parts.length > 1, "" + parts.length);
        for (int i = 0; i < parts.length - 1; i++) {
            assertEquals(SerializationHelper.CARRYBAG_SPLIT_SIZE, ((String) parts[i]).length());
        }
        SessionStack back = SerializationHelper.deserializeSessionStack(parts);
        // Two sessions were added, and the current depth is 1, the index of the top one.
        assertEquals(1, back.getCurrentDepth());
        assertEquals(big, back.getCurrentSession().getValue("big"));
        assertEquals("2", back.getGlobalSession().getValue("LAF"));

        // Overwriting the first four characters with AAAA leaves data that can no longer be read.
        parts[0] = "AAAA" + ((String) parts[0]).substring(4);
        Object[] broken = parts;
        assertThrows(IOException.class, () -> SerializationHelper.deserializeSessionStack(broken));
    }
}
