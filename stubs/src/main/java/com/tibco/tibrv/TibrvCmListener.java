package com.tibco.tibrv;

/**
 * Stand-in for the TIBCO Rendezvous Java API (not to be had): a certified listener. It confirms
 * each certified message to its sender when the callback returns, or, after setExplicitConfirm,
 * when confirmMsg is called.
 */
public class TibrvCmListener extends TibrvListener {

    private boolean explicitConfirm = false;

    public TibrvCmListener(TibrvQueue queue, TibrvMsgCallback callback, TibrvCmTransport transport,
                           String subject, Object closure) throws TibrvException {
        super(queue, callback, transport, subject, closure);
    }

    public void setExplicitConfirm() {
        explicitConfirm = true;
    }

    public void confirmMsg(TibrvMsg msg) throws TibrvException {
        if (!isValid()) {
            throw new TibrvException("Listener destroyed");
        }
        if (msg.cmSender != null) {
            msg.cmSender.confirmed(msg, ((TibrvCmTransport) transport).getName());
        }
    }

    void onMsg(TibrvMsg msg) {
        super.onMsg(msg);
        if (!explicitConfirm) {
            try {
                confirmMsg(msg);
            } catch (TibrvException e) {
                // destroyed in the callback: nothing to confirm
            }
        }
    }
}
