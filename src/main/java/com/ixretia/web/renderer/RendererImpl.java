package com.ixretia.web.renderer;

import com.ixretia.web.Sink;
import com.ixretia.web.webbean.WebBean;

import java.util.Iterator;
import java.util.List;

/**
 * The default rendering of WebBean.
 * 
 */
public class RendererImpl implements Renderer {
    
    /**
     * Renders all children of the <code>WebBean</code>.
     *
     * @param sink <code>Sink</code> is used to render data.
     * @param webBean <code>WebBean</code> to render.
     * @throws RenderException thrown when the component cannot be rendered.
     */
    public void renderChildren(Sink sink, WebBean webBean) throws RenderException {
        
        List children = webBean.getChildList();
        if (children != null) {
            Iterator iterator = children.iterator();
            while (iterator.hasNext()) {
                WebBean child = (WebBean)iterator.next();
                child.render(sink);
            }
        }
    }

    /**
     * Render method implementation. Nothing is rendered,
     * only children.
     *
     * @param sink <code>Sink</code> is used to render data.
     * @param webBean <code>WebBean</code> to render.
     * @throws RenderException thrown when the component cannot be rendered.
     */
    public void render(Sink sink, WebBean webBean) throws RenderException {
        renderChildren(sink, webBean);
    }

}
