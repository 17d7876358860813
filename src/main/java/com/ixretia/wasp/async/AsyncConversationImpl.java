package com.ixretia.wasp.async;

/**
 * One asynchronous call of a client: its response arrives later, and a thread may wait for it.
 */
public class AsyncConversationImpl {

    private Object response;

    public synchronized void onMessage(Object message) {
        response = message;
        notifyAll();
    }

    /**
     * Waits up to the milliseconds for the response; returns it or null.
     */
    public synchronized Object getResponse(long milliseconds) throws InterruptedException {
        long end = System.currentTimeMillis() + milliseconds;
        while (response == null && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return response;
    }
}
