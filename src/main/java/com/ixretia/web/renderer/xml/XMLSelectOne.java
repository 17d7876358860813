package com.ixretia.web.renderer.xml;

import com.ixretia.web.Sink;
import com.ixretia.web.renderer.RenderException;
import com.ixretia.web.util.XmlWriter;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.WebBean;

import java.io.IOException;

/**
 * Renderer for the <code>SelectOne</code> component. Generates the
 * <code>choices</code> element with <code>item</code> elements
 * according to the given values and labels. 
 *
 */
public class XMLSelectOne extends XMLWebBeanValue {

    /**
     * Renders the <code>SelectOne</code> in the format.
     *
     * @param sink <code>Sink</code> is used to render data.
     * @param webBean <code>SelectOne</code> to be rendered.
     * @throws RenderException thrown when the component cannot be rendered.
     */
    public void render(Sink sink, WebBean webBean) throws RenderException {
        
        SelectOne bean = (SelectOne)webBean;        
        XmlWriter writer = sink.getXmlWriter();

        try {
            writer.enter("http://vendor.example/framework", "selectOne");
            writer.writeAttribute(null, "name", bean.getName());
            writer.writeAttribute(null, "id", bean.getId());
            renderInfo(sink, bean);
            
            writer.enter("http://vendor.example/framework", "choices");
            
            String value = bean.getValue();
            if(value == null) { value = bean.getDefaultValue(); }
            
            String[] values = bean.getValues();
            String[] labels = bean.getLabels();
            if (values != null) {
                for (int i = 0; i < values.length; i++) {
                    writer.enter("http://vendor.example/framework", "item");
                    String val = values[i];
                    if (val == null) val = "";
                    if(val.equals(value)) {
                        writer.writeAttribute(null, "selected", "yes");
                    }
                    if (labels != null && labels[i] != null) {
                        renderCaption(sink, labels[i]);
                    }
                    renderValue(sink, val);
                    writer.leave();
                }
            }
            
            writer.leave();            
            renderEvents(sink, bean);
            writer.leave();
            
       } catch (IOException e) {
            throw new RenderException(e.toString(), e);
        } catch (InitializationException e) {
            throw new RenderException(e.toString(), e);
        }
    }
}
