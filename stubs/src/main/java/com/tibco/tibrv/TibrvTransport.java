package com.tibco.tibrv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the TIBCO Rendezvous Java API (not to be had): a transport on an in-process bus.
 * The transports of one service share their messages: a message sent goes, as a copy, to the
 * queue of every listener of the service whose subject matches ('*' one element, '>' the rest).
 * When a listener's queue holds more than FASTPRODUCER_LIMIT events, the listeners of the sending
 * transport on _RV.WARN.SYSTEM.FASTPRODUCER are told how many wait.
 */
public abstract class TibrvTransport {

    static final int FASTPRODUCER_LIMIT = 1000;

    /** Service to the List of its listeners. */
    private static Map services = new HashMap();

    String service;

    private boolean valid = true;

    TibrvTransport(String service) {
        this.service = service;
    }

    public synchronized boolean isValid() {
        return valid;
    }

    public void send(TibrvMsg msg) throws TibrvException {
        check(msg);
        deliver(msg, null);
    }

    void check(TibrvMsg msg) throws TibrvException {
        if (!isValid()) {
            throw new TibrvException("Transport destroyed");
        }
        String subject = msg.getSendSubject();
        if (subject == null || subject.indexOf('*') >= 0 || subject.indexOf('>') >= 0) {
            throw new TibrvException("Invalid send subject " + subject);
        }
    }

    /**
     * Hands a copy of the message to the matching listeners of the service, or only to those of
     * the transport given.
     */
    void deliver(TibrvMsg msg, TibrvTransport only) {
        List targets;
        synchronized (services) {
            List all = (List) services.get(service);
            targets = all == null ? new ArrayList() : new ArrayList(all);
        }
        String subject = msg.getSendSubject();
        for (int i = 0; i < targets.size(); i++) {
            TibrvListener listener = (TibrvListener) targets.get(i);
            if ((only == null || listener.transport == only) && matches(listener.subject, subject)) {
                listener.deliver(new TibrvMsg(msg));
                int waiting = listener.queue.getCount();
                if (waiting > FASTPRODUCER_LIMIT && !subject.startsWith("_RV.")) {
                    try {
                        TibrvMsg advisory = new TibrvMsg();
                        advisory.setSendSubject("_RV.WARN.SYSTEM.FASTPRODUCER");
                        advisory.update("waiting", new Integer(waiting));
                        deliver(advisory, this);
                    } catch (TibrvException e) {
                        // cannot happen: the subject and field are valid
                    }
                }
            }
        }
    }

    static boolean matches(String pattern, String subject) {
        String[] p = pattern.split("\\.");
        String[] s = subject.split("\\.");
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals(">")) {
                return s.length > i;
            }
            if (i >= s.length || !(p[i].equals("*") || p[i].equals(s[i]))) {
                return false;
            }
        }
        return p.length == s.length;
    }

    static void addListener(TibrvListener listener) {
        synchronized (services) {
            List all = (List) services.get(listener.transport.service);
            if (all == null) {
                all = new ArrayList();
                services.put(listener.transport.service, all);
            }
            all.add(listener);
        }
    }

    static void removeListener(TibrvListener listener) {
        synchronized (services) {
            List all = (List) services.get(listener.transport.service);
            if (all != null) {
                all.remove(listener);
            }
        }
    }

    /**
     * Ends the transport and its listeners.
     */
    public void destroy() {
        synchronized (this) {
            valid = false;
        }
        List mine = new ArrayList();
        synchronized (services) {
            List all = (List) services.get(service);
            for (Iterator it = all == null ? new ArrayList().iterator() : all.iterator(); it.hasNext();) {
                TibrvListener listener = (TibrvListener) it.next();
                if (listener.transport == this) {
                    mine.add(listener);
                }
            }
        }
        for (int i = 0; i < mine.size(); i++) {
            ((TibrvListener) mine.get(i)).destroy();
        }
    }
}
