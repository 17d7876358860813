package org.garnetor.webservice;

import java.util.HashMap;
import java.util.Map;

/**
 * The data of the call the current thread serves; the server starts a new one for each call.
 */
public class CallContext {

    private static ThreadLocal current = new ThreadLocal();

    private Map data = new HashMap();

    /**
     * Returns the context of the current thread's call, made on first use.
     */
    public static CallContext getInstance() {
        CallContext context = (CallContext) current.get();
        if (context == null) {
            context = new CallContext();
            current.set(context);
        }
        return context;
    }

    /**
     * Forgets the context of the current thread's call.
     */
    public static void clear() {
        current.remove();
    }

    public Object get(Object key) {
        return data.get(key);
    }

    public void put(Object key, Object value) {
        data.put(key, value);
    }
}
