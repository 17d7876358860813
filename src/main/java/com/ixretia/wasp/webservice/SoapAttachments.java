package com.ixretia.wasp.webservice;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.soap.AttachmentPart;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.garnetor.wasp.types.MessageAttachment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Carries <code>MessageAttachment</code> arguments as SOAP attachments: the argument's element
 * names its part (<code>href="cid:arg1"</code>), an attachment without data is an empty element.
 * The response carries back, under the argument's name, the attachments the service set.
 */
public final class SoapAttachments {

    private SoapAttachments() {
    }

    public static void write(SOAPMessage message, SOAPElement parent, String name, MessageAttachment attachment)
        throws SOAPException {
        if (attachment == null) {
            SoapCodec.write(parent, name, null);
            return;
        }
        SOAPElement element = parent.addChildElement(name);
        if (attachment.getData() != null) {
            AttachmentPart part = message.createAttachmentPart();
            part.setRawContent(attachment.getData(), "application/octet-stream");
            part.setContentId("<" + name + ">");
            message.addAttachmentPart(part);
            element.addAttribute(new QName("href"), "cid:" + name);
        }
    }

    public static MessageAttachment read(SOAPMessage message, Element element) throws SOAPException {
        if ("true".equals(element.getAttributeNS(SoapCodec.XSI, "nil"))) {
            return null;
        }
        MessageAttachment attachment = new MessageAttachment();
        String href = element.getAttribute("href");
        if (href.startsWith("cid:")) {
            for (Iterator it = message.getAttachments(); it.hasNext();) {
                AttachmentPart part = (AttachmentPart) it.next();
                String id = part.getContentId() == null ? "" : part.getContentId();
                if (id.equals(href.substring(4)) || id.equals("<" + href.substring(4) + ">")) {
                    attachment.setData(part.getRawContent());
                }
            }
            if (attachment.getData() == null) {
                throw new IllegalArgumentException("No attachment " + href);
            }
        }
        return attachment;
    }

    /**
     * Returns the data of the attachment arguments, to tell later which ones the service set.
     */
    public static InputStream[] data(Object[] values) {
        InputStream[] data = new InputStream[values.length];
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof MessageAttachment) {
                data[i] = ((MessageAttachment) values[i]).getData();
            }
        }
        return data;
    }

    /**
     * Adds to the response the attachment arguments whose data the service set.
     */
    public static void writeOut(SOAPMessage response, SOAPElement result, Object[] values, InputStream[] given)
        throws SOAPException {
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof MessageAttachment && ((MessageAttachment) values[i]).getData() != null
                && ((MessageAttachment) values[i]).getData() != given[i]) {
                write(response, result, "arg" + i, (MessageAttachment) values[i]);
            }
        }
    }

    /**
     * Sets into the caller's attachment arguments the attachments the response carries back.
     */
    public static void readOut(SOAPMessage response, Node result, Object[] args) throws SOAPException {
        List elements = SoapCodec.childElements(result);
        for (int i = 0; i < elements.size(); i++) {
            Element element = (Element) elements.get(i);
            String name = element.getLocalName();
            if (name.startsWith("arg") && element.hasAttribute("href")) {
                int index = Integer.parseInt(name.substring(3));
                if (index < args.length && args[index] instanceof MessageAttachment) {
                    ((MessageAttachment) args[index]).setData(read(response, element).getData());
                }
            }
        }
    }

    /**
     * Returns the content type of a message: multipart when it has attachments.
     */
    public static String contentType(SOAPMessage message) {
        return message.countAttachments() == 0 ? "text/xml; charset=utf-8"
            : message.getMimeHeaders().getHeader("Content-Type")[0];
    }
}
