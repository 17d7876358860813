package com.tibco.tibrv;

import java.util.LinkedList;

/**
 * Stand-in for the TIBCO Rendezvous Java API (not to be had): the events waiting for their
 * callbacks; dispatch runs them one at a time, in the order they came.
 */
public class TibrvQueue {

    private LinkedList events = new LinkedList();

    private boolean valid = true;

    public TibrvQueue() {
    }

    synchronized void put(Runnable event) {
        if (valid) {
            events.add(event);
            notifyAll();
        }
    }

    public synchronized int getCount() {
        return events.size();
    }

    public synchronized boolean isValid() {
        return valid;
    }

    /**
     * Waits for the next event and runs its callback; fails once the queue is destroyed.
     */
    public void dispatch() throws TibrvException {
        Runnable event;
        synchronized (this) {
            while (valid && events.isEmpty()) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    throw new TibrvException("Dispatch interrupted");
                }
            }
            if (!valid) {
                throw new TibrvException("Queue destroyed");
            }
            event = (Runnable) events.removeFirst();
        }
        event.run();
    }

    public synchronized void destroy() {
        valid = false;
        events.clear();
        notifyAll();
    }
}
