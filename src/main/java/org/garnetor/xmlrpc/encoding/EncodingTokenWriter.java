package org.garnetor.xmlrpc.encoding;

import javax.xml.namespace.QName;

import org.garnetor.xml.TokenWriter;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes tokens as elements under a DOM element (the SOAP engine's message), with the SOAP
 * encoding's arrays: an array element with its arrayType and items with their positions.
 */
public class EncodingTokenWriter implements TokenWriter {

    public static final String SOAPENC = "http://schemas.xmlsoap.org/soap/encoding/";

    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    private static final String XMLNS = "http://www.w3.org/2000/xmlns/";

    private Element current;

    /**
     * @param parent the element the written elements go into
     */
    public EncodingTokenWriter(Element parent) {
        current = parent;
    }

    public void enter(String namespace, String name) {
        Element element = current.getOwnerDocument().createElementNS(
            namespace == null || namespace.length() == 0 ? null : namespace, name);
        current.appendChild(element);
        current = element;
        if (namespace != null && namespace.length() > 0) {
            element.setPrefix(getPrefixForNamespace(namespace));
        }
    }

    public void leave() {
        Node parent = current.getParentNode();
        if (!(parent instanceof Element)) {
            throw new IllegalStateException("No element to leave");
        }
        current = (Element) parent;
    }

    public void writeAttribute(String namespace, String name, String value) {
        if (namespace == null || namespace.length() == 0) {
            current.setAttributeNS(null, name, value);
        } else {
            current.setAttributeNS(namespace, getPrefixForNamespace(namespace) + ":" + name, value);
        }
    }

    public void writeXmlAttribute(String name, String value) {
        current.setAttributeNS("http://www.w3.org/XML/1998/namespace", "xml:" + name, value);
    }

    public void writeContent(String content) {
        current.appendChild(current.getOwnerDocument().createTextNode(content));
    }

    public void flush() {
    }

    /**
     * Returns the prefix the namespace has where the writer stands; declares one when it has none.
     */
    public String getPrefixForNamespace(String namespace) {
        String prefix = current.lookupPrefix(namespace);
        if (prefix == null) {
            for (int i = 0; prefix == null || current.lookupNamespaceURI(prefix) != null; i++) {
                prefix = "ns" + i;
            }
            setPrefixForNamespace(prefix, namespace);
        }
        return prefix;
    }

    public void setPrefixForNamespace(String prefix, String namespace) {
        current.setAttributeNS(XMLNS, prefix.length() == 0 ? "xmlns" : "xmlns:" + prefix, namespace);
    }

    /**
     * Starts an array element: its arrayType names the item type and the size of each dimension.
     *
     * @param position the array's position in the array it is an item of, or null
     * @param id the id the array is referred to by, or null
     */
    public void writeArrayStart(QName name, QName itemType, int[] dimensions, int[] position, String id) {
        enter(name.getNamespaceURI(), name.getLocalPart());
        writeAttribute(XSI, "type", getPrefixForNamespace(SOAPENC) + ":Array");
        writeAttribute(SOAPENC, "arrayType", getPrefixForNamespace(itemType.getNamespaceURI()) + ":"
                       + itemType.getLocalPart() + toString(dimensions));
        if (position != null) {
            writeAttribute(SOAPENC, "position", toString(position));
        }
        if (id != null) {
            writeAttribute(null, "id", id);
        }
    }

    public void writeArrayEnd() {
        leave();
    }

    /**
     * Writes an element of simple content with its xsi:type; null content writes xsi:nil.
     *
     * @param position the value's position in the array it is an item of, or null
     */
    public void writeValue(QName name, QName type, String content, int[] position) {
        enter(name.getNamespaceURI(), name.getLocalPart());
        if (position != null) {
            writeAttribute(SOAPENC, "position", toString(position));
        }
        if (content == null) {
            writeAttribute(XSI, "nil", "true");
        } else {
            writeAttribute(XSI, "type", getPrefixForNamespace(type.getNamespaceURI()) + ":" + type.getLocalPart());
            writeContent(content);
        }
        leave();
    }

    private static String toString(int[] position) {
        StringBuffer buffer = new StringBuffer("[");
        for (int i = 0; i < position.length; i++) {
            buffer.append(i == 0 ? "" : ",").append(position[i]);
        }
        return buffer.append(']').toString();
    }
}
