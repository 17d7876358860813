/*
 * Keeps a static registry from event type to listener list and hands each event to the listeners
 * of its type, then to those registered for "*". Registration and lookup lock the class, but
 * dispatch works on array snapshots, so listeners run outside the lock and may add or remove
 * listeners while handling.
 */
package org.ixretia.monitoring;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.garnetor.debug.Category;

/**
 * Hands the events of the server to the listeners registered for their types; a listener
 * registered for the type <code>*</code> gets every event.
 */
public final class EventManager {

    public static final String ALL_TYPES = "*";

    private static Category log = Category.getCategory("org.ixretia.monitoring.EventManager");

    /**
     * Lists keep registration order; a listener added twice is called twice, and removal drops
     * only its first entry.
     */
    private static Map listeners = new HashMap();

    private EventManager() {
    }

    public static synchronized void addListener(String type, EventListener listener) {
        List list = (List) listeners.get(type);
        if (list == null) {
            list = new ArrayList();
            listeners.put(type, list);
        }
        list.add(listener);
    }

    public static synchronized void removeListener(String type, EventListener listener) {
        List list = (List) listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    public static synchronized EventListener[] getListeners(String type) {
        List list = (List) listeners.get(type);
        if (list == null) {
            return new EventListener[0];
        }
        return (EventListener[]) list.toArray(new EventListener[list.size()]);
    }

    /**
     * Forgets every listener, destroying them; used when the server is destroyed.
     */
    public static void clear() {
        // Listeners are gathered under the lock but destroyed after it is released, so destroy
        // never runs while the class is locked.
        List all = new ArrayList();
        synchronized (EventManager.class) {
            java.util.Iterator it = listeners.values().iterator();
            while (it.hasNext()) {
                all.addAll((List) it.next());
            }
            listeners.clear();
        }
        for (int i = 0; i < all.size(); i++) {
            ((EventListener) all.get(i)).destroy();
        }
    }

    public static void fireEvent(Event event) {
        EventListener[] typed = getListeners(event.getType());
        EventListener[] any = getListeners(ALL_TYPES);
        log.debug("Event " + event.getType());
        // One index runs over both arrays; for example, with 2 typed and 1 "*" listener, i = 2
        // picks any[0]. A RuntimeException from one listener is logged and the rest still run.
        for (int i = 0; i < typed.length + any.length; i++) {
            EventListener listener = i < typed.length ? typed[i] : any[i - typed.length];
            try {
                listener.handle(event);
            } catch (RuntimeException e) {
                log.error("Event listener failed on " + event.getType(), e);
            }
        }
    }
}
