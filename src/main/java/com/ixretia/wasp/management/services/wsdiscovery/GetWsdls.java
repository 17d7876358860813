/*
 * Serves a WSDL document fetched from the URI in the request parameter sourceUri, narrowed to one
 * part and written back as UTF-8 XML. The container calls process for each request; init and
 * destroy keep no state, and the shared logger is the only field. Parameters are read through
 * getWParameter. Any failure while fetching, filtering or writing becomes an HTML 500 page, and
 * its message passes through escapeHtml.
 */
package com.ixretia.wasp.management.services.wsdiscovery;

import com.garnetor.debug.Category;
import com.garnetor.wsdl.util.WSDLUtil;

import java.io.OutputStream;

import javax.wsdl.Definition;
import javax.xml.namespace.QName;

import org.garnetor.transport.Connection;
import org.garnetor.transport.OutputMessage;
import org.garnetor.transport.URI;
import org.garnetor.webservice.server.Initializable;
import org.garnetor.webservice.server.WebServiceContext;
import org.ixretia.wasp.webservice.RawService;

/**
 * RawService providing access to WSDL discovery.
 */
public class GetWsdls implements Initializable, RawService {
    private static final Category cat = Category.getCategory(GetWsdls.class.getName());

    public void init(WebServiceContext ctx) {
    }

    public void destroy() {
    }

    /**
     * Without sourceUri nothing is written to the response. The what filter wins when both of its
     * parameters are present. The how/where filter needs all three of its parameters, and any
     * other combination falls through to the error page.
     */
    public void process(Connection conn) {

        URI req = conn.getURI();

        String source = getWParameter(req, "sourceUri");

        String whatPartName = getWParameter(req, "whatPartName");
        String whatPartNs = getWParameter(req, "whatPartNs");

        String howPartName = getWParameter(req, "howPartName");
		String howPartNs = getWParameter(req, "howPartNs");

        String wherePartName = getWParameter(req, "wherePartName");

        if (source != null) {
            OutputMessage om = conn.getOutputMessage();
            om.setContentType("text/xml; charset=UTF-8");
            try {
                Definition wsdl = WsdlHelper.fetchWsdl(2, source);
                Definition masked = null;
                if (whatPartName != null && whatPartNs != null) {
                    masked = WsdlHelper.wsdlWhatFilter(wsdl, new QName(whatPartNs, whatPartName));
                } else if (howPartName != null && howPartNs != null && wherePartName != null) {
                    masked = WsdlHelper.wsdlHowWhereFilter(wsdl, new QName(howPartNs, howPartName), wherePartName);
                } else {
                    throw new Exception("Invalid request - parameters are not valid.");
                }

                ((OutputStream) om).write(WSDLUtil.writeWSDL(masked).getBytes("UTF-8"));
                ((OutputStream) om).flush();
                cat.debug(" document written");
            } catch (Exception e) {
                // A failure while writing the error page itself is swallowed, so process does not
                // propagate exceptions to the container.
                try {
                    om.setStatusCode(500);
                    om.setContentType("text/html"); // have to reset because of previous header
                    String exHandling = "<html><body><h1>500: Error:</h1><p>" + escapeHtml(e.getMessage()) + "</p></body></html>";
                    ((OutputStream) om).write(exHandling.getBytes("UTF-8"));
                    ((OutputStream) om).flush();
                } catch (Exception exx) {
                    // ignore
                    return;
                }
            }
        }
    }

    /**
     * Returns the value of the given request URI parameter. If the parameter
     * has not been found then null is returned.
     *
     * @param rawReq request URI
     * @param paramName name of parameter
     * @return string value of parameter or null if not found
     */
    private String getWParameter(URI rawReq, String paramName) {

        String retVal = null;
        if ((retVal = rawReq.getParameter(paramName)) != null) {

        }
        return retVal;
    }

    /**
     * Replaces the five HTML-special characters with entities so an exception message is shown as
     * text. For example, a<b&c becomes a&lt;b&amp;c, and a null message is rendered as the word
     * null.
     */
    private static String escapeHtml(String text) {
        if (text == null) return "null";
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

}
