package com.ixretia.wasp.webservice;

import org.garnetor.wasp.interceptor.InterceptorChain;

import com.garnetor.wasp.interceptor.InterceptorRepository;

/**
 * The interceptor chain of a service endpoint.
 */
public class InterceptorsImpl extends InterceptorChain {

    private String path;

    public InterceptorsImpl(InterceptorRepository repository, String path) {
        super(repository);
        this.path = path;
    }

    /**
     * Returns the path of the endpoint.
     */
    public String getPath() {
        return path;
    }

    /**
     * Inserts the interceptor registered under the name at the position.
     */
    public void addInterceptor(String name, int position) {
        add(name, position);
    }
}
