package com.ixretia.web.renderer.xml;

import com.ixretia.web.Sink;
import com.ixretia.web.renderer.RenderException;
import com.ixretia.web.util.XmlWriter;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.StaticLink;
import com.ixretia.web.webbean.WebBean;

import java.io.IOException;

/**
 * Renders the <code>StaticLink</code> in the XML format.
 *
 */
public class XMLStaticLink extends XMLWebBean {

    /**
     * Renders the <code>StaticLink</code> in the format.
     *
     * @param sink <code>Sink</code> is used to render data.
     * @param webBean <code>StaticLink</code> to be rendered.
     * @throws RenderException thrown when the component cannot be rendered.
     */
    public void render(Sink sink, WebBean webBean) throws RenderException {
        
        StaticLink bean = (StaticLink)webBean;
        XmlWriter writer = sink.getXmlWriter();

        try {
            writer.enter("http://vendor.example/framework", "control");
            writer.writeAttribute(null, "name", bean.getName());
            writer.writeAttribute(null, "id", bean.getId());
            
            String targetURL = bean.getTargetUrl();
            String targetFrame = bean.getTargetFrame();
            String windowFeatures = bean.getWindowFeatures();
            
            String script = "createWindow('"+targetURL+"'," +
                    "'"+targetFrame+"','"+windowFeatures+"')";
            
            writer.writeAttribute(null, "onClick", script);
            if (bean.getLabel() != null) {
                writer.writeAttribute(null, "label", bean.getLabel());
            }
            
            renderInfo(sink, bean);
            
            writer.leave();
        } catch (IOException e) {
            throw new RenderException(e.toString(), e);
        } catch (InitializationException e) {
            throw new RenderException(e.toString(), e);
        }
    }
}
