/*
 * Renders a Script bean as a script element in NS with name and type attributes and the script
 * text as escaped content, wrapping writer failures in RenderException.
 */
package com.ixretia.web.renderer.xml;

import com.ixretia.web.Sink;
import com.ixretia.web.renderer.RenderException;
import com.ixretia.web.util.XmlWriter;
import com.ixretia.web.webbean.Script;
import com.ixretia.web.webbean.WebBean;

import java.io.IOException;

public class XMLScript extends XMLWebBean {

    public void render(Sink sink, WebBean webBean) throws RenderException {
        // The cast throws ClassCastException if this renderer is handed a bean that is not a
        // Script.
        Script bean = (Script) webBean;
        XmlWriter writer = sink.getXmlWriter();
        try {
            writer.enter(NS, "script");
            // Both attributes must come before writeContent, which closes the start tag; after
            // that XmlWriter rejects attributes. A null name or type is skipped.
            writer.writeAttribute(null, "name", bean.getName());
            writer.writeAttribute(null, "type", bean.getType());
            writer.writeContent(bean.getContent());
            writer.leave();
        } catch (IOException e) {
            throw new RenderException(e.toString(), e);
        }
    }
}
