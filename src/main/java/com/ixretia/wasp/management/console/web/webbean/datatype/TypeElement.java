/*
 * Renders a DOM node as XML text through an identity transform that leaves out the XML
 * declaration; any other value goes to the string type.
 */
package com.ixretia.wasp.management.console.web.webbean.datatype;

import com.ixretia.web.webbean.datatype.TypeString;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

/**
 * A DOM element as its XML text.
 */
public class TypeElement extends TypeString {

    public String objectToWeb(Object o) {
        if (!(o instanceof Node)) {
            return super.objectToWeb(o);
        }
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter w = new StringWriter();
            t.transform(new DOMSource((Node) o), new StreamResult(w));
            return w.toString();
        } catch (TransformerException e) {
            // A node the transformer cannot serialize is shown by its toString instead of failing
            // the page.
            return o.toString();
        }
    }
}
