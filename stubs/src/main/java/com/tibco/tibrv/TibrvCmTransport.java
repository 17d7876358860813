package com.tibco.tibrv;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Stand-in for the TIBCO Rendezvous Java API (not to be had): certified delivery over a reliable
 * transport. Each message sent gets the next sequence number; a certified listener's confirmation
 * reaches the listeners of this transport on _RV.INFO.RVCM.DELIVERY.CONFIRM.&lt;subject&gt; (fields
 * seqno, listener). A message with a time limit that no certified listener confirmed within it
 * is reported on _RV.ERROR.RVCM.DELIVERY.FAILED.&lt;subject&gt;.
 */
public class TibrvCmTransport extends TibrvTransport {

    private static Timer timer = new Timer(true);

    private String name;

    private long lastSequence = 0;

    private Set unconfirmed = new HashSet();

    public TibrvCmTransport(TibrvRvdTransport transport, String cmName, boolean requestOld)
        throws TibrvException {
        super(transport.service);
        if (!transport.isValid()) {
            throw new TibrvException("Transport destroyed");
        }
        name = cmName != null ? cmName : "cm." + System.identityHashCode(this);
    }

    public String getName() {
        return name;
    }

    public void send(TibrvMsg msg) throws TibrvException {
        check(msg);
        final Long sequence;
        synchronized (this) {
            msg.sequence = ++lastSequence;
            msg.cmSender = this;
            sequence = new Long(msg.sequence);
            if (msg.timeLimit > 0) {
                unconfirmed.add(sequence);
            }
        }
        deliver(msg, null);
        if (msg.timeLimit > 0) {
            final String subject = msg.getSendSubject();
            timer.schedule(new TimerTask() {
                public void run() {
                    if (removeUnconfirmed(sequence)) {
                        advisory("_RV.ERROR.RVCM.DELIVERY.FAILED.", subject, sequence.longValue(), null);
                    }
                }
            }, (long) (msg.timeLimit * 1000));
        }
    }

    private synchronized boolean removeUnconfirmed(Long sequence) {
        return unconfirmed.remove(sequence);
    }

    void confirmed(TibrvMsg msg, String listenerName) {
        removeUnconfirmed(new Long(msg.sequence));
        advisory("_RV.INFO.RVCM.DELIVERY.CONFIRM.", msg.getSendSubject(), msg.sequence, listenerName);
    }

    private void advisory(String prefix, String subject, long sequence, String listenerName) {
        if (!isValid()) {
            return;
        }
        try {
            TibrvMsg advisory = new TibrvMsg();
            advisory.setSendSubject(prefix + subject);
            advisory.update("seqno", new Long(sequence));
            if (listenerName != null) {
                advisory.update("listener", listenerName);
            }
            deliver(advisory, this);
        } catch (TibrvException e) {
            // cannot happen: the subject and fields are valid
        }
    }
}
