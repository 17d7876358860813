package com.ixretia.wasp.webservice;

import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.ixretia.wasp.webservice.CallContext;

import com.garnetor.util.HierarchicalMap;

/**
 * The context of a call: its own data over the data of the endpoint or client that makes it.
 */
public class CallContextImpl implements CallContext {

    private final HierarchicalMap contextData;

    public CallContextImpl(Map callData, Map delegate) {
        contextData = new HierarchicalMap(callData, delegate);
    }

    public Map getContextData() {
        return contextData;
    }

    /**
     * The servlet, request and response of the HTTP call the current thread serves.
     */
    public static class ServletData {

        public HttpServlet servlet;

        public HttpServletRequest servletRequest;

        public HttpServletResponse servletResponse;
    }
}
