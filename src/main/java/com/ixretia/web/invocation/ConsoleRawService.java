/*
 * Serves the Web Invocation Console over HTTP and supplies the shared page-building helpers its
 * pages use. process dispatches each request by transport method: GET goes to InputPage, POST goes
 * to ResultPage, and any other method gets an error page from ErrorPage. init reads the service
 * instance's configuration and may replace the static console path, which getServicePath appends
 * to the host and context path taken from each request URI. The helpers build an XHTML document
 * with a head and stylesheet, wrap body content between fixed logo markup, and derive display text
 * for a SOAP method's style and encoding.
 */
package com.ixretia.web.invocation;

import com.garnetor.Namespaces;
import com.garnetor.debug.Category;
import com.ixretia.web.invocation.dom.Document;
import com.ixretia.web.invocation.dom.Element;
import com.ixretia.web.invocation.dom.Format;
import com.ixretia.web.invocation.dom.Text;

import java.io.IOException;

import org.garnetor.transport.Connection;
import org.garnetor.transport.TransportMethod;
import org.garnetor.transport.URI;
import org.garnetor.wasp.wsdl.SOAPMethodInfo;
import org.ixretia.wasp.webservice.Initializable;
import org.ixretia.wasp.webservice.RawService;
import org.ixretia.wasp.webservice.ServiceInstance;

/**
 * Groundwork for the HTTP bindings of the Web Invocation Console. Implements
 * the RawService interface so that all HTTP requests can be accepted.
 */
public class ConsoleRawService implements RawService, Initializable {
    /**
     * Shared debug log category; ErrorPage also writes through it.
     */
    static Category cat = Category.getCategory(ConsoleRawService.class.getName());

    /**
     * Static, so one value serves every instance. init may overwrite it from configuration, and
     * this literal is the default until then.
     */
    static String servicePath = "/invocationConsole";

    /**
     * Allow the caller to obtain a named parameter from the supplied URI
     *
     * @param uri the URI to get the parameter from
     * @param name the parameter name
     * @exception IllegalArgumentException the parameter is missing
     * @return the parameter's value
     */
    static String getParameterValue(URI uri, String name)
        throws IllegalArgumentException {

        // Only a null value from the URI is rejected; an empty string is returned as it is.
        String paramValue = uri.getParameter(name);
        if (paramValue == null) {
            cat.debug("Parameter " + name + " not found.");
            throw new IllegalArgumentException("The parameter " + name + " is missing!");
        } else {
            return paramValue;
        }
    }

    /**
     * Get the Ixretia Server host from the request URI, with the context path the server is
     * deployed under
     *
     * @param uri URI of the request
     * @return String containing the host for that URI
     */
    static String getServiceHost(URI uri) {
        // Userinfo, port and context path are each added only when present, and a negative port
        // counts as absent.
        String tempUserInfo = uri.getUserinfo();
        int tempPort = uri.getPort();
        return uri.getScheme() + "://" +
            ((tempUserInfo == null) ? "" : tempUserInfo + "@") +
            uri.getHost() +
            ((tempPort < 0) ? "" : ":" + tempPort) +
            ((uri.getContextPath() == null) ? "" : uri.getContextPath());
    }

    /**
     * Get the console deployment path
     *
     * @param uri URI of the request
     * @return the console deployment path
     */
    static String getServicePath(URI uri) {
        return getServiceHost(uri) + servicePath;
    }

    /**
     * Get rpc or doc 
     *
     * @param method informations about the mapped method
     * @return text for the display 
     */
    static String getMethodStyleText(SOAPMethodInfo method) {
        // Reads the rpcOperation flag: true shows "rpc", false shows "doc".
        return (method.rpcOperation ? "rpc" : "doc");
    }

    /**
     * Get literal or encoded 
     *
     * @param method informations about the mapped method
     * @return text for the display 
     */
    static String getMethodEncodingText(SOAPMethodInfo method) {
        // Without a request encoding URI, the method is treated as literal.
        String tempEncoding = "literal";
        if (method.requestMessageEncodingURI != null) {
            // A known namespace URI is shown by its short name from the well-known namespace
            // table; an unknown URI is shown in full.
            tempEncoding = (String) Namespaces.wellKnownNS.get(method.requestMessageEncodingURI);
            if (tempEncoding == null) {
                tempEncoding = method.requestMessageEncodingURI;
            }

        }
        return tempEncoding;
    }

    /**
     * Create initial document 
     *
     * @param head element to be used
     * @return the new document
     */
    static Document getDocument(Element head) {
        // Output is indented by two spaces, wrapped at 120 characters and written without an XML
        // declaration.
        Document document =
            new Document(new Format().setIndentation("  ").setOmitXmlDeclaration(true).
            setLineLength(120), null);
        // At this point the root html element holds only the head. Callers add the body through
        // getRoot() afterwards, as ErrorPage does.
        document.setRoot(new Element("html")
            .addAttribute("lang", "en")
            .addAttribute("xmlns", "http://www.w3.org/1999/xhtml")
            .add(head));
        return document;
    }

    /**
     * Create initial head element 
     *
     * @param title page title
     * @return the new head element
     */
    static Element getHeadElement(String title) {
        // The stylesheet href is relative, so it is resolved against the URL the page was served
        // from.
        return new Element("head")
            .add(new Element("title").add(new Text(title)))
            .add(new Element("link")
                .addAttribute("type", "text/css")
                .addAttribute("rel", "stylesheet")
                .addAttribute("href", "admin/console/invocation/application.css"));
    }

    /**
     * Add logo element to the start of a page
     *
     * @param body body element to be updated
     * @return the body element
     */
    static Element setLogoStart(Element body) {
        // The fragment opens layout tables and leaves the content cell open, so it is paired with
        // setLogoEnd after the page content, which closes them. setUnEscaped(true) makes the text
        // go out as raw markup instead of escaped characters. Both methods return the body they
        // were given, so calls can be nested and chained.
        return body.add(new Text("    <table class='layoutTopTable' cellpadding='0' cellspacing='0'>\n      <tr>\n" +
            "        <td class='layoutTopCellHeader'>\n" +
            "<table cellspacing='0' cellpadding='0' class='headerTable'>\n" +
            "<tr>\n" +
            "<td class='headerLeftCell'><img title='Ixretia Server for Java' alt='Ixretia Server for Java' class='imgLogoWaspj' src='admin/console/img/logo.waspj.gif'></a>\n" +
            "<br>\n" +
            "</td><td class='headerRightCell'><a target='_blank' href='http://www.vendor.example'><img title='Ixretia' alt='Ixretia' class='imgLogoIxretia' src='admin/console/img/logo.ixretia.gif'></a></td>\n" +
            "</tr>\n" +
            "\n" +
            "</table>\n" +
            "        </td>\n" +
            "      </tr>\n" +
            "      <tr>\n" +
            "        <td class='layoutTopCellSpacer'>\n" +
            "        </td>\n" +
            "      </tr>\n" +
            "      <tr>\n" +
            "        <td class='layoutTopCellInfo'>\n" +
            "\n" +
            "          <table class='headerInfoBox' cellpadding='0' cellspacing='0'>\n" +
            "            <tr>\n" +
            "              <td class='box2C'><img src='admin/console/img/table2.c.tl.gif' class='boxC' alt='' /><br /></td>\n" +
            "              <td class='box2T'><img src='admin/console/img/0.gif' class='imgSpacer' alt='' /><br /></td>\n" +
            "              <td class='box2C'><img src='admin/console/img/table2.c.tr.gif' class='boxC' alt='' /><br /></td>\n" +
            "              <td class='boxSC'><img src='admin/console/img/table.sc.tr.gif' class='boxSC' alt='' /><br /></td>\n" +
            "            </tr>\n" +
            "            <tr>\n" +
            "              <td class='box2L'><img src='admin/console/img/0.gif' class='imgSpacer' alt='' /><br /></td>\n" +
            "\n" +
            "              <td class='headerInfoBoxInside'>\n" +
            "<!-- BOX: content start -->\n" +
            "Web Invocation Console\n" +
            "<!-- BOX: content end -->\n" +
            "              </td>\n" +
            "              <td class='box2R'><img src='admin/console/img/0.gif' class='imgSpacer' alt='' /><br /></td>\n" +
            "              <td class='boxSR'><img src='admin/console/img/0.gif' class='imgSpacer' alt='' /><br /></td>\n" +
            "            </tr>\n" +
            "            <tr>\n" +
            "              <td class='box2C'><img src='admin/console/img/table2.c.bl.gif' class='boxC' alt='' /><br /></td>\n" +
            "\n" +
            "              <td class='box2B'><img src='admin/console/img/0.gif' class='imgSpacer' alt='' /><br /></td>\n" +
            "              <td class='box2C'><img src='admin/console/img/table2.c.br.gif' class='boxC' alt='' /><br /></td>\n" +
            "              <td class='boxSC'><img src='admin/console/img/table.sc.br.gif' class='boxSC' alt='' /><br /></td>\n" +
            "            </tr>\n" +
            "            <tr>\n" +
            "              <td class='boxSC'><img src='admin/console/img/table.sc.bbl.gif' class='boxSC' alt='' /><br /></td>\n" +
            "              <td class='boxSB'><img src='admin/console/img/0.gif' class='imgSpacer' alt='' /><br /></td>\n" +
            "              <td class='boxSC'><img src='admin/console/img/table.sc.bbr.gif' class='boxSC' alt='' /><br /></td>\n" +
            "              <td class='boxSC'><img src='admin/console/img/table.sc.bbrr.gif' class='boxSC' alt='' /><br /></td>\n" +
            "\n" +
            "            </tr>\n" +
            "          </table>\n" +
            "        </td>\n" +
            "      </tr>\n" +
            "    </table>\n" +
            "<!--<h1>\n" +
            "      <img alt='logo' src='admin/console/icons/wasp_logo.png' width='370' height='50'/> Web Invocation Console</h1>-->\n" +
            "<table class='boxContent' cellpadding='0' cellspacing='0'>\n" +
            "  <tr>\n" +
            "    <td class='boxC'><img src='admin/console/img/table.c.tl.gif' class='boxC' alt='' /><br /></td>\n" +
            "    <td class='boxT'><img src='admin/console/img/0.gif' class='imgSpacer' alt='' /><br /></td>\n" +
            "\n" +
            "    <td class='boxC'><img src='admin/console/img/table.c.tr.gif' class='boxC' alt='' /><br /></td>\n" +
            "    <td class='boxSC'><img src='admin/console/img/table.sc.tr.gif' class='boxSC' alt='' /><br /></td>\n" +
            "  </tr>\n" +
            "  <tr>\n" +
            "    <td class='boxL'><img src='admin/console/img/0.gif' class='imgSpacer' alt='' /><br /></td>\n" +
            "    <td class='boxContentInside'>\n").setUnEscaped(true));
    }

    /**
     * Add logo element to the end of a page
     *
     * @param body body element to be updated
     * @return the body element
     */
    static Element setLogoEnd(Element body) {
        // Closes the content cell and the layout tables opened by setLogoStart and adds the bottom
        // border rows. Used without setLogoStart first, it would leave unbalanced markup.
        return body.add(new Text("    <!-- BOX: content end -->\n" +
            "    </td>\n" +
            "\n" +
            "    <td class='boxR'><img src='admin/console/img/0.gif' class='imgSpacer' alt='' /><br /></td>\n" +
            "    <td class='boxSR'><img src='admin/console/img/0.gif' class='imgSpacer' alt='' /><br /></td>\n" +
            "  </tr>\n" +
            "  <tr>\n" +
            "    <td class='boxC'><img src='admin/console/img/table.c.bl.gif' class='boxC' alt='' /><br /></td>\n" +
            "    <td class='boxB'><img src='admin/console/img/0.gif' class='imgSpacer' alt='' /><br /></td>\n" +
            "    <td class='boxC'><img src='admin/console/img/table.c.br.gif' class='boxC' alt='' /><br /></td>\n" +
            "    <td class='boxSC'><img src='admin/console/img/table.sc.br.gif' class='boxSC' alt='' /><br /></td>\n" +
            "  </tr>\n" +
            "\n" +
            "  <tr>\n" +
            "    <td class='boxSC'><img src='admin/console/img/table.sc.bbl.gif' class='boxSC' alt='' /><br /></td>\n" +
            "    <td class='boxSB'><img src='admin/console/img/0.gif' class='imgSpacer' alt='' /><br /></td>\n" +
            "    <td class='boxSC'><img src='admin/console/img/table.sc.bbr.gif' class='boxSC' alt='' /><br /></td>\n" +
            "    <td class='boxSC'><img src='admin/console/img/table.sc.bbrr.gif' class='boxSC' alt='' /><br /></td>\n" +
            "  </tr>\n" +
            "</table>\n").setUnEscaped(true));
    }

    /**
     * Synchronized on the service instance, so requests to the same instance are handled one at a
     * time. A fresh page object is created for each request, so pages keep no state between
     * requests.
     */
    public synchronized void process(Connection connection) throws IOException {

        TransportMethod method = connection.getMethod();
        if (method == TransportMethod.GET) {
            new InputPage().process(connection);
        } else if (method == TransportMethod.POST) {
            new ResultPage().process(connection);
        } else {

            // Methods other than GET and POST are answered with an error page. ErrorPage sets
            // status 200, so the refusal appears only in the page body.
            ErrorPage.create(connection.getOutputMessage(), "Protocol beeing used (" + method + ") is not supported");
        }
    }

    /**
     * Lazily cached Class for ConsoleConfig, used by init to narrow the service configuration.
     */
    static Class consoleConfigClass;


    public void init(ServiceInstance serviceInstance) {
        // narrow is asked for a ConsoleConfig view of the configuration, and the result is cast to
        // that type.
        ConsoleConfig config = (ConsoleConfig)serviceInstance.getConfigurable().narrow(consoleConfigClass == null ? (consoleConfigClass = classForName("com.ixretia.web.invocation.ConsoleConfig")) : consoleConfigClass);

        servicePath = config.getServicePath();
        // A configuration without a path restores the default, which also undoes a path set by an
        // earlier init.
        if (servicePath == null) {
            servicePath = "/invocationConsole";
        }
    }

    /**
     * Nothing to release: every field of this class is static.
     */
    public void destroy() {
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked error, so
     * the lazy lookup in init can run inline without a throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {

            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
