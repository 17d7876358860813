package com.ixretia.web.renderer.xml;

import com.ixretia.web.Context;
import com.ixretia.web.Sink;
import com.ixretia.web.renderer.RenderException;
import com.ixretia.web.util.SerializationHelper;
import com.ixretia.web.util.XmlWriter;
import com.ixretia.web.webbean.Form;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBean;

import java.io.IOException;

/**
 * The form and, after its beans (whose controls keep their parameters in the session while they
 * are rendered), the hidden fields that carry the session to the next request: the serialized
 * session stack in carrybag0..N, sessionID, and the empty fields the controls' script fills:
 * action, actionID, targetTask, targetDepth.
 */
public class XMLForm extends XMLWebBean {

    public void render(Sink sink, WebBean webBean) throws RenderException {
        Form form = (Form) webBean;
        Context context = form.getContext();
        XmlWriter writer = sink.getXmlWriter();
        try {
            writer.enter(NS, "form");
            writer.writeAttribute(null, "name", "wfForm");
            writer.writeAttribute(null, "id", form.getId());
            writer.writeAttribute(null, "action", context.getUrl());
            writer.writeAttribute(null, "enctype", form.getEnctype());
            renderInfo(sink, form);
            renderEvents(sink, form);
            renderChildren(sink, form);

            WebBean root = form;
            while (root.getParent() != null) {
                root = root.getParent();
            }
            SerializationHelper.saveState(root);
            Object[] bags = SerializationHelper.serializeSessionStack(context.getSessionStack());
            for (int i = 0; i < bags.length; i++) {
                hidden(writer, "carrybag" + i, (String) bags[i]);
            }
            hidden(writer, "sessionID", context.getHttpSession().getId());
            hidden(writer, "action", "");
            hidden(writer, "actionID", "");
            hidden(writer, "targetTask", "");
            hidden(writer, "targetDepth", "");
            writer.leave();
        } catch (IOException e) {
            throw new RenderException(e.toString(), e);
        } catch (InitializationException e) {
            throw new RenderException(e.toString(), e);
        }
    }

    private static void hidden(XmlWriter writer, String name, String value) throws IOException {
        writer.enter(NS, "hidden");
        writer.writeAttribute(null, "name", name);
        writer.writeAttribute(null, "value", value);
        writer.leave();
    }
}
