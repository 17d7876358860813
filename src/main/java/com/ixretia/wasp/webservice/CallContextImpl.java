package com.ixretia.wasp.webservice;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The context of a call.
 */
public class CallContextImpl {

    /**
     * The servlet, request and response of the HTTP call the current thread serves.
     */
    public static class ServletData {

        public HttpServlet servlet;

        public HttpServletRequest servletRequest;

        public HttpServletResponse servletResponse;
    }
}
