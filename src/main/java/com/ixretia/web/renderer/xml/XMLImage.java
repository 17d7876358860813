/*
 * Writes an Image bean as an image element with name and src attributes, followed by the inherited
 * info.
 */
package com.ixretia.web.renderer.xml;

import com.ixretia.web.Sink;
import com.ixretia.web.renderer.RenderException;
import com.ixretia.web.util.XmlWriter;
import com.ixretia.web.webbean.Image;
import com.ixretia.web.webbean.WebBean;

import java.io.IOException;

public class XMLImage extends XMLWebBean {

    public void render(Sink sink, WebBean webBean) throws RenderException {
        Image bean = (Image) webBean;
        XmlWriter writer = sink.getXmlWriter();
        try {
            writer.enter(NS, "image");
            writer.writeAttribute(null, "name", bean.getName());
            writer.writeAttribute(null, "src", bean.getSrc());
            renderInfo(sink, bean);
            writer.leave();
        } catch (IOException e) {
            // Only IO failures are caught here, wrapped as RenderException.
            throw new RenderException(e.toString(), e);
        }
    }
}
