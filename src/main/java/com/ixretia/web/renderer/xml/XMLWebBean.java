/*
 * Writes a web bean as a namespaced element through the sink's XmlWriter: renderElement opens the
 * element, sets name and id, then writes info texts, events and children before leaving it. The
 * order matters because attributes are only accepted while the start tag is open, and the first
 * nested element closes it. The helpers are public or protected so other renderers can reuse them,
 * and every XmlWriter IOException is rethrown as RenderException with the original as cause.
 */
package com.ixretia.web.renderer.xml;

import com.ixretia.web.Sink;
import com.ixretia.web.renderer.RenderException;
import com.ixretia.web.renderer.RendererImpl;
import com.ixretia.web.util.XmlWriter;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBean;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Renders a web bean as the framework's XML: a <code>group</code> element with its info
 * (caption, description, hint), its events and its children. The other XML renderers build on
 * its parts.
 */
public class XMLWebBean extends RendererImpl {

    /**
     * Namespace URI of every element written here; XmlWriter gives it a generated prefix, so
     * nested elements in the same namespace reuse that prefix without another declaration.
     */
    public static final String NS = "http://vendor.example/framework";

    public void render(Sink sink, WebBean webBean) throws RenderException {
        renderElement(sink, webBean, "group");
    }

    /**
     * The element name is a parameter so other renderers can write a different tag with the same
     * layout; an InitializationException from the calls in the try is wrapped the same way as an
     * IOException.
     */
    protected void renderElement(Sink sink, WebBean webBean, String element) throws RenderException {
        XmlWriter writer = sink.getXmlWriter();
        try {
            writer.enter(NS, element);
            writer.writeAttribute(null, "name", webBean.getName());
            writer.writeAttribute(null, "id", webBean.getId());
            // Info, events and children are nested elements, so they must follow the name and id
            // attributes; an attribute written after them would fail.
            renderInfo(sink, webBean);
            renderEvents(sink, webBean);
            renderChildren(sink, webBean);
            writer.leave();
        } catch (IOException e) {
            throw new RenderException(e.toString(), e);
        } catch (InitializationException e) {
            throw new RenderException(e.toString(), e);
        }
    }

    /**
     * Writes the bean's caption, description and hint that have a text.
     */
    public void renderInfo(Sink sink, WebBean webBean) throws RenderException {
        renderCaption(sink, webBean.getCaption());
        renderText(sink, "description", webBean.getDescription());
        renderText(sink, "hint", webBean.getHint());
    }

    public void renderCaption(Sink sink, String caption) throws RenderException {
        renderText(sink, "caption", caption);
    }

    /**
     * Writes one element in NS holding the escaped text, e.g. element "hint" with text "a < b"
     * gives a hint element containing a &lt; b.
     */
    protected void renderText(Sink sink, String element, String text) throws RenderException {
        // Null or empty text produces no element at all, so a bean without a hint has no empty
        // hint element.
        if (text == null || text.length() == 0) {
            return;
        }
        try {
            XmlWriter writer = sink.getXmlWriter();
            writer.enter(NS, element);
            writer.writeContent(text);
            writer.leave();
        } catch (IOException e) {
            throw new RenderException(e.toString(), e);
        }
    }

    /**
     * Writes an <code>event</code> element per registered event: its name and its script.
     */
    public void renderEvents(Sink sink, WebBean webBean) throws RenderException {
        // A null map writes nothing; an empty map also writes nothing because the loop never runs.
        Map events = webBean.getEvents();
        if (events == null) {
            return;
        }
        try {
            XmlWriter writer = sink.getXmlWriter();
            // Events come out in the map's own iteration order; keys and values must be Strings or
            // the casts throw ClassCastException.
            Iterator i = events.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry e = (Map.Entry) i.next();
                writer.enter(NS, "event");
                writer.writeAttribute(null, "name", (String) e.getKey());
                // The script becomes escaped element content, so a character such as & appears as
                // &amp; in the output.
                writer.writeContent((String) e.getValue());
                writer.leave();
            }
        } catch (IOException e) {
            throw new RenderException(e.toString(), e);
        }
    }
}
