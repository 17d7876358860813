/*
 * Processes one message from a message store each time a leader/follower pool runs it as a job.
 * The thread takes a message from the store and then calls pool.nextThread to pass leadership on,
 * so another thread can wait on the store while this one runs message.handle. A retrieval failure
 * pauses before returning, and failures during handling are only logged.
 */
package com.ixretia.wasp.wsrm.provider;

import com.ixretia.wasp.wsrm.msgstore.MessageStore;
import com.ixretia.wasp.wsrm.threadpool.Job;
import com.ixretia.wasp.wsrm.threadpool.LeaderFollowerThreadPool;

import org.ixretia.logging.Category;

/*
 * Sends messages from internal store.
 */
public class Sender implements Job {
    private final static Category log = Category.getCategory("com.ixretia.wasp.wsrm.provider.Sender");
    /**
     * Pause of 1000 ms after a failure to read from the store, before the thread gives up its
     * turn.
     */
    private final static int BREAK = 1000;
    private MessageStore store;


    public Sender(MessageStore store) {
        this.store = store;
    }


    public void handle(LeaderFollowerThreadPool pool, int id) {
        try {
            WSRMMessage message = null;
            try {
                message = (WSRMMessage) store.get();
            } catch (ThreadDeath td) {
                log.debug("probably stopping server", td);
                pool.nextThread();
                return;
            } catch (Throwable e) {
                log.warn("exception while retrieving message from store " + store, e);
                try {
                    // wait a while and return
                    Thread.sleep(BREAK);
                } catch (InterruptedException e1) {
                }

                pool.nextThread();
                return;
            }
            // An empty store still passes leadership on, so the pool keeps a thread waiting for
            // messages.
            if (message == null) {
                pool.nextThread();
                return;
            }
            // A true result from nextThread returns without handling the message that was taken
            // from the store.
            if (pool.nextThread()) {
                return;
            }
            // Runs on this thread after leadership has passed, so a slow message does not hold up
            // retrieval by other threads.
            message.handle();
        } catch (ThreadDeath td) {
            log.debug("probably stopping server", td);
        } catch (Throwable t) {
            log.warn("exception while performing invocation", t);
        }
    }

}
