package com.ixretia.web.renderer.xml;

import com.ixretia.web.Sink;
import com.ixretia.web.renderer.RenderException;
import com.ixretia.web.util.XmlWriter;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBean;
import com.ixretia.web.webbean.WebBeanValue;

import java.io.IOException;

/**
 * Renderer for the <code>Input</code>.
 *
 */
public class XMLInput extends XMLWebBeanValue {

    /**
     * Renders the input in the format.
     *
     * @param sink <code>Sink</code> is used to render data.
     * @param webBean <code>Input</code> to be rendered.
     * @throws RenderException thrown when the component cannot be rendered.
     */
    public void render(Sink sink, WebBean webBean) throws RenderException {
        
        WebBeanValue bean = (WebBeanValue)webBean;
        XmlWriter writer = sink.getXmlWriter();
        
        try {
            writer.enter("http://vendor.example/framework", "input");
            writer.writeAttribute(null, "name", bean.getName());
            writer.writeAttribute(null, "id", bean.getId());
            
            if (bean.isRequired()) {
                writer.writeAttribute(null, "required", "yes");
            }

            if (bean.getDataType().getMaxLength() > 0) {
                writer.writeAttribute(null, "maxlength", (new Integer(bean.getDataType().getMaxLength())).toString());   
            }            
            
            renderInfo(sink, bean);
            renderValue(sink, bean.getValue());     
            renderEvents(sink, bean);            
            writer.leave();
            
        } catch (IOException e) {
            throw new RenderException(e.toString(), e);
        } catch (InitializationException e) {
            throw new RenderException(e.toString(), e);
        }
    }
}
