/*
 * Declares the per-request view that a task and its web beans work through. It covers a key/value
 * store, the global and local sessions, the request parameters, the look-and-feel number and
 * object, the page, roles, upload and response settings, and the application's helpers. The
 * interface fixes no storage or lifetime for any of these.
 */
package com.ixretia.web;

import com.ixretia.web.config.WebConfigurator;
import com.ixretia.web.util.ReflectionHelper;
import com.ixretia.web.util.WebResourceBundle;
import com.ixretia.web.util.session.ServerSession;
import com.ixretia.web.util.upload.MultipartRequest;
import com.ixretia.web.webbean.Page;

import java.util.Iterator;
import java.util.Map;

/**
 * What a task and its web beans see of one request: the parameters, the session stack, the
 * look and feel and the application's helpers.
 */
public interface Context {

    public void putValue(String key, Object value);

    public Object getValue(String key);

    public Session getGlobalSession();

    /**
     * The LocalSession extends the plain Session with action parameter maps keyed by action id.
     */
    public LocalSession getLocalSession();

    public Params getParams();

    /**
     * A plain int number, like LookAndFeel.getDefaultLAF, and not the object returned by
     * getLookAndFeel.
     */
    public int getLAF();

    public void setLAF(int LAF);

    public String getNextId();

    public void resetIdGenerator();

    public SessionStack getSessionStack();

    public boolean isParseAllowed();

    public void setParseAllowed(boolean parseAllowed);

    public TaskDispatcher getTaskDispatcher();

    /**
     * The LookAndFeel maps bean classes to renderers and parsers, and its getRenderer and
     * getParser take this Context as their first argument.
     */
    public LookAndFeel getLookAndFeel();

    public Page getPage();

    public void setPage(Page page);

    public UserRoles getUserRoles();

    public String getBrowserType();

    public MultipartRequest getMrequest();

    public void setMrequest(MultipartRequest mrequest);

    public void addResponseHeader(String name, String value);

    public void setResponseContentType(String contentType);

    public ReflectionHelper getReflectionHelper();

    public WebConfigurator getWebConfigurator();

    public WebResourceBundle getResourceBundle();

    public void setResourceBundle(WebResourceBundle resourceBundle);

    public ServerSession getHttpSession();

    public String getUrl();

    public String getSecureUrl();

    /**
     * The request parameters; a name with several values holds a String[].
     */
    public interface Params {

        public String getParameter(String key);

        /**
         * For a name with several values, the returned object is the String[] that the request
         * holds.
         */
        public Object getParameterAsObject(String key);

        public Iterator getParameterNames();

        public Map getParameterMap();

        public void addActionParameters(Map parameters);

        public void putParameters(Map parameters);
    }
}
