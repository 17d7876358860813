/*
 * Writes a Control bean as a control element with name, id, label and onClick attributes, adding
 * disabled="yes" only for a disabled control. IO and initialization failures are wrapped as
 * RenderException.
 */
package com.ixretia.web.renderer.xml;

import com.ixretia.web.Sink;
import com.ixretia.web.renderer.RenderException;
import com.ixretia.web.util.XmlWriter;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBean;

import java.io.IOException;

/**
 * A control: its label and the script it runs when clicked.
 */
public class XMLControl extends XMLWebBean {

    public void render(Sink sink, WebBean webBean) throws RenderException {
        Control bean = (Control) webBean;
        XmlWriter writer = sink.getXmlWriter();
        try {
            writer.enter(NS, "control");
            writer.writeAttribute(null, "name", bean.getName());
            writer.writeAttribute(null, "id", bean.getId());
            writer.writeAttribute(null, "label", bean.getLabel());
            writer.writeAttribute(null, "onClick", bean.getActionScript());
            if (bean.isDisabled()) {
                writer.writeAttribute(null, "disabled", "yes");
            }
            // The inherited info and event output is written inside the open control element, so
            // it has to come before leave().
            renderInfo(sink, bean);
            renderEvents(sink, bean);
            writer.leave();
        } catch (IOException e) {
            throw new RenderException(e.toString(), e);
        } catch (InitializationException e) {
            throw new RenderException(e.toString(), e);
        }
    }
}
