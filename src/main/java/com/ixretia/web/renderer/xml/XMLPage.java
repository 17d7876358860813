/*
 * Writes the framework's XML for a whole page through the sink's XmlWriter: an XML declaration,
 * then a page element in NS with the current task and browser type as attributes, the bean's
 * events and its children, using helpers inherited from XMLWebBean. When the context's getLAF()
 * returns 1, only the children are rendered, with no declaration, wrapper element or flush.
 */
package com.ixretia.web.renderer.xml;

import com.ixretia.web.Sink;
import com.ixretia.web.TaskDispatcher;
import com.ixretia.web.renderer.RenderException;
import com.ixretia.web.util.XmlWriter;
import com.ixretia.web.webbean.WebBean;

import java.io.IOException;

/**
 * The document element: the page with the current task and the page's events.
 */
public class XMLPage extends XMLWebBean {

    public void render(Sink sink, WebBean webBean) throws RenderException {
        if (webBean.getContext().getLAF() == 1) {
            // raw output, such as a download: the beans alone
            renderChildren(sink, webBean);
            return;
        }
        XmlWriter writer = sink.getXmlWriter();
        try {
            // The declaration has to be the first text of the document, so it is written before
            // the page element is entered.
            writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            writer.enter(NS, "page");
            writer.writeAttribute(null, "task", TaskDispatcher.getCurrentTask(webBean.getContext()));
            writer.writeAttribute(null, "browser", webBean.getContext().getBrowserType());
            renderEvents(sink, webBean);
            renderChildren(sink, webBean);
            writer.leave();
            // Flushing comes after leave so the closing page tag reaches the sink's stream too;
            // IOException from the writer becomes RenderException with the cause kept.
            writer.flush();
        } catch (IOException e) {
            throw new RenderException(e.toString(), e);
        }
    }
}
