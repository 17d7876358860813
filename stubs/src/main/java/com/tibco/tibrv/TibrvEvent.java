package com.tibco.tibrv;

/**
 * Stand-in for the TIBCO Rendezvous Java API (not to be had): an event source (listener or
 * fault-tolerant member) whose callbacks run when its queue is dispatched.
 */
public class TibrvEvent {

    TibrvQueue queue;

    private boolean valid = true;

    TibrvEvent(TibrvQueue queue) throws TibrvException {
        if (queue == null || !queue.isValid()) {
            throw new TibrvException("Invalid queue");
        }
        this.queue = queue;
    }

    public synchronized boolean isValid() {
        return valid;
    }

    public synchronized void destroy() {
        valid = false;
    }
}
