package com.ixretia.web.renderer.xml;

import com.ixretia.web.Sink;
import com.ixretia.web.renderer.RenderException;
import com.ixretia.web.util.XmlWriter;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBean;
import com.ixretia.web.webbean.WebBeanValue;

import java.io.IOException;

/**
 * Renderer for the <code>WebBaenValue</code>
 *
 */
public class XMLWebBeanValue extends XMLWebBean {

    /**
     * When called the simple component's renderer must encode its state
     * including label and value encoding for client code and controls.
     *
     * @param sink <code>Sink</code> is used to render data.
     * @param webBean <code>WebBean</code> to render.
     * @throws RenderException thrown when the component cannot be rendered.
     */
    public void render(Sink sink, WebBean webBean) throws RenderException {
        
        WebBeanValue bean = (WebBeanValue)webBean;
        XmlWriter writer = sink.getXmlWriter();

        try {
            writer.enter("http://vendor.example/framework", "value");
            writer.writeAttribute(null, "name", webBean.getName());
            writer.writeAttribute(null, "id", webBean.getId());

            renderInfo(sink, bean);
            renderValue(sink, bean.getValue());
            
            writer.leave();
            
            renderChildren(sink, webBean);
        } catch (IOException e) {
            throw new RenderException(e.toString(), e);
        } catch (InitializationException e) {
            throw new RenderException(e.toString(), e);
        }
    }
    
    public void renderValue(Sink sink, String v) throws RenderException {
        try {
            XmlWriter writer = sink.getXmlWriter();
            writer.enter("http://vendor.example/framework", "val");
            writer.writeContent(v);
            writer.leave();
        } catch (IOException e) {
            throw new RenderException(e.toString(), e);
        }
    }
}
