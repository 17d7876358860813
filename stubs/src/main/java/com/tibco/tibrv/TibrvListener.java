package com.tibco.tibrv;

/**
 * Stand-in for the TIBCO Rendezvous Java API (not to be had): listens on a subject of a
 * transport; each message is queued and handed to the callback when the queue is dispatched.
 */
public class TibrvListener extends TibrvEvent {

    TibrvMsgCallback callback;

    TibrvTransport transport;

    String subject;

    public TibrvListener(TibrvQueue queue, TibrvMsgCallback callback, TibrvTransport transport,
                         String subject, Object closure) throws TibrvException {
        super(queue);
        if (callback == null || transport == null || !transport.isValid()
            || subject == null || subject.length() == 0) {
            throw new TibrvException("Invalid listener on " + subject);
        }
        this.callback = callback;
        this.transport = transport;
        this.subject = subject;
        TibrvTransport.addListener(this);
    }

    public String getSubject() {
        return subject;
    }

    public void destroy() {
        super.destroy();
        TibrvTransport.removeListener(this);
    }

    void deliver(final TibrvMsg msg) {
        queue.put(new Runnable() {
            public void run() {
                if (isValid()) {
                    onMsg(msg);
                }
            }
        });
    }

    void onMsg(TibrvMsg msg) {
        callback.onMsg(this, msg);
    }
}
