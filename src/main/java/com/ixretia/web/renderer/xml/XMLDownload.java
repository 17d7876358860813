/*
 * Renders a Download bean as the raw response rather than as XML. It sets the content type and,
 * when there is a file name, an attachment header on the bean's context, then writes the bean's
 * bytes to the sink's output stream.
 */
package com.ixretia.web.renderer.xml;

import com.ixretia.web.Sink;
import com.ixretia.web.renderer.RenderException;
import com.ixretia.web.webbean.Download;
import com.ixretia.web.webbean.WebBean;

import java.io.IOException;

/**
 * A download is the response itself: its bytes go to the sink's stream as they are.
 */
public class XMLDownload extends XMLWebBean {

    public void render(Sink sink, WebBean webBean) throws RenderException {
        Download bean = (Download) webBean;
        bean.getContext().setResponseContentType(bean.getContentType());
        if (bean.getFileName() != null) {
            // For example, a file name of report.csv gives the header value attachment;
            // filename="report.csv".
            bean.getContext().addResponseHeader("Content-Disposition",
                "attachment; filename=\"" + bean.getFileName() + "\"");
        }
        try {
            if (bean.getData() != null) {
                sink.getOutputStream().write(bean.getData());
            }
            // The stream is flushed even when there is no data, so an empty download still flushes
            // the response.
            sink.getOutputStream().flush();
        } catch (IOException e) {
            throw new RenderException(e.toString(), e);
        }
    }
}
