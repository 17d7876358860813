/*
 * Holds named TransportInterceptors and named InterceptorChains in two maps guarded by the
 * instance lock. The client and server chains exist from construction, and addChain creates
 * further chains on demand.
 */
package com.garnetor.wasp.interceptor;

import java.util.HashMap;
import java.util.Map;

import org.garnetor.wasp.interceptor.InterceptorChain;
import org.garnetor.wasp.interceptor.TransportInterceptor;

/**
 * The server's interceptors and interceptor chains, by name.
 */
public class InterceptorRepository {

    public static final String CLIENT_CHAIN = "clientTransportInterceptors";

    public static final String SERVER_CHAIN = "serverTransportInterceptors";

    private Map interceptors = new HashMap();

    private Map chains = new HashMap();

    public InterceptorRepository() {
        chains.put(CLIENT_CHAIN, new InterceptorChain(this));
        chains.put(SERVER_CHAIN, new InterceptorChain(this));
    }

    public synchronized void addInterceptor(String name, TransportInterceptor interceptor) {
        // A name already present is replaced.
        interceptors.put(name, interceptor);
    }

    public synchronized TransportInterceptor getInterceptor(String name) {
        return (TransportInterceptor) interceptors.get(name);
    }

    /**
     * Returns the names of the interceptors, sorted.
     */
    public synchronized String[] getInterceptorNames() {
        String[] names = (String[]) interceptors.keySet().toArray(new String[interceptors.size()]);
        // Sorting uses natural String order, so uppercase sorts before lowercase: "a", "B", "c"
        // becomes "B", "a", "c".
        java.util.Arrays.sort(names);
        return names;
    }

    /**
     * Returns the chain of the name, or null.
     */
    public synchronized InterceptorChain getChain(String name) {
        return (InterceptorChain) chains.get(name);
    }

    public synchronized InterceptorChain addChain(String name) {
        // Returns the existing chain when the name is taken, so repeated calls share one chain;
        // each new chain is bound to this repository.
        InterceptorChain chain = getChain(name);
        if (chain == null) {
            chain = new InterceptorChain(this);
            chains.put(name, chain);
        }
        return chain;
    }
}
