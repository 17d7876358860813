package com.ixretia.web.renderer;

import com.ixretia.web.Sink;
import com.ixretia.web.webbean.WebBean;

/**
 * Writes a web bean to the sink.
 */
public interface Renderer {

    public void render(Sink sink, WebBean webBean) throws RenderException;
}
