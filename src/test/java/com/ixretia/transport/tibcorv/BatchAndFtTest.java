/*
 * Exercises a TIBCO Rendezvous bus through TibrvRvdTransport: the throttle test times the arrival
 * of five one-byte chunks sent by ChunkedOutputStreamOverTibco on one subject, and the
 * fault-tolerance test drives several FTRegistry instances in one group. Each queue used is
 * dispatched by its own daemon thread from dispatchedQueue, so listener callbacks and group events
 * arrive while the test thread sleeps or polls. Because delivery is asynchronous, both tests wait
 * in bounded polling loops and compare times or states with some slack.
 */
package com.ixretia.transport.tibcorv;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.garnetor.util.RuntimeWrappedException;
import org.ixretia.transport.tibcorv.config.FTConfig;
import org.junit.jupiter.api.Test;

import com.tibco.tibrv.TibrvException;
import com.tibco.tibrv.TibrvListener;
import com.tibco.tibrv.TibrvQueue;
import com.tibco.tibrv.TibrvRvdTransport;

/**
 * 014.2: the send throttle of a bus, and the fault-tolerant groups of the endpoints.
 */
public class BatchAndFtTest {

    /**
     * dispatch blocks until an event arrives; the thread ends on the first TibrvException, and as
     * a daemon it does not keep the JVM running.
     */
    private static TibrvQueue dispatchedQueue() {
        TibrvQueue queue = new TibrvQueue();
        Thread thread = new Thread(() -> {
            while (true) {
                try {
                    queue.dispatch();
                } catch (TibrvException e) {
                    return;
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return queue;
    }

    /**
     * Each test uses its own service name; null network and daemon arguments leave those settings
     * to the Rendezvous defaults.
     */
    private static Tibco.Bus bus(String service) throws TibrvException {
        Tibco.Bus bus = new Tibco.Bus();
        bus.rvdTransport = new TibrvRvdTransport(service, null, null);
        return bus;
    }

    @Test
    public void throttlePausesAfterItsCount() throws Exception {
        Tibco.Bus bus = bus("batch-test");
        // The count 2 and pause 300 match the expected pauses after the second and fourth of five
        // messages.
        bus.batchController = new BatchController(2, 300);
        List<Long> received = new ArrayList<>();
        // The callback records only the arrival time of each message.
        new TibrvListener(dispatchedQueue(), (listener, msg) -> received.add(System.currentTimeMillis()),
                          bus.rvdTransport, "batch.test", null);
        // chunks of one byte: five messages, a pause after the second and the fourth
        ChunkedOutputStreamOverTibco out = new ChunkedOutputStreamOverTibco("batch.test", bus, null, 5, 1,
            null, null, null, null, new HashMap());
        // Taken before the write, so the first gap below measures send delay as well as delivery.
        long start = System.currentTimeMillis();
        out.write("abcde".getBytes());
        out.close();
        // Waits at most 50 × 50 ms, 2.5 s, for all five messages.
        for (int i = 0; i < 50 && received.size() < 5; i++) {
            Thread.sleep(50);
        }
        assertTrue(received.size() == 5, received.toString());
        // The first two messages arrive within 250 ms, before any pause.
        assertTrue(received.get(1) - start < 250, "no pause before the count");
        // Gaps of at least 290 ms allow 10 ms of timing slack below the 300 ms pause.
        assertTrue(received.get(2) - received.get(1) >= 290, "pause after the count");
        assertTrue(received.get(4) - received.get(3) >= 290, "pause after the count again");
    }

    /**
     * Sets only the group, weight and active goal; the three intervals return null.
     */
    private static FTConfig ft(String group, Integer weight, Integer activeGoal) {
        return new FTConfig() {
            public String getGroupName() {
                return group;
            }
            public Integer getWeight() {
                return weight;
            }
            public Integer getActiveGoal() {
                return activeGoal;
            }
            public Float getHeartbeatInterval() {
                return null;
            }
            public Float getPreparationInterval() {
                return null;
            }
            public Float getActivationInterval() {
                return null;
            }
        };
    }

    /**
     * Polls isActive at most 40 times, 50 ms apart, about two seconds, and reports whether the
     * wanted state was reached.
     */
    private static boolean becomes(FTRegistry registry, FTConfig ft, Tibco.Bus bus, Map user, boolean active)
        throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            if (registry.isActive(ft, bus, user, "ft.test") == active) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void groupActivatesOneMemberUntilItsLastUserLeaves() throws Exception {
        Tibco.Bus bus = bus("ft-test");
        FTConfig ft = ft("group", 1, 1);
        FTRegistry server = new FTRegistry(dispatchedQueue());
        FTRegistry other = new FTRegistry(dispatchedQueue());
        Map user1 = new HashMap();
        Map user2 = new HashMap();
        Map otherUser = new HashMap();
        // two users of the group in one server, each asking more than once
        server.isActive(ft, bus, user1, "ft.test");
        server.isActive(ft, bus, user2, "ft.test");
        server.isActive(ft, bus, user2, "ft.test");
        // With active goal 1, only one member of the group is active.
        assertTrue(becomes(server, ft, bus, user1, true));
        other.isActive(ft, bus, otherUser, "ft.test");
        Thread.sleep(200);
        assertFalse(other.isActive(ft, bus, otherUser, "ft.test"), "one member of the group is active");

        // The first unregister leaves one user on the active member, so the other member stays
        // inactive; the second removes the last, so two unregisters match the two users, not the
        // three calls.
        server.unregister("group");
        Thread.sleep(200);
        assertFalse(other.isActive(ft, bus, otherUser, "ft.test"), "a user of the active member remains");
        server.unregister("group");
        assertTrue(becomes(other, ft, bus, otherUser, true), "the last user left the active member");

        // a heavier member takes over: the active one is deactivated
        FTRegistry heavy = new FTRegistry(dispatchedQueue());
        // A member of the same group with weight 5 makes the weight-1 member inactive.
        heavy.isActive(ft("group", 5, 1), bus, new HashMap(), "ft.test");
        assertTrue(becomes(other, ft, bus, otherUser, false));

        // A group configured without an active goal is refused with a RuntimeWrappedException.
        assertThrows(RuntimeWrappedException.class,
                     () -> server.isActive(ft("nogoal", 1, null), bus, new HashMap(), "ft.test"));
    }
}
