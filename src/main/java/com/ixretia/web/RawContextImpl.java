/*
 * Holds the per-request state of the web framework. The constructor takes the connection and its
 * collaborators, copies the request parameters into a map, and resolves the look-and-feel from the
 * global session and an optional request parameter. Callers then read parameters through the
 * lazily created ParamsImpl view, which shares that same map and can also replace it. Accessors
 * reach the sessions, dispatcher, configuration and response. A lock-guarded counter hands out
 * element ids, and a separate map carries arbitrary values for the life of this object.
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

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.garnetor.transport.Connection;
import org.garnetor.transport.OutputMessage;
import org.garnetor.transport.URI;

public class RawContextImpl implements Context {

    /**
     * Caches the Class object for this type; it starts null and is filled through loadClass the
     * first time the static initializer below needs it.
     */
    static Class rawContextImplClass;

    /**
     * Logging category named after this class's fully qualified name.
     */
    static Category cat = Category.getCategory(rawContextImplClass == null ? (rawContextImplClass = loadClass("com.ixretia.web.RawContextImpl")).getName() : rawContextImplClass.getName());

	/**
	 * Next number handed out by getNextId; it starts at 1 and is guarded by lock together with
	 * resetIdGenerator.
	 */
	int id = 1;
	Object lock = new Object();

	MultipartRequest mrequest;
	/**
	 * Look-and-feel as a numeric string, set by initLAF from the session or the request; getLAF
	 * reads the session value instead of this field.
	 */
	String LAF;

	SessionStack stack;

	/**
	 * Map containing all parameters available in webapp.
	 */
	Map paramTable;

	boolean parseAllowed;

	TaskDispatcher taskDispatcher;
	LookAndFeel lookAndFeel;
	ReflectionHelper reflectionHelper;
	WebConfigurator webConfigurator;
	WebResourceBundle resourceBundle;

	Page page;

	Connection connection;

	URI request;
	OutputMessage response;

	ParamsImpl params;

	ServerSession httpSession;

	/**
	 * Values stored through putValue and read through getValue; they live only as long as this
	 * context, unlike the session maps.
	 */
	private HashMap contextParameters = new HashMap();

	/**
	 * Starts as the same "unknown" label that getBrowserType returns when nothing matches; the
	 * constructor overwrites it with its argument.
	 */
	private String browserType = "unknown";

	/**
	 * Constructor.
	 *
	 * @param connection
	 * @param mrequest
	 * @param stack
	 * @param taskDispatcher
	 * @param lookAndFeel
	 * @param reflectionHelper
	 * @param webConfigurator
	 * @param resourceBundle
	 * @param httpSession
	 * @param browserType
	 */
	public RawContextImpl(final Connection connection, final MultipartRequest mrequest, final SessionStack stack, final TaskDispatcher taskDispatcher, final LookAndFeel lookAndFeel, final ReflectionHelper reflectionHelper, final WebConfigurator webConfigurator, final WebResourceBundle resourceBundle, ServerSession httpSession, final String browserType) {
		// Every field must be assigned before initParameters and initLAF run, because those
		// methods read request, mrequest and stack.
		this.connection = connection;
		this.request = connection.getURI();
		this.response = connection.getOutputMessage();
		this.stack = stack;
		this.taskDispatcher = taskDispatcher;
		this.lookAndFeel = lookAndFeel;
		this.mrequest = mrequest;
		this.reflectionHelper = reflectionHelper;
		this.webConfigurator = webConfigurator;
		this.resourceBundle = resourceBundle;
		this.httpSession = httpSession;
		this.browserType = browserType;
		initParameters();
		initLAF();
	}

	/**
	 * Init LAF for user session.
	 */
	private void initLAF() {
		// A value already in the session wins over the default. When the session has none, the
		// lookAndFeel default is stored there as a string so getLAF can parse it, while the LAF
		// field stays null unless the request supplies one.
		String sLAF = (String) getGlobalSession().getValue("LAF");
		if (sLAF != null) {
			LAF = sLAF;
		} else {
			getGlobalSession().putValue("LAF", String.valueOf(lookAndFeel.getDefaultLAF()));
		}

		// A "LAF" request parameter overrides the session value and is stored back into the
		// session. getLAF parses it as an int, so a non-numeric value is ignored and the
		// session keeps its current value.
		String newLAF = request.getParameter("LAF");
		if (newLAF != null) {
			try {
				Integer.parseInt(newLAF);
				LAF = newLAF;
				getGlobalSession().putValue("LAF", newLAF);
			} catch (NumberFormatException e) {
				cat.debug("Non-numeric LAF parameter ignored", e);
			}
		}
	}

	/**
	 * Reads the request parameters into the parameter table.
	 */
	private void initParameters() {

		paramTable = new HashMap();

		// multipart request present?
		boolean multipart = mrequest != null;

		// Multipart requests keep their fields in mrequest, so names and values come from there
		// instead of from the URI.
		if (multipart) {
			// if so, get all parameters from mrequest
			Enumeration names = mrequest.getParameterNames();

			if (names != null) {
				while (names.hasMoreElements()) {
					String name = (String) names.nextElement();

					/*
					*  Parameters prefixed with "carrybag" are skipped.
					*/
					if (!name.startsWith("carrybag")) {
						// Values pass through RequestHelper.changeEncoding with a null second
						// argument; one value is stored as a plain String and several as the
						// String array itself.
						String[] values = RequestHelper.changeEncoding(mrequest.getParameterValues(name), null);
						if (values.length > 1) {
							paramTable.put(name, values);
						} else {
							paramTable.put(name, values[0]);
						}
					}
				}
			}
		}

		// if not multipart stuff, get the parameters from request
		if (!multipart) {
			paramTable = new HashMap();
			Set names = request.getParameterNames();

			// no parameters
			if (names == null) return;

			for (Iterator it = names.iterator(); it.hasNext();) {
				String name = (String) it.next();

				/*
				*  "carrybag" parameters are skipped here as well
				*/
				if (!name.startsWith("carrybag")) {
					// Same storage rule as the multipart branch: for "?a=1&a=2&b=3", a maps to
					// {"1","2"} and b maps to "3".
					String[] values = RequestHelper.changeEncoding(request.getParameters(name), null);
					
					if (values.length > 1) {
						paramTable.put(name, values);
					} else {
						paramTable.put(name, values[0]);
					}
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ixretia.web.Context#getGlobalSession()
	 */
	public Session getGlobalSession() {
		// Both session accessors delegate to the stack passed to the constructor; the global
		// session is the one that holds the LAF value.
		return stack.getGlobalSession();
	}

	public LocalSession getLocalSession() {
		return stack.getCurrentSession();
	}

	/* (non-Javadoc)
	 * @see com.ixretia.web.Context#getParams()
	 */
	public Context.Params getParams() {
		// Created on the first call and reused afterwards, so every caller gets the same view over
		// paramTable.
		if (params == null) {
			params = new ParamsImpl();
		}
		return params;
	}

	/* (non-Javadoc)
	 * @see com.ixretia.web.Context#getLAF()
	 */
	public int getLAF() {
		// Parses the session value written by initLAF or setLAF; for example, "2" gives 2.
		return Integer.parseInt((String) getGlobalSession().getValue("LAF"));
	}

	/* (non-Javadoc)
	 * @see com.ixretia.web.Context#setLAF(int)
	 */
	public void setLAF(int LAF) {
		getGlobalSession().putValue("LAF", String.valueOf(LAF));
	}

	/* (non-Javadoc)
	 * @see com.ixretia.web.Context#getNextId()
	 */
	public String getNextId() {
		// Produces "i1", "i2" and so on in call order; the lock stops two callers from getting the
		// same number.
		synchronized (lock) {
			return "i" + String.valueOf(id++);
		}
	}

	/* (non-Javadoc)
	 * @see com.ixretia.web.Context#resetIdGenerator()
	 */
	public void resetIdGenerator() {
		synchronized (lock) {
			// After a reset, the next getNextId call returns "i1" again.
			id = 1;
		}
	}

	public SessionStack getSessionStack() {
		return stack;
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

	public void setPage(Page page) {
		this.page = page;
	}

	public UserRoles getUserRoles() {
		return taskDispatcher.getUserRoles();
	}

	public MultipartRequest getMrequest() {
		return mrequest;
	}

	public void setMrequest(MultipartRequest mrequest) {
		this.mrequest = mrequest;
	}

	/**
	 * Sets response header.
	 *
	 * @param name
	 * @param value
	 */
	public void addResponseHeader(String name, String value) {
		// Writes straight to the output message taken from the connection in the constructor.
		response.setStringHeader(name, value);
	}

	/**
	 * Sets response content type.
	 *
	 * @param contentType
	 */
	public void setResponseContentType(String contentType) {
		response.setContentType(contentType);
	}

	public String getBrowserType() {
		return browserType;
	}


	/**
	 * Returns browser type by resolving incoming request User-Agent header.
	 *
	 * @param connection Connection
	 * @return String
	 */
	public static String getBrowserType(Connection connection) {
		String userAgent = null;
		try {
			// A failed header read is only logged; the empty-string fallback below then leads to
			// "unknown".
			userAgent = connection.getInputMessage().getStringHeader("User-Agent");
		} catch (IOException e) {
			cat.debug("Can't determine User-Agent", e);
		}

		if (userAgent == null) userAgent = "";

		// The checks run in this order and the first match wins: Opera comes first because its
		// agent strings can also carry Gecko or MSIE tokens, and the specific MSIE versions come
		// before the bare MSIE token.
		if (userAgent.indexOf("Opera") > -1) {
			return "opera";
		}
		if (userAgent.indexOf("Gecko") > -1) { // firefox, mozilla, netscape
			return "gecko";
		}
		if (userAgent.indexOf("MSIE 6.") > -1) {
			return "ie6";
		}
		if (userAgent.indexOf("MSIE 5.5") > -1) {
			return "ie5.5";
		}
		if (userAgent.indexOf("MSIE 5.0") > -1) {
			return "ie5.0";
		}
		if (userAgent.indexOf("MSIE") > -1) {

			return "ie";
		}
		// "Mozilla/4." is 10 characters long, so sub starts at the minor version. "Mozilla/4.78
		// [en]" gives "78 [en]" with the space at index 2 and returns "nn4", while "Mozilla/4.0
		// (compatible" puts the space at index 1 and falls through to "unknown".
		int mozillaIndex = userAgent.indexOf("Mozilla/4.");
		if (mozillaIndex > -1) {

			String sub = userAgent.substring(mozillaIndex + 10);
			int spaceIndex = sub.indexOf(" ");
			if (spaceIndex == 2) { // NN4.x only
				return "nn4";
			}
		}
		return "unknown";
	}

	/**
	 * Sets browser type.
	 *
	 * @param browserType String
	 */
	public void setBrowserType(String browserType) {
		this.browserType = browserType;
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

	/* (non-Javadoc)
	 * @see com.ixretia.web.Context#getUrl()
	 */
	public String getUrl() {
		// A JVM system property overrides the configured URL; without it, the web framework
		// section of the configuration supplies the URL.
		if (System.getProperty("wasp.web.url") != null) return System.getProperty("wasp.web.url");
		Configuration config = (Configuration) getWebConfigurator().getConfiguration();
		return config.getWebFramework().getUrl();
	}

	/* (non-Javadoc)
	 * @see com.ixretia.web.Context#getSecureUrl()
	 */
	public String getSecureUrl() {
		// Same lookup order as getUrl, with its own property name.
		if (System.getProperty("wasp.web.secure.url") != null) return System.getProperty("wasp.web.secure.url");
		Configuration config = (Configuration) getWebConfigurator().getConfiguration();
		return config.getWebFramework().getSecureUrl();
	}

	/**
	 * A later put with the same key replaces the earlier value; getValue returns null for a key
	 * that was never put.
	 */
	public void putValue(String key, Object value) {
		contextParameters.put(key, value);
	}

	public Object getValue(String key) {
		return contextParameters.get(key);
	}

	public Connection getConnection() {
		return connection;
	}

	/**
	 * Inner class implementing Params interface.
	 */
	public class ParamsImpl implements Context.Params {

		/* (non-Javadoc)
		 * @see com.ixretia.web.Context.Params#getParameter(java.lang.String)
		 */
		public String getParameter(String key) {
			// Single-valued names are stored as String, which is what this cast expects;
			// multi-valued names hold String arrays and are read through getParameterAsObject.
			return (String) paramTable.get(key);
		}

		/* (non-Javadoc)
		 * @see com.ixretia.web.Context.Params#getParameterAsObject(java.lang.String)
		 */
		public Object getParameterAsObject(String key) {
			return paramTable.get(key);
		}

		/* (non-Javadoc)
		 * @see com.ixretia.web.Context.Params#getParameterNames()
		 */
		public Iterator getParameterNames() {
			return paramTable.keySet().iterator();
		}

		/* (non-Javadoc)
		 * @see com.ixretia.web.Context.Params#getParameterMap()
		 */
		public Map getParameterMap() {
			// Returns the live map rather than a copy, so changes made through it reach every
			// later lookup.
			return paramTable;
		}

		/* (non-Javadoc)
		 * @see com.ixretia.web.Context.Params#addActionParameters(java.util.Map)
		 */
		public void addActionParameters(Map parameters) {
			// Entries from parameters overwrite request parameters that have the same name.
			paramTable.putAll(parameters);
		}

		/* (non-Javadoc)
		 * @see com.ixretia.web.Context.Params#putParameters(java.util.Map)
		 */
		public void putParameters(Map parameters) {
			// Replaces the shared outer map itself, so later calls through any ParamsImpl read the
			// given map and no longer see the request parameters.
			paramTable = parameters;
		}
	}

	/**
	 * Wraps the checked ClassNotFoundException in a NoClassDefFoundError so the method can be
	 * called from static initializers.
	 */
	static Class loadClass(String className) {
	    try {
	        return Class.forName(className);
	    } catch (ClassNotFoundException ex) {
	        throw new NoClassDefFoundError(ex.getMessage());
	    }
	}
}
