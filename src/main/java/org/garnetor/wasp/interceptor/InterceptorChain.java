package org.garnetor.wasp.interceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.garnetor.transport.Connection;

import com.garnetor.wasp.interceptor.InterceptorRepository;

/**
 * An ordered list of transport interceptors, run in turn on a connection.
 */
public class InterceptorChain {

    private List interceptors = new ArrayList();

    private InterceptorRepository repository;

    public InterceptorChain(InterceptorRepository repository) {
        this.repository = repository;
    }

    /**
     * Inserts the interceptor at the position; a position past the end appends it.
     */
    public synchronized void insert(TransportInterceptor interceptor, int position) {
        if (position < 0 || position > interceptors.size()) {
            position = interceptors.size();
        }
        interceptors.add(position, interceptor);
    }

    /**
     * Inserts the interceptor registered under the name at the position.
     */
    public void add(String name, int position) {
        TransportInterceptor interceptor = repository.getInterceptor(name);
        if (interceptor == null) {
            throw new IllegalArgumentException("No interceptor " + name);
        }
        insert(interceptor, position);
    }

    public synchronized boolean remove(TransportInterceptor interceptor) {
        return interceptors.remove(interceptor);
    }

    public synchronized boolean contains(TransportInterceptor interceptor) {
        return interceptors.contains(interceptor);
    }

    public synchronized TransportInterceptor[] values() {
        return (TransportInterceptor[]) interceptors.toArray(new TransportInterceptor[interceptors.size()]);
    }

    /**
     * Runs every interceptor on the connection, in order.
     */
    public void intercept(Connection connection) throws StopProcessingException, IOException {
        TransportInterceptor[] all = values();
        for (int i = 0; i < all.length; i++) {
            all[i].intercept(connection, this, i);
        }
    }
}
