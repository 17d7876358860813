/*
 * Tests Template.invoke by logging every resource and listener callback into one shared list and
 * comparing its string form with the expected order of calls. resource(name) builds a
 * LockableResource that only logs, and listener(veto) logs both completion callbacks and can
 * refuse completion by throwing CompletionException. Each test checks the result or the thrown
 * exception, then the exact sequence of lock, begin, work, completion, commit or rollback and
 * unlock. Most tests also check that CurrentTransaction holds no propagation context once the
 * outermost call returns.
 */
package org.ixretia.wasp.transaction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * 002.2: Template.invoke begins or joins a transaction, locks the resources, commits or rolls
 * back, and tells the listeners.
 */
public class TemplateTest {

    /**
     * Written by every helper and worker. JUnit Jupiter builds a new test instance for each test
     * method by default, so each test starts with an empty log.
     */
    private final List log = new ArrayList();

    private LockableResource resource(final String name) {
        return new LockableResource() {
            public void lock() { log.add(name + ".lock"); }
            public void unlock() { log.add(name + ".unlock"); }
            public void begin() { log.add(name + ".begin"); }
            public void commit() { log.add(name + ".commit"); }
            public void rollback() { log.add(name + ".rollback"); }
        };
    }

    /**
     * The expected logs show the status Template reports: 0 on commit ("after0") and 1 on rollback
     * ("after1").
     */
    private PropagationContext.TransactionListener listener(final boolean veto) {
        return new PropagationContext.TransactionListener() {
            public void beforeCompletion(PropagationContext pc) throws CompletionException {
                log.add("before");
                if (veto) {
                    throw new CompletionException("veto");
                }
            }
            public void afterCompletion(PropagationContext pc, int status) {
                log.add("after" + status);
            }
        };
    }

    @Test
    public void commitsAndUnlocks() throws Exception {
        Object result = Template.invoke(resource("r"), null, new Worker() {
            public Object work() {
                log.add("work");
                return "done";
            }
        }, listener(false));
        assertEquals("done", result);
        // Both listener callbacks run after the work and before the resource's commit, and unlock
        // comes last.
        assertEquals("[r.lock, r.begin, work, before, after0, r.commit, r.unlock]", log.toString());
        // The propagation context is cleared once the outermost invoke ends.
        assertNull(CurrentTransaction.getPropagationContext());
    }

    @Test
    public void rollsBackOnFailureAndVeto() throws Exception {
        final Exception failure = new Exception("failed");
        Exception thrown = assertThrows(Exception.class, () -> Template.invoke(resource("r"), null, new Worker() {
            public Object work() throws Exception {
                throw failure;
            }
        }, listener(false)));
        assertSame(failure, thrown);
        // When the worker fails, beforeCompletion is skipped and the same exception instance comes
        // back unwrapped.
        assertEquals("[r.lock, r.begin, after1, r.rollback, r.unlock]", log.toString());

        log.clear();
        // A null worker is accepted and logs no work. The vetoing listener turns the end into a
        // rollback, and its CompletionException reaches the caller.
        assertThrows(CompletionException.class, () -> Template.invoke(resource("r"), null, null, listener(true)));
        assertEquals("[r.lock, r.begin, before, after1, r.rollback, r.unlock]", log.toString());
        assertNull(CurrentTransaction.getPropagationContext());
    }

    @Test
    public void innerCallJoinsOuterTransaction() throws Exception {
        final LockableResource inner = resource("inner");
        Template.invoke(resource("outer"), null, new Worker() {
            public Object work() throws Exception {
                Template.invoke(inner, null, new Worker() {
                    public Object work() {
                        log.add("innerWork");
                        return null;
                    }
                }, listener(false));
                log.add("outerWork");
                return null;
            }
        }, null);
        // The inner call joins the outer transaction. Its resource begins at once but commits only
        // after outer.commit and unlocks after outer.unlock. The single before/after pair comes
        // from the inner call's listener, which runs when the outer transaction completes, even
        // though the outer call passed no listener.
        assertEquals("[outer.lock, outer.begin, inner.lock, inner.begin, innerWork, outerWork, before, after0, "
                     + "outer.commit, inner.commit, outer.unlock, inner.unlock]", log.toString());
    }

    @Test
    public void checkerDeclines() throws Exception {
        Object result = Template.invoke(resource("r"), new Checker() {
            public boolean check() {
                return false;
            }
        }, new Worker() {
            public Object work() {
                log.add("work");
                return "x";
            }
        }, listener(false));
        // A declining Checker makes invoke return null without running the worker.
        assertNull(result);
        // The resource is still locked and unlocked, but no transaction is begun, so nothing is
        // committed or rolled back.
        assertEquals("[r.lock, r.unlock]", log.toString());
        assertNull(CurrentTransaction.getPropagationContext());
    }

    @Test
    public void checkerDeclinesInsideOuterTransaction() throws Exception {
        Template.invoke(resource("outer"), null, new Worker() {
            public Object work() throws Exception {
                assertNull(Template.invoke(resource("inner"), new Checker() {
                    public boolean check() {
                        return false;
                    }
                }, null, null));
                return null;
            }
        }, null);
        // The declined inner call locks and unlocks its resource at once and never begins it, so
        // only the outer resource is committed.
        assertEquals("[outer.lock, outer.begin, inner.lock, inner.unlock, outer.commit, outer.unlock]", log.toString());
    }

    @Test
    public void failedBeginEndsTransactionAndUnlocks() throws Exception {
        final RuntimeException failure = new RuntimeException("begin");
        LockableResource broken = new LockableResource() {
            public void lock() { log.add("b.lock"); }
            public void unlock() { log.add("b.unlock"); }
            public void begin() { throw failure; }
            public void commit() { log.add("b.commit"); }
            public void rollback() { log.add("b.rollback"); }
        };
        // If begin throws, that same exception reaches the caller.
        assertSame(failure, assertThrows(RuntimeException.class, () -> Template.invoke(broken, null, null, null)));
        // No commit or rollback follows a failed begin, but the resource is still unlocked.
        assertEquals("[b.lock, b.unlock]", log.toString());
        assertNull(CurrentTransaction.getPropagationContext());
    }
}
