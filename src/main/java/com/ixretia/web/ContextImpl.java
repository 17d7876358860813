/*
 * Holds the per-request state handed to the web framework: the servlet request and response, an
 * optional multipart request, the session stack and the helper objects given to the constructor.
 * The constructor copies request parameters into paramTable and then settles the look-and-feel
 * number in the global session, so the stack must already be usable when the object is built. The
 * inner ParamsImpl reads and replaces parameters through the outer paramTable. putValue and
 * getValue keep a separate map of free-form context values, and most other methods forward to the
 * request, response, session stack, task dispatcher or configuration.
 */
package com.ixretia.web;

import com.garnetor.debug.Category;
import com.ixretia.web.config.Configuration;
import com.ixretia.web.config.WebConfigurator;
import com.ixretia.web.util.ReflectionHelper;
import com.ixretia.web.util.RequestHelper;
import com.ixretia.web.util.WebResourceBundle;
import com.ixretia.web.util.session.ServerSession;
import com.ixretia.web.util.upload.MultipartRequest;
import com.ixretia.web.webbean.Page;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

class ContextImpl implements Context {

  /**
   * Logger named after this class; the Class object is looked up once by name through classForName
   * and cached in contextImplClass.
   */
  static Category cat = Category.getCategory(((ContextImpl.contextImplClass == null) ?
                                             (contextImplClass =
                                              classForName("com.ixretia.web.ContextImpl"))
                                             : ContextImpl.contextImplClass).getName());

  /**
   * Counter behind getNextId; it is read and changed only while holding lock.
   */
  int id = 1;
  Object lock = new Object();
  HttpServletRequest request;
  MultipartRequest mrequest;
  HttpServletResponse response;
  ParamsImpl params;

  String LAF;

  SessionStack stack;
  /**
   * Maps a parameter name to a String for a single value, or to a String[] when the name occurs
   * more than once.
   */
  Map paramTable;
  boolean parseAllowed;
  TaskDispatcher taskDispatcher;
  LookAndFeel lookAndFeel;

  ReflectionHelper reflectionHelper;
  WebConfigurator webConfigurator;
  WebResourceBundle resourceBundle;
  ServerSession httpSession;

  /**
   * Free-form values written by putValue and read by getValue, kept apart from request parameters.
   */
  HashMap contextParameters = new HashMap();
  Page page;

  ContextImpl(HttpServletRequest request, HttpServletResponse response,
              MultipartRequest mrequest, SessionStack stack,
              TaskDispatcher taskDispatcher, LookAndFeel lookAndFeel,
              ReflectionHelper reflectionHelper,
              WebConfigurator webConfigurator,
              WebResourceBundle resourceBundle, ServerSession httpSession) {
    this.request = request;
    this.response = response;
    this.stack = stack;
    this.taskDispatcher = taskDispatcher;
    this.lookAndFeel = lookAndFeel;
    this.mrequest = mrequest;
    this.reflectionHelper = reflectionHelper;
    this.webConfigurator = webConfigurator;
    this.resourceBundle = resourceBundle;
    this.resourceBundle = resourceBundle;
    this.httpSession = httpSession;

    // Parameters are gathered first; initLAF reads the raw request itself and writes into the
    // global session taken from stack.
    initParameters();
    initLAF();
  }

  public void putValue(String key, Object value) {
    contextParameters.put(key, value);
  }

  public Object getValue(String key) {
    return contextParameters.get(key);
  }

  /**
   * A value already in the global session is taken first, and a numeric "LAF" request parameter
   * then overrides it and is stored back. When neither exists, the session receives lookAndFeel's
   * default but the LAF field stays null.
   */
  private void initLAF() {
    String sLAF = (String)getGlobalSession().getValue("LAF");


    if( sLAF != null ) {
      LAF = sLAF;
    }
    else {
      getGlobalSession().putValue("LAF", String.valueOf(lookAndFeel.getDefaultLAF()));
    }

    String newLAF = request.getParameter("LAF");

    if( newLAF != null ) {
      try {
        // Parsed only to reject non-numeric input: "3" is stored, while "blue" is logged and
        // ignored.
        Integer.parseInt(newLAF);
        LAF = newLAF;
        getGlobalSession().putValue("LAF",newLAF);
      } catch (NumberFormatException e) {
        cat.debug("Non-numeric LAF parameter ignored", e);
      }
    }
  }

  private void initParameters() {
    paramTable = new HashMap();

    // A multipart request supplies its own parameter names and values; otherwise the servlet
    // request is used. Both branches skip names beginning with "carrybag" and convert values using
    // the request's character encoding.
    boolean multipart = (mrequest != null) ? true : false;

    if( multipart ) {

      Enumeration names = mrequest.getParameterNames();

      if (names != null)
        while (names.hasMoreElements()) {
          String name = (String)names.nextElement();

          if( name.startsWith("carrybag") ) {
            continue;
          }

          String [] values =
            RequestHelper.changeEncoding(mrequest.getParameterValues(name), request.getCharacterEncoding());

          // A name sent twice, e.g. a=1&a=2, is stored as {"1","2"}; a name sent once is stored as
          // a plain String.
          if( values.length > 1 ) {
            paramTable.put(name,values);
          }
          else {
            paramTable.put(name,values[0]);
          }
        }

    }


    if (!multipart) {
      paramTable = new HashMap();

      Enumeration names = request.getParameterNames();

      while (names.hasMoreElements()) {
        String name = (String)names.nextElement();

        if( name.startsWith("carrybag") ) {
          continue;
        }

        String [] values =
          RequestHelper.changeEncoding(request.getParameterValues(name), request.getCharacterEncoding());

        if( values.length > 1 ) {
          paramTable.put(name,values);
        }
        else {
          paramTable.put(name,values[0]);
        }
      }
    }
  }

  public Session getGlobalSession() {
    return stack.getGlobalSession();
  }

  public LocalSession getLocalSession() {
    return stack.getCurrentSession();
  }

  /**
   * Created on the first call and reused for the rest of this context.
   */
  public Params getParams() {
    if( params == null ) {
      params = new ParamsImpl();
    }

    return params;
  }

  /**
   * Reads the value set by initLAF or setLAF and parses it on each call, so a non-numeric stored
   * value raises NumberFormatException.
   */
  public int getLAF() {
    return Integer.parseInt((String)getGlobalSession().getValue("LAF"));
  }

  public void setLAF(int LAF) {
    getGlobalSession().putValue("LAF",String.valueOf(LAF));
  }

  /**
   * Ids run "i1", "i2", "i3" and so on until resetIdGenerator sets the counter back to 1; the lock
   * keeps concurrent callers from receiving the same id.
   */
  public String getNextId() {

    synchronized( lock ) {
      return new StringBuffer("i").append(String.valueOf(id++)).toString();
    }
  }

  public void resetIdGenerator() {
    synchronized ( lock ) {
      id = 1;
    }
  }

  public SessionStack getSessionStack() {
    return stack;
  }

  public HttpServletRequest getRequest() {
    return request;
  }

  public boolean isParseAllowed() {
    return parseAllowed;
  }

  public void setParseAllowed(boolean parseAllowed) {
    this.parseAllowed = parseAllowed;
  }

  public TaskDispatcher getTaskDispatcher() {
    return taskDispatcher;
  }

  public LookAndFeel getLookAndFeel() {
    return lookAndFeel;
  }

  public Page getPage() {
    return page;
  }

  public void setPage(Page page ) {
    this.page = page;
  }

  public UserRoles getUserRoles() {
    return taskDispatcher.getUserRoles();
  }

  /**
   * The tests run in order and the first match wins, so an agent naming both Opera and MSIE yields
   * "opera", and any Gecko agent is reported before the MSIE checks. A missing header is treated
   * as empty and ends as "unknown".
   */
  public String getBrowserType() {

    String userAgent = getRequest().getHeader("User-Agent");
    if (userAgent == null) userAgent = "";

    if (userAgent.indexOf("Opera") > -1)
      return "opera";

    if (userAgent.indexOf("Gecko") > -1)
      return "gecko";

    if (userAgent.indexOf("MSIE 6.") > -1)
      return "ie6";

    if (userAgent.indexOf("MSIE 5.5") > -1)
      return "ie5.5";

    if (userAgent.indexOf("MSIE 5.0") > -1)
      return "ie5.0";

    if (userAgent.indexOf("MSIE") > -1)
      return "ie";

    String sub;
    // Returns "nn4" only when the space is the third character after "Mozilla/4.": "Mozilla/4.79
    // [en]" leaves "79 [en]" with the space at index 2, while "Mozilla/4.7 [en]" gives index 1 and
    // falls through to "unknown".
    int mozillaIndex = userAgent.indexOf("Mozilla/4.");

    if (mozillaIndex > -1) {
      sub = userAgent.substring(mozillaIndex + 10);

      int spaceIndex = sub.indexOf(" ");

      if (spaceIndex == 2)
        return "nn4";
    }


    return "unknown";
  }


  public MultipartRequest getMrequest() {
    return mrequest;
  }

  public void setMrequest(MultipartRequest mrequest) {
    this.mrequest = mrequest;
  }

  public void addResponseHeader(String name, String value) {
    response.setHeader(name,value);
  }

  public void setResponseContentType(String contentType) {
    response.setContentType(contentType);
  }

  public ReflectionHelper getReflectionHelper() {
    return reflectionHelper;
  }


  public WebConfigurator getWebConfigurator() {
    return webConfigurator;
  }

  public WebResourceBundle getResourceBundle() {
    return resourceBundle;
  }

  public void setResourceBundle(WebResourceBundle resourceBundle) {
    this.resourceBundle = resourceBundle;
  }

  public ServerSession getHttpSession() {
    return httpSession;
  }

  /**
   * A system property, when set, takes precedence over the URL in the web framework configuration;
   * the configuration is fetched in either case.
   */
  public String getUrl() {
    Configuration config = null;
    config = (Configuration)getWebConfigurator().getConfiguration();
    if (System.getProperty("wasp.web.url") != null) {
      return System.getProperty("wasp.web.url");
    } else {
      return config.getWebFramework().getUrl();
    }
  }


  /**
   * Uses the same precedence as getUrl, with the secure property and the configuration's secure
   * URL.
   */
  public String getSecureUrl() {
    Configuration config = null;
    config = (Configuration)getWebConfigurator().getConfiguration();
    if (System.getProperty("wasp.web.secure.url") != null) {
      return System.getProperty("wasp.web.secure.url");
    } else {
      return config.getWebFramework().getSecureUrl();
    }
  }

  /**
   * Views over the enclosing context's paramTable; every method reads or changes that field, so a
   * change is seen by every later caller of getParams.
   */
  class ParamsImpl implements Params {

    public String getParameter(String key ) {
      // Casts to String, so a multi-valued name throws ClassCastException; getParameterAsObject
      // returns the String[] for those.
      return (String)paramTable.get(key);
    }

    public Object getParameterAsObject(String key) {
      return paramTable.get(key);
    }

    public Iterator getParameterNames() {
      return paramTable.keySet().iterator();
    }

    public Map getParameterMap() {
      // Returns the live table; a later putParameters swaps the field but leaves a map returned
      // earlier unchanged.
      return paramTable;
    }

    public void addActionParameters(Map parameters) {
      // Entries in parameters overwrite any request parameters with the same name.
      paramTable.putAll(parameters);
    }

    public void putParameters(Map parameters) {
      // Replaces the whole table with the given map, dropping the parsed request parameters.
      paramTable = parameters;
    }
  }

  /**
   * Turns a missing class into NoClassDefFoundError, so the static initializer of cat needs no
   * checked-exception handling.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  static Class contextImplClass;
}
