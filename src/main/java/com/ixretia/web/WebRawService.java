/*
 * Handles framework web requests over a raw connection. `init` builds the shared helpers and
 * stores them in the service instance's context data under the string keys below, and `process`
 * reads them back on every request. `process` parses multipart uploads, rebuilds the session stack
 * and server session, runs the task dispatcher on a `Page`, and renders through a sink chosen by
 * the look-and-feel code. On any failure it logs the chain of nested causes and renders the
 * configured error task the same way, falling back to a fixed HTML page. `initApp` must run before
 * the rest of `init`, because `init` reads the configurator that `initApp` stores.
 */
package com.ixretia.web;

import com.garnetor.debug.Category;
import com.ixretia.web.config.Configuration;
import com.ixretia.web.config.WebConfigurator;
import com.ixretia.web.util.ReflectionHelper;
import com.ixretia.web.util.ReloadConfig;
import com.ixretia.web.util.SerializationHelper;
import com.ixretia.web.util.WebResourceBundle;
import com.ixretia.web.util.session.ServerSession;
import com.ixretia.web.util.session.ServerSessionContext;
import com.ixretia.web.util.upload.MultipartRequest;
import com.ixretia.web.util.upload.RawMultipartParser;
import com.ixretia.web.webbean.Page;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.garnetor.transport.Connection;
import org.garnetor.transport.InputMessage;
import org.garnetor.transport.OutputMessage;
import org.garnetor.transport.URI;
import org.garnetor.util.RuntimeWrappedException;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.Initializable;
import org.ixretia.wasp.webservice.RawService;
import org.ixretia.wasp.webservice.ServiceInstance;

public class WebRawService implements RawService, Initializable {

  /**
   * Logger shared by `logError`, `initApp`, `writeDebug` and the timing and reload messages in
   * `process`.
   */
  private static Category cat = Category.getCategory("com.ixretia.web.WebRawService");
  /**
   * Context data keys: `init` writes every one of these, and `process` and `writeDebug` look
   * objects up by the same strings, so renaming one key breaks lookups on both sides.
   */
  public static final String TASK_DISPATCHER = "taskDispatcher";
  public static final String LOOK_AND_FEEL = "lookAndFeel";
  public static final String REFLECTION_HELPER = "reflectionHelper";
  public static final String XSLT_TRANSFORMER = "xsltTransformer";
  public static final String CONFIGURATOR = "configurator";
  public static final String RESOURCE_BUNDLE = "resourceBundle";
  public static final String SESSION_CONTEXT = "sessionContext";
  /**
   * Upload directory, built on the first multipart request and rebuilt only when it is null or no
   * longer exists on disk; later requests reuse it.
   */
  private File tempDir;
  /**
   * Assigned in `init` and destroyed in `destroy`; `process` uses its own copy read from context
   * data under `SESSION_CONTEXT` rather than this field.
   */
  private ServerSessionContext httpSessionContext = null;

  /**
   * Calls `initApp` first because the configurator it stores is read back on the next line; any
   * later failure is wrapped in `RuntimeWrappedException`, leaving whatever keys were already
   * stored in context data.
   */
  public void init(ServiceInstance serviceInstance) {
    initApp(serviceInstance);
    try {
      WebConfigurator configurator = (WebConfigurator) serviceInstance.getContext().getContextData().get(CONFIGURATOR);
      Configuration config = (Configuration) configurator.getConfiguration();

      TaskDispatcher taskDispatcher = TaskDispatcher.getInstance(configurator);
      serviceInstance.getContext().getContextData().put(TASK_DISPATCHER, taskDispatcher);

      LookAndFeel lookAndFeel = LookAndFeel.getInstance(config);
      serviceInstance.getContext().getContextData().put(LOOK_AND_FEEL, lookAndFeel);

      WebResourceBundle bundle = WebResourceBundle.getInstance(config);
      // Plugin bundles are loaded from the configurator, not only from `config`, so the bundle
      // gets both.
      bundle.initPluginsResourceBundle(configurator);
      serviceInstance.getContext().getContextData().put(RESOURCE_BUNDLE, bundle);

      serviceInstance.getContext().getContextData().put(REFLECTION_HELPER, new ReflectionHelper());

      serviceInstance.getContext().getContextData().put(XSLT_TRANSFORMER, new XSLTTransformer());

      int timeout = config.getWebFramework().getSessionTimeout();
      // fall back to a default timeout when none is configured
      if (timeout == 0) timeout = 10;
      // A configured 0 becomes 10 before the context is created; any other value, including a
      // negative one, is passed through unchanged.
      httpSessionContext = new ServerSessionContext(timeout);
      serviceInstance.getContext().getContextData().put(SESSION_CONTEXT, httpSessionContext);

    } catch (Exception e) {
      throw new RuntimeWrappedException("Can't initialize WebRawService.", e);
    }
  }
  
  /**
   * Builds a configurator for the configurable's parent and stores it under `CONFIGURATOR`,
   * replacing any earlier one; `process` calls this again to reload configuration. On failure the
   * cause is logged with its stack trace, but the rethrown `RuntimeException` carries only
   * `e.toString()`.
   */
  public void initApp(ServiceInstance serviceInstance) {
  	try{
      WebConfigurator configurator = WebConfigurator.getInstance(serviceInstance.getConfigurable().getParent(), Configuration.class);
      serviceInstance.getContext().getContextData().put(CONFIGURATOR, configurator);
  	} catch (Exception e) {
			String msg = "Can't initialize WebRawService";
			cat.error(msg, e);
			throw new RuntimeException(e.toString());
		}
  }

  /**
   * Requires `init` to have assigned `httpSessionContext`.
   */
  public void destroy() {
    httpSessionContext.destroy();
  }

  public void process(Connection connection) {
    // Start of the timing breakdown that is logged and optionally written into the page below.
    long start = System.currentTimeMillis();

    ServiceInstance serviceInstance = Current.getServiceInstanceContext().getServiceInstance();
    if (serviceInstance == null) {
      throw new RuntimeException("WebServiceContext cannot be NULL");
    }

    Configuration config = null;
    OutputMessage response = null;
    Context context = null;
    boolean contentTypeSet = false;
    try {
      String browserType = RawContextImpl.getBrowserType(connection);
      InputMessage inputMessage = connection.getInputMessage();
      response = connection.getOutputMessage();
      URI request = connection.getURI();

      Exception initException = null;

      WebConfigurator configurator = (WebConfigurator) serviceInstance.getContext().getContextData().get(CONFIGURATOR);
      config = (Configuration) configurator.getConfiguration();

      // Concatenating with `""` turns a null content type into the text `"null"`, so the lowercase
      // check below cannot throw and simply fails.
      String type = "" + inputMessage.getContentType();
      MultipartRequest mprequest = null;
      String multipartType = inputMessage.getMultipartType();
      boolean multipart = type.toLowerCase().startsWith("multipart/form-data");
      // A request counts as multipart only when the content type starts with `multipart/form-data`
      // (any case) and the message also reports a multipart type; either one alone is treated as a
      // plain request.
      if (multipartType != null && multipart) {
        multipart = true;
      } else {
        multipart = false;
      }
      if (multipart) {
        if (tempDir == null || !tempDir.exists()) {
          String tempDirName = null;
          // The context root is the file part of the root resource URL, with backslashes turned
          // into slashes.
          String contextRootPath = new URL(serviceInstance.getResource("/")).getFile();
          contextRootPath = contextRootPath.replace('\\', '/');

          // Joins root and configured directory with exactly one slash: root `/app/` and `tmp`
          // give `/app/tmp`, and root `/app` gives the same.
          if (contextRootPath != null && contextRootPath.endsWith("/")) {
            tempDirName = contextRootPath +
                config.getWebFramework().getUploadTempDir();
          } else {
            tempDirName = contextRootPath + "/" +
                config.getWebFramework().getUploadTempDir();
          }
          tempDir = new File(tempDirName);

          // `mkdir` creates only the last path segment, and its result is not checked.
          if (!tempDir.exists())
            tempDir.mkdir();
        }
        int maxPostSize = config.getWebFramework().getMaxUploadSize();
        // The same maximum size is given to the parser and to `MultipartRequest`.
        mprequest = new MultipartRequest(new RawMultipartParser(inputMessage, maxPostSize),
            tempDir.getCanonicalPath(),
            maxPostSize);

      }


      TaskDispatcher taskDispatcher = (TaskDispatcher) serviceInstance.getContext().getContextData().get(TASK_DISPATCHER);
      LookAndFeel lookAndFeel = (LookAndFeel) serviceInstance.getContext().getContextData().get(LOOK_AND_FEEL);
      ReflectionHelper reflectionHelper = (ReflectionHelper) serviceInstance.getContext().getContextData().get(REFLECTION_HELPER);
      XSLTTransformer xsltTransformer = (XSLTTransformer) serviceInstance.getContext().getContextData().get(XSLT_TRANSFORMER);
      WebResourceBundle resourceBundle = (WebResourceBundle) serviceInstance.getContext().getContextData().get(RESOURCE_BUNDLE);
      // This local shadows the field of the same name.
      ServerSessionContext httpSessionContext = (ServerSessionContext) serviceInstance.getContext().getContextData().get(WebRawService.SESSION_CONTEXT);

      // clear style sheet cache
      if (mprequest != null) {
        // Parameters come from the parsed multipart body when there is one, otherwise from the
        // URI.
        ReloadConfig.clearStyleSheetCache(mprequest, config, xsltTransformer);
      } else {
        ReloadConfig.clearStyleSheetCache(request, config, xsltTransformer);
      }

      // reload application config file
      String reloadConfig = null;
      if (mprequest != null) {
        reloadConfig = mprequest.getParameter("reload-config");
      } else {
        reloadConfig = request.getParameter("reload-config");
      }
      boolean canReload = config.getWebFramework().getInit().isReloadConfig();
      // Reload happens only when configuration allows it and the parameter is exactly `yes`. It
      // re-runs `initApp`, rereads the configurator and re-initialises the dispatcher and
      // look-and-feel under their own locks; the bundle, transformer and session context are not
      // rebuilt. A failure is only logged, and the request continues.
      if (canReload && reloadConfig != null && reloadConfig.equals("yes")) {
        try {
          initApp(serviceInstance);
          configurator = (WebConfigurator) serviceInstance.getContext().getContextData().get(CONFIGURATOR);
          config = (Configuration) configurator.getConfiguration();
          synchronized (taskDispatcher) {
            taskDispatcher.init(configurator);
          }
          synchronized (lookAndFeel) {
            lookAndFeel.init(config);
          }
          cat.info("Config file was reloaded");
        } catch (Exception reloadError) {
          cat.error("Config file cannot be reloaded", reloadError);
        }
      }

      SessionStack stack = null;
      String firstBag = null;
      if (multipart)
        firstBag = mprequest.getParameter("carrybag0");
      else
        firstBag = request.getParameter("carrybag0");
      // Parts are read as `carrybag0`, `carrybag1`, and so on until the first missing index. For
      // example, if `carrybag0` and `carrybag1` are present and `carrybag2` is absent, two parts
      // are deserialized in order; if only `carrybag0` and `carrybag2` are present, the gap stops
      // it after one part. Without `carrybag0`, a fresh stack holding one new local session is
      // used.
      if (firstBag != null) {
        int partIndex = 1;
        List parts = new ArrayList();
        while (firstBag != null) {
          parts.add(firstBag);
          String name = "carrybag" + partIndex;
          if (multipart)
            firstBag = mprequest.getParameter(name);
          else
            firstBag = request.getParameter(name);
          partIndex++;
        }

        stack = SerializationHelper.deserializeSessionStack(parts.toArray());
      } else {
        stack = new SessionStack();
        LocalSession localSession = new LocalSessionImpl();
        stack.addSession(localSession);
      }

      String sessionID = null;

      if (multipart)
        sessionID = mprequest.getParameter("sessionID");
      else
        sessionID = request.getParameter("sessionID");

      ServerSession httpSession = null;
      // `NO_SESSION` always starts a new server session; any other ID is looked up.
      if (sessionID != null) {
        if (sessionID.equals("NO_SESSION")) {
          httpSession = httpSessionContext.newSession();
        } else {
          httpSession = httpSessionContext.getSession(sessionID);
        }
      }

      // A missing ID, or a lookup that returns null, also gets a new session, so `httpSession` is
      // never null after this.
      if (httpSession == null) {
        httpSession = httpSessionContext.newSession();
      }

      // `mprequest` is null for non-multipart requests; the context receives it as is.
      context = new RawContextImpl(connection, mprequest, stack, taskDispatcher, lookAndFeel, reflectionHelper, configurator, resourceBundle, httpSession, browserType);

      // Default server-side stylesheet path, made from the root resource URL and the configured
      // location; a plugin stylesheet may replace it below.
      String stylesheetLocation = (new URL(serviceInstance.getResource("/") + config.getWebFramework().getStylesheetLocation())).getFile();

      long afterInit = 0;
      long afterProcess = 0;
      long afterRender = 0;


      if (initException != null) {
        throw initException;
      }

      afterInit = System.currentTimeMillis();

      // init page and render it

      Page page = new Page(context);

      // The dispatcher runs the current task, which fills `page` before it is rendered.
      taskDispatcher.process(context, page);

				  afterProcess = System.currentTimeMillis();

      Sink sink = null;
      boolean xsltOnCilent = false;

      // Client-side XSLT is on only when the setting is the exact string `true`.
      if (config.getWebFramework().isXsltOnClient() != null &&
          config.getWebFramework().isXsltOnClient().equals("true")) {
        xsltOnCilent = true;
      }


      // Look-and-feel 1 writes raw output without setting a content type. Look-and-feel 2 either
      // sends XML with a stylesheet instruction for the browser, or transforms on the server
      // through `XSLTSink`. Any other value sends the output as HTML.
      switch (context.getLAF()) {
        case 1:
          sink =
              new OutputStreamSink(response);
          break;
        case 2:
          String currentTask = TaskDispatcher.getCurrentTask(context);
          String pluginName = taskDispatcher.getTaskPluginName(currentTask);

          if (xsltOnCilent) {
            response.setContentType("text/xml; charset=UTF-8");
            String styleSheet = null;
            if (pluginName != null) {
              styleSheet = configurator.getPluginConfiguration(pluginName).getPluginStyleSheet();
            }
            if (styleSheet == null) {
              styleSheet = config.getWebFramework().getStylesheetLocation();
            }
            sink =
                new OutputStreamSink(response);
            // The processing instruction is written before `page.render`, so it precedes the page
            // XML; it points to the plugin stylesheet when the task's plugin has one, otherwise to
            // the configured default.
            sink.getXmlWriter().println("<?xml-stylesheet type=\"text/xsl\" href=\"" + styleSheet + "\"?>");
            break;
          } else {

            response.setContentType("text/html; charset=UTF-8");
            // Recorded so that the error path's default branch does not set the content type a
            // second time.
            contentTypeSet = true;

            String dtdURL = config.getWebFramework().getDtdUrl();

            if (pluginName != null) {
              String pluginStyleSheet = configurator.getPluginConfiguration(pluginName).getPluginStyleSheet();
              if (pluginStyleSheet != null) {
                // A plugin stylesheet is resolved against the same root resource URL as the
                // default one.
                stylesheetLocation = (new URL(serviceInstance.getResource("/") + pluginStyleSheet)).getFile();
              }
            }
            sink =
                new XSLTSink(response, stylesheetLocation, dtdURL, xsltTransformer);
          }
          break;
        default:
          response.setContentType("text/html; charset=UTF-8");
          contentTypeSet = true;

          sink =
              new OutputStreamSink(response);
      }

      page.render(sink);

  		afterRender = System.currentTimeMillis();

      // This condition matches exactly the branch that created an `XSLTSink`, which is why the
      // cast holds; the debug XML is written before the transform runs.
      if (context.getLAF() == 2 && !xsltOnCilent) {
        XSLTSink xsink = (XSLTSink) sink;
        if (config.getWebFramework().getDebug().isWriteOutputXML()) {
          writeDebug(xsink.getDebugInstance());
        }
        xsink.transform();
      }
  		long finish = System.currentTimeMillis();
  		// Example: with start 0, afterInit 5, afterProcess 30, afterRender 40 and finish 55, the
  		// footer reads `Total generation time 55 ms (init:5,process:25,render:10,transform:15)`.
  		// "transform" also covers the debug write and any time after rendering.
  		if (config.getWebFramework().getDebug().isDisplayTimeInfo()) {
  			switch (context.getLAF()) {
  				// time info is only written for look and feel 0 and 2
  				case 0:
  				case 2:
       ((OutputStream) response).write(("<hr><center><font size='-1' color='gray'>Total generation time " + (finish-start) + " ms" +
            " (init:" + (afterInit-start) + "," +
            "process:" + (afterProcess-afterInit) + "," +
            "render:" + (afterRender-afterProcess) + "," +
            "transform:" + (finish-afterRender) + ")" +
            "</center></font>").getBytes("UTF-8"));
  					break;
  				default:
  					break;
  			}
  		}
      cat.debug("Total generation time " + (finish-start) + " ms" +
            " (init:" + (afterInit-start) + "," +
            "process:" + (afterProcess-afterInit) + "," +
            "render:" + (afterRender-afterProcess) + "," +
            "transform:" + (finish-afterRender) + ")");
      // Flush failures are ignored, so a client that disconnects late does not trigger the error
      // page.
      try { sink.flush(); } catch (IOException e) {}
    } catch (Throwable t) {
      try {
        logError("Web Framework exception", t);
        // Unwraps `WebException`, `InvocationTargetException` and `UndeclaredThrowableException`
        // layers, logging each inner cause after a separator line. It stops at the first other
        // type or at a null cause. For example, an `InvocationTargetException` wrapping a
        // `WebException` that wraps an `IOException` logs the `WebException` and then the
        // `IOException`.
        Throwable temp = t;
				// gets all nested exceptions and write to log file
      	while (true) {
      		if (WebException.class.isAssignableFrom(temp.getClass()))
      		{
      			temp = ((WebException)temp).getNestedException();
      		} else if (InvocationTargetException.class.isAssignableFrom(temp.getClass())) {
      			temp = ((InvocationTargetException)temp).getTargetException();
      		} else if (UndeclaredThrowableException.class.isAssignableFrom(temp.getClass())) {
	    			temp = ((UndeclaredThrowableException)temp).getUndeclaredThrowable();
	    		} else {
	    			break;
	    		}
      		if (temp == null) break;

      		logError("=======================================================================", null);
      		logError("", temp);
      	}
        // An error page is possible only once config, context and response were all set, which
        // means the failure came after the context was built; earlier failures get the fixed page.
        if (config != null && context != null && response != null) {
          Configuration.TaskDispatcher tdConfig = config.getWebFramework().getTaskDispatcher();
          Page page = new Page(context);
          if (context.getTaskDispatcher().checkTaskId(tdConfig.getErrorTaskId())) {
          	 // The error task class is loaded by name from the configured error task ID, created
          	 // through its no-argument constructor, and given the original throwable, not the
          	 // unwrapped cause.
          	 ErrorTask error = (ErrorTask) Class.forName(context.getTaskDispatcher().getTaskClassName(tdConfig.getErrorTaskId())).newInstance();
	           error.process(context, page, t);
	           boolean xsltOnCilent = false;

	           if (config.getWebFramework().isXsltOnClient() != null &&
	             config.getWebFramework().isXsltOnClient().equals("true")) {
	             xsltOnCilent = true;
	           }

	           Sink sink = null;

            // Fetched again from context data, because the locals from the main path are out of
            // scope in this catch block.
            TaskDispatcher taskDispatcher = (TaskDispatcher) serviceInstance.getContext().getContextData().get(TASK_DISPATCHER);
            WebConfigurator configurator = (WebConfigurator) serviceInstance.getContext().getContextData().get(CONFIGURATOR);

	           // Mirrors the main sink choice, except that look-and-feel 1 falls into the default
	           // branch, and the default branch sets the content type only if the main path had
	           // not already done so.
	           switch (context.getLAF()) {
	             case 2:
                String currentTask = TaskDispatcher.getCurrentTask(context);
                String pluginName = taskDispatcher.getTaskPluginName(currentTask);
	               if (xsltOnCilent) {
			             response.setContentType("text/xml; charset=UTF-8");
			             String styleSheet = null;
			             if (pluginName != null) {
			               styleSheet = configurator.getPluginConfiguration(pluginName).getPluginStyleSheet();
			             }
			             if (styleSheet == null) {
			               styleSheet = config.getWebFramework().getStylesheetLocation();
			             }
			             sink =
			               new OutputStreamSink(response);
			             sink.getXmlWriter().println("<?xml-stylesheet type=\"text/xsl\" href=\"" + styleSheet + "\"?>");
			             break;
			           } else {
	                response.setContentType("text/html; charset=UTF-8");
	                contentTypeSet = true;
	                String dtdURL = config.getWebFramework().getDtdUrl();
			            String stylesheetLocation = (new URL(serviceInstance.getResource("/") + config.getWebFramework().getStylesheetLocation())).getFile();
			            if (pluginName != null) {
			              String pluginStyleSheet = configurator.getPluginConfiguration(pluginName).getPluginStyleSheet();
			              if (pluginStyleSheet != null) {
			                stylesheetLocation = (new URL(serviceInstance.getResource("/") + pluginStyleSheet)).getFile();
			              }
			            }
			            XSLTTransformer xsltTransformer = (XSLTTransformer) serviceInstance.getContext().getContextData().get(XSLT_TRANSFORMER);
			            sink =
			            new XSLTSink(response, stylesheetLocation, dtdURL, xsltTransformer);
       			}
		   				break;
		   			default:
			   			if (!contentTypeSet) {
			   				response.setContentType("text/html; charset=UTF-8");
			   			}
		   				sink = new OutputStreamSink(new PrintStream((OutputStream) response));
		   			}

            page.render(sink);
		  			if (context.getLAF() == 2 && !xsltOnCilent) {
		  				XSLTSink xsink = (XSLTSink) sink;
		  				if (config.getWebFramework().getDebug().isWriteOutputXML()) {
		  					writeDebug(xsink.getDebugInstance());
		  				}
		  				xsink.transform();
		  			}
		  			try { sink.flush(); } catch (IOException e) {}
		 		 } else {
  		  	 // Thrown inside this inner `try`, so it ends in the catch below and produces the
  		  	 // fixed error page.
  		  	 throw new WebException("Error task doesn't exist, taskName: " + tdConfig.getErrorTaskId());
  		   }
  	    } else {
  	  	  logError("Can't display error page", null);
  		    writeFatalErrorPage(connection);
  		  }
      } catch (Throwable error) {
      	logError("Internal error", error);
			
     		writeFatalErrorPage(connection);
      }
    } finally {
				// Runs on both the success and error paths; an `IOException` during flush is
				// ignored.
				try { ((OutputStream)response).flush(); } catch (IOException e) {}
    }
  }
    
  /**
   * With a null throwable only the message is logged, which `process` uses for its separator line.
   */
  protected void logError(String message, Throwable t) {
    if (t == null) {
      cat.error(message);
    } else {
      cat.error(message, t);
    }
  }

  /**
   * `process` calls only this form, so the fixed page never includes stack traces.
   */
  private void writeFatalErrorPage(Connection connection) {
    writeFatalErrorPage(connection, null, null);
  }

  /**
   * Each non-null throwable is appended as a stack trace in its own `pre` block. The bytes use the
   * platform default charset, and the content type names no charset. Any failure is wrapped and
   * rethrown.
   */
  private void writeFatalErrorPage(Connection connection, Throwable mainError, Throwable error) {
    try {
      OutputMessage out = connection.getOutputMessage();
      out.setContentType("text/html");
      StringBuffer sb = new StringBuffer();
      sb.append("<html>");
      sb.append("<h1>Web Application Internal Error</h1>");
      if (mainError != null) {
        sb.append("<hr>");
        sb.append("<pre>");
        StringWriter sw = new StringWriter();
        mainError.printStackTrace(new PrintWriter(sw));
        sb.append(sw.toString());
        sb.append("</pre>");
      }
      if (error != null) {
        sb.append("<hr>");
        sb.append("<pre>");
        StringWriter sw = new StringWriter();
        error.printStackTrace(new PrintWriter(sw));
        sb.append(sw.toString());
        sb.append("</pre>");
      }
      sb.append("</html>");
      ((OutputStream) out).write(sb.toString().getBytes());
      ((OutputStream) out).flush();
    } catch (Throwable e) {
      throw new RuntimeWrappedException(e);
    }
  }

  /**
   * Writes the page XML before transformation to the configured debug path under the context root,
   * in UTF-8. Errors are logged and not thrown, so rendering goes on even if the file cannot be
   * written.
   */
  private void writeDebug(String debugXml) {
    try {
      
    ServiceInstance serviceInstance = Current.getServiceInstanceContext().getServiceInstance();
    WebConfigurator configurator = (WebConfigurator) serviceInstance.getContext().getContextData().get(CONFIGURATOR);
    Configuration config = (Configuration) configurator.getConfiguration();      
	      
    URL url = new URL(serviceInstance.getResource("/"));
	  
    String debugFilePath = url.getFile();
    // A null path skips writing without logging anything.
    if (debugFilePath == null) 
    	return;
    
    debugFilePath =  debugFilePath.replace('\\', '/');
			
    // The debug path is joined with the same single-slash rule as the upload directory.
    if (debugFilePath != null && debugFilePath.endsWith("/")) {
      debugFilePath = debugFilePath + config.getWebFramework().getDebug().getOutputXMLPath();
    } else {
      debugFilePath = debugFilePath + "/" +  config.getWebFramework().getDebug().getOutputXMLPath();
    }
       
    FileOutputStream fos = new FileOutputStream(debugFilePath);
    try {
      BufferedOutputStream bos = new BufferedOutputStream(fos);
      OutputStreamWriter out = new OutputStreamWriter(bos, "UTF-8");
      out.write(debugXml);
      out.close();
      bos.close();
    } finally {
      // Closes the file stream even when the write fails; any exception still reaches the outer
      // catch and is logged.
      fos.close();
    }
    } catch (Exception e) {
      cat.error("Error while writting debug.", e);
    }
  }

}
