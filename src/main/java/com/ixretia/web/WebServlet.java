/*
 * Serves GET and POST requests through one pipeline. init loads the configuration and builds
 * shared helpers in static fields. Each request then gets optional multipart parsing, a
 * client-side session stack rebuilt from numbered hidden fields and a server session found or
 * created by the sessionID field. The request's task fills a Page, which is rendered to a sink
 * chosen by the context's look-and-feel code. Any failure on that path is passed to the error task
 * named in the configuration. The static fields are shared by every instance and stay null until
 * init has run, so init must complete before any request is served.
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
import com.ixretia.web.util.upload.HttpMultipartParser;
import com.ixretia.web.util.upload.MultipartParser;
import com.ixretia.web.util.upload.MultipartRequest;
import com.ixretia.web.webbean.Page;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebServlet extends HttpServlet {

    static Category cat = Category.getCategory(WebServlet.class.getName());

    // Application objects
    protected static TaskDispatcher taskDispatcher = null;
    /**
     * These are assigned only in init, so every servlet instance overwrites and then uses the same
     * objects.
     */
    protected static LookAndFeel lookAndFeel = null;
    protected static ReflectionHelper reflectionHelper = null;
    protected static XSLTTransformer xsltTransformer = null;
    protected static WebConfigurator webConfigurator = null;
    protected static WebResourceBundle resourceBundle = null;
    protected static ServerSessionContext httpSessionContext = null;

    public void init(ServletConfig config) throws ServletException {
        // super.init stores the ServletConfig, which getServletContext in doPost relies on.
        super.init(config);

        // Must run before the try block, because webConfigurator is read on the next statement and
        // is null until initApp sets it.
        this.initApp(config);

        try {
            Configuration cfg = (Configuration) webConfigurator.getConfiguration();

            // Create application objects
            taskDispatcher = TaskDispatcher.getInstance(webConfigurator);
            lookAndFeel = LookAndFeel.getInstance(cfg);
            reflectionHelper = new ReflectionHelper();
            xsltTransformer = new XSLTTransformer();
            httpSessionContext = new ServerSessionContext(30);
            resourceBundle = WebResourceBundle.getInstance(cfg);
            // Register plugin resource bundles in WebResourceBundle.
            resourceBundle.initPluginsResourceBundle(webConfigurator);

        } catch (Exception e) {
            // Wrapping the failure in ServletException tells the container that initialization
            // failed.
            cat.error("WebServlet initialization error.", e);
            throw new ServletException(e);
        }
    }

    /**
     * Loads config.xml from the web application's real root directory into a Configuration object
     * held by webConfigurator; init calls it before building the other shared objects.
     */
    public void initApp(ServletConfig config) throws ServletException {
        try {
            // Load config file
            webConfigurator = WebConfigurator.getInstance(config.getServletContext().getRealPath(""),
                "config.xml", Configuration.class);
        } catch (Exception e) {
            cat.error("WebServlet initialization error.", e);
            throw new ServletException(e);
        }
    }

    /**
     * Calls the <code>doPost()</code> method to serve GET request.
     */
    protected void doGet(HttpServletRequest req, HttpServletResponse resp)
                    throws ServletException, IOException {
        doPost(req, resp);
    }

    /**
     * Main method of web framework. Parses request, creates context, dispatches
     * task and renders page.
     */
    protected void doPost(HttpServletRequest req, HttpServletResponse resp)
                    throws ServletException, IOException {
        // Start time, used only for the generation-time footer written when debug time info is
        // enabled.
        long time = System.currentTimeMillis();
        Sink sink = null;
        Exception initException = null;
        // Per request objects
        Configuration config = null;

        config = (Configuration) webConfigurator.getConfiguration();

        // Prefixing with "" turns a missing content type into the string "null", so the startsWith
        // check below returns false instead of throwing.
        String type = "" + req.getContentType();
        MultipartRequest mprequest = null;
        boolean multipart = type.toLowerCase().startsWith("multipart/form-data");
        int contLength = 0;
        // This limit is also checked against the whole request's content length later, so it
        // applies to non-multipart requests too.
        contLength = config.getWebFramework().getMaxUploadSize();
        if (multipart) {
            mprequest = null;
            try {
                // Uploaded files are stored under the config root, e.g. root "/app" and temp dir
                // "tmp" give "/app/tmp".
                String saveDirectory = webConfigurator.getConfigRoot() + "/"
                                + config.getWebFramework().getUploadTempDir();
                int maxPostSize = config.getWebFramework().getMaxUploadSize();
                MultipartParser parser = new HttpMultipartParser(req, maxPostSize);
                mprequest = new MultipartRequest(parser, saveDirectory, maxPostSize);
            } catch (Exception e) {
                cat.error("Multipart request error", e);
                // On a parse failure, parameters are read from req afterwards and mprequest stays
                // null. The saved exception is thrown inside the main try below, so the configured
                // error task handles it.
                multipart = false;
                initException = e;
            }
        }
        try {
            // Clear stylesheet cache if requested
            if (mprequest != null) {
                // An exception here ends the request with ServletException, without the error
                // page.
                ReloadConfig.clearStyleSheetCache(mprequest, config, xsltTransformer);
            } else {
                ReloadConfig.clearStyleSheetCache(req.getParameter("clear-stylesheet-cache"),
                                config, xsltTransformer);
            }
        } catch (Exception e) {
            cat.error("Internal error", e);
            throw new ServletException(e);
        }

        // Remember state of client - session
        SessionStack stack = null;
        String encodedStack;

        // Multipart bodies are read by mprequest, so fields must come from it rather than from
        // req.
        if (multipart) {
            encodedStack = mprequest.getParameter("carrybag0");
        } else {
            encodedStack = req.getParameter("carrybag0");
        }

        // We deserialize array of Strings
        if (encodedStack != null) {
            // The stack arrives split over fields carrybag0, carrybag1, and so on, read in order
            // until the first missing index. With carrybag0 and carrybag1 present, parts holds two
            // strings. A carrybag3 after a missing carrybag2 is never read.
            int i = 1;
            List parts = new ArrayList();
            while (encodedStack != null) {
                parts.add(encodedStack);
                if (multipart) {
                    encodedStack = mprequest.getParameter("" + "carrybag" + (i));
                } else {
                    encodedStack = req.getParameter("" + "carrybag" + (i));
                }
                i++;
            }
            stack = SerializationHelper.deserializeSessionStack(parts.toArray());
        } else {
            // With no carrybag0 field, a fresh stack starts with one new local session.
            stack = new SessionStack();
            LocalSession ls = new LocalSessionImpl();
            stack.addSession(ls);
        }

        // get session ID from hidden field
        String sessionId = null;
        if (multipart) {
            sessionId = mprequest.getParameter("sessionID");
        } else {
            sessionId = req.getParameter("sessionID");
        }

        ServerSession httpSession = null;
        if (sessionId != null) {
            // NO_SESSION marks a client's first request and always gets a new server session.
            if (sessionId.equals("NO_SESSION")) {
                // first request
                httpSession = httpSessionContext.newSession();
            } else {
                // other requests in session
                httpSession = httpSessionContext.getSession(sessionId);
            }
        }
        // A null here covers a missing sessionID field and a null result from getSession; both get
        // a new session.
        if (httpSession == null) {
            // session expired, or doesn't exist
            httpSession = httpSessionContext.newSession();
        }

        // The context bundles this request's objects with the shared ones and is passed to the
        // task dispatcher, the page and the error task.
        Context context = new ContextImpl(req, resp, mprequest, stack, taskDispatcher, lookAndFeel,
                        reflectionHelper, webConfigurator, resourceBundle, httpSession);

        // Stylesheet location used by the XSLT sink
        String stylesheetLocation = null;
        // The configured stylesheet path is resolved to a file path under the web application
        // root.
        stylesheetLocation = getServletContext().getRealPath(
            config.getWebFramework().getStylesheetLocation());

        try {
            // Rethrow a multipart parsing failure
            if (initException != null)
                throw initException;
            // For example, with a limit of 1000 a request with content length 1500 is rejected and
            // goes to the error task. An unknown length is reported as -1 and passes.
            if (req.getContentLength() > contLength)
                throw new WebException("Uploaded file is too long.");
            // Create page object
            Page page = new Page(context);
            // Process task to create content
            taskDispatcher.process(context, page);
            // Based on LookAndFeel, choose the sink the page is rendered to
            switch (context.getLAF()) {
            // page rendered directly, no content type set
            case 1:
                // Code 1 writes the page as produced and sets no content type.
                sink = new OutputStreamSink(new PrintStream(resp.getOutputStream()));
                break;

            // page rendered to xml document and transformed by the xsl stylesheet
            case 2:
                // Returned page will be in HTML after transformation
                resp.setContentType("text/html");
                // Code 2 buffers the page as XML and transforms it with the stylesheet after
                // rendering.
                String dtdURL = config.getWebFramework().getDtdUrl();
                sink = new XSLTSink(new PrintStream(resp.getOutputStream()), stylesheetLocation, dtdURL,
                    xsltTransformer);
                break;

            // Any other code writes the page directly as HTML.
            default:
                // Returned page will be in HTML
                resp.setContentType("text/html");
                sink = new OutputStreamSink(new PrintStream(resp.getOutputStream()));
            }
            resp
                            .setHeader("Expires",
                                "Mon, 06 May 1999 01:01:01 GMT");
            resp.setHeader("Pragma", "no-cache");
            resp.addHeader("Pragma", "no-proxy");
            // page will be rendered to sink.
            page.render(sink);
            // if XSLT sink is used, data in sink will be transformed
            if (context.getLAF() == 2) {
                // The cast relies on getLAF returning 2 again, as in the switch that built an
                // XSLTSink.
                XSLTSink xsink = (XSLTSink) sink;
                // Write debug if allowed
                if (config.getWebFramework().getDebug().isWriteOutputXML()) {
                    // The debug XML is written before transform, so it holds the page as rendered,
                    // before the stylesheet is applied.
                    this.writeDebug(xsink.getDebugInstance());
                }
                xsink.transform();
            }
            // Writes info about running time and memory at the end of the page.
            if (config.getWebFramework().getDebug().isDisplayTimeInfo()) {
                // Only codes 0 and 2 get the timing and memory footer; other codes, including raw
                // output under code 1, get nothing.
                switch (context.getLAF()) {
                case 0:
                case 2:
                    resp.getOutputStream().println(
                                    "<hr><center><font size='-1' color='gray'>"
                                                    + "Total generation time "
                                                    + (System.currentTimeMillis() - time)
                                                    + " ms" + "</center>");
                    Runtime runtime = Runtime.getRuntime();
                    resp.getOutputStream().println(
                                    "<pre>Total memory:" + runtime.totalMemory() + "");
                    resp.getOutputStream().println(
                                    "Free  memory:" + runtime.freeMemory() + "</pre>");
                    resp.getOutputStream().println("</font>");
                }
            }
            // Flushing commits the response, including the headers set above.
            resp.flushBuffer();
        } catch (Exception e) {
            try {
                Throwable t = e;
                cat.error("Web Framework exception", e);
                // log the chain of nested exceptions
                while (t != null) {
                    // Walks the wrapper chain: WebException nested exceptions, reflection targets
                    // and undeclared throwables. It logs each inner cause after a separator and
                    // stops at any other type or a null cause.
                    if (WebException.class.isAssignableFrom(t.getClass())) {
                        t = ((WebException) t).getNestedException();
                    } else if (InvocationTargetException.class.isAssignableFrom(t.getClass())) {
                        t = ((InvocationTargetException) t).getTargetException();
                    } else if (UndeclaredThrowableException.class.isAssignableFrom(t.getClass())) {
                        t = ((UndeclaredThrowableException) t).getUndeclaredThrowable();
                    } else
                        break;

                    if (t != null) {
                        cat.error("=======================================================================");
                        cat.error("", t);
                    }
                }

                // The error task id comes from configuration. If it is not a known task, the
                // WebException thrown below is caught at the end and becomes a ServletException.
                Configuration.TaskDispatcher tdConfig = config.getWebFramework()
                                .getTaskDispatcher();
                // Create page object
                Page page = new Page(context);
                if (!context.getTaskDispatcher().checkTaskId(tdConfig.getErrorTaskId()) ) {
                    throw new WebException("Error task doesn't exist, taskName: " + tdConfig.getErrorTaskId());
                }
                // The error task class is loaded by name and built with its no-argument
                // constructor; it must implement ErrorTask. It receives the exception caught
                // above, not its unwrapped cause.
                ErrorTask error = (ErrorTask) Class.forName(
                        context.getTaskDispatcher().getTaskClassName(tdConfig.getErrorTaskId())).newInstance();
                error.process(context, page, e);
                // Unlike the normal path, no content type, cache headers or debug output are set
                // here, and only code 2 uses the XSLT sink.
                switch (context.getLAF()) {
                case 2:
                    // Page rendered to XML and transformed by the stylesheet
                    String dtdURL = config.getWebFramework().getDtdUrl();
                    sink = new XSLTSink(new PrintStream(resp.getOutputStream()), stylesheetLocation, dtdURL,
                        xsltTransformer);
                    break;
                default:
                    sink = new OutputStreamSink(new PrintStream(resp.getOutputStream()));
                }
                page.render(sink);
                if (context.getLAF() == 2) {
                    XSLTSink xsink = (XSLTSink) sink;
                    xsink.transform();
                }

            } catch (Exception ex) {
                // A failure while rendering the error page is logged and passed to the container
                // as ServletException.
                cat.error("Internal error", ex);
                throw new ServletException(ex);
            }
        }
    }

    /**
     * Writes debug xml to disk. Uses file name from configuration.
     *
     * @param instance
     *            some data to be written to file
     */
    private void writeDebug(String instance) {
        try {
            Configuration c = (Configuration) webConfigurator.getConfiguration();
            String debugFilePath = webConfigurator.getConfigRoot();
            debugFilePath = debugFilePath + "/" + c.getWebFramework().getDebug().getOutputXMLPath();
            // Any failure from here on is logged and not rethrown, so the page is still
            // transformed and sent.
            FileOutputStream fos = new FileOutputStream(debugFilePath);
            try {
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                OutputStreamWriter out = new OutputStreamWriter(bos, "UTF-8");
                out.write(instance);
                // Closing the writer also closes bos and fos. The finally block still closes fos
                // when the write throws.
                out.close();
                bos.close();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            cat.error("Error while writting debug.", e);
        }
    }
}
