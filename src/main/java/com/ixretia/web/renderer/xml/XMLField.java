/*
 * Writes a secret, textarea or file field as an element with name, id and an optional required
 * attribute. The element then holds the inherited info, the value for every field except a secret,
 * and the events.
 */
package com.ixretia.web.renderer.xml;

import com.ixretia.web.Sink;
import com.ixretia.web.renderer.RenderException;
import com.ixretia.web.util.XmlWriter;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.Secret;
import com.ixretia.web.webbean.TextArea;
import com.ixretia.web.webbean.WebBean;
import com.ixretia.web.webbean.WebBeanValue;

import java.io.IOException;

/**
 * The fields that are not plain text inputs: secret, textarea, file. A secret's value is never written.
 */
public class XMLField extends XMLWebBeanValue {

    public void render(Sink sink, WebBean webBean) throws RenderException {
        WebBeanValue bean = (WebBeanValue) webBean;
        // Any bean that is neither a Secret nor a TextArea is written as a file element.
        String element = bean instanceof Secret ? "secret" : bean instanceof TextArea ? "textarea" : "file";
        XmlWriter writer = sink.getXmlWriter();
        try {
            writer.enter(NS, element);
            writer.writeAttribute(null, "name", bean.getName());
            writer.writeAttribute(null, "id", bean.getId());
            // The attribute appears only for required fields; an element without it is optional.
            if (bean.isRequired()) {
                writer.writeAttribute(null, "required", "yes");
            }
            renderInfo(sink, bean);
            if (!(bean instanceof Secret)) {
                renderValue(sink, bean.getValue());
            }
            // Events come after the value and before leave(), which closes the field's element.
            renderEvents(sink, bean);
            writer.leave();
        } catch (IOException e) {
            throw new RenderException(e.toString(), e);
        } catch (InitializationException e) {
            throw new RenderException(e.toString(), e);
        }
    }
}
