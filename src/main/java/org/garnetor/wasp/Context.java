package org.garnetor.wasp;

import java.util.HashMap;
import java.util.Map;

/**
 * The registry of the server's runtime singletons, by name. A name starting with
 * <code>threadlocal:</code> gives a ThreadLocal, made on the first request.
 */
public final class Context {

    private static final String THREAD_LOCAL_PREFIX = "threadlocal:";

    private static Map instances = new HashMap();

    private Context() {
    }

    public static synchronized Object getInstance(String name) {
        Object instance = instances.get(name);
        if (instance == null && name.startsWith(THREAD_LOCAL_PREFIX)) {
            instance = new ThreadLocal();
            instances.put(name, instance);
        }
        return instance;
    }

    public static synchronized void putInstance(String name, Object instance) {
        if (instance == null) {
            instances.remove(name);
        } else {
            instances.put(name, instance);
        }
    }

    /**
     * Forgets every instance; used when the server is destroyed.
     */
    public static synchronized void clear() {
        instances.clear();
    }

    /**
     * Returns the instance registered under the class's name.
     *
     * @throws InstanceNotFoundException if none is registered
     */
    public static synchronized Object getInstance(Class type) {
        if (!isRegistered(type)) {
            throw new InstanceNotFoundException(type.getName());
        }
        return getInstance(type.getName());
    }

    public static synchronized boolean isRegistered(Class type) {
        return instances.containsKey(type.getName());
    }
}
