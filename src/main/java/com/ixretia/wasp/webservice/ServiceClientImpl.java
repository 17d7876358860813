/*
 * Extends the service client with one asynchronous callback frontend per client.
 */
package com.ixretia.wasp.webservice;

import java.util.Map;

import org.ixretia.wasp.webservice.ServiceClient;

import com.ixretia.wasp.async.AsyncCallbackService;

/**
 * A service client with the frontend of its asynchronous callback service.
 */
public class ServiceClientImpl extends ServiceClient {

    /**
     * Created with the client and never replaced, so every getAsyncService call returns the same
     * frontend.
     */
    private final AsyncCallbackService.Frontend asyncService = new AsyncCallbackService.Frontend();

    public ServiceClientImpl(String url, Class serviceInterface, Map lookupParams) {
        super(url, serviceInterface, lookupParams);
    }

    public AsyncCallbackService.Frontend getAsyncService() {
        return asyncService;
    }
}
