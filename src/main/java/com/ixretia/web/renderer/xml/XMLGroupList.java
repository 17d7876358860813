/*
 * Writes a GroupList as a list element. The head holds a caption for each pattern bean, and each
 * child is written in turn. A GroupListNavigator child renders itself; any other child becomes a
 * row element whose cells are that child's own children.
 */
package com.ixretia.web.renderer.xml;

import com.ixretia.web.Sink;
import com.ixretia.web.renderer.RenderException;
import com.ixretia.web.util.XmlWriter;
import com.ixretia.web.webbean.GroupList;
import com.ixretia.web.webbean.GroupListNavigator;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBean;

import java.io.IOException;
import java.util.List;

/**
 * A table: the pattern beans' captions as its head, a <code>row</code> per row group, then the
 * page navigator.
 */
public class XMLGroupList extends XMLWebBean {

    public void render(Sink sink, WebBean webBean) throws RenderException {
        GroupList list = (GroupList) webBean;
        XmlWriter writer = sink.getXmlWriter();
        try {
            writer.enter(NS, "list");
            writer.writeAttribute(null, "name", list.getName());
            writer.writeAttribute(null, "id", list.getId());
            renderInfo(sink, list);
            writer.enter(NS, "head");
            List patterns = list.getPatternBeanList();
            for (int i = 0; i < patterns.size(); i++) {
                String caption = ((WebBean) patterns.get(i)).getCaption();
                // A missing caption is written as an empty one, so the head keeps one entry per
                // pattern bean and stays aligned with the row cells.
                renderCaption(sink, caption == null ? "" : caption);
            }
            writer.leave();
            List children = list.getChildList();
            for (int i = 0; i < children.size(); i++) {
                WebBean child = (WebBean) children.get(i);
                if (child instanceof GroupListNavigator) {
                    // The navigator goes through its own renderer and is not wrapped in a row, so
                    // it appears in its place among the rows.
                    child.render(sink);
                    continue;
                }
                writer.enter(NS, "row");
                // The child itself produces no element; only its children are written into the
                // row.
                renderChildren(sink, child);
                writer.leave();
            }
            writer.leave();
        } catch (IOException e) {
            throw new RenderException(e.toString(), e);
        } catch (InitializationException e) {
            throw new RenderException(e.toString(), e);
        }
    }
}
