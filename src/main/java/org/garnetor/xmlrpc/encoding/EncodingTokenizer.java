package org.garnetor.xmlrpc.encoding;

import java.util.StringTokenizer;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads a SOAP-encoded value from a DOM element: an array's dimensions and, item by item, the
 * items' positions and references.
 */
public class EncodingTokenizer {

    /** The current item holds a value. */
    public static final int VALUE = 1;

    /** No item is left. */
    public static final int END = 2;

    /** The current item refers to a value written elsewhere (href). */
    public static final int REFERENCE = 5;

    private Element element;

    private Element item;

    public EncodingTokenizer(Element element) {
        this.element = element;
    }

    /**
     * The element of the value.
     */
    public Element getElement() {
        return element;
    }

    /**
     * The current item's element.
     */
    public Element getItem() {
        return item;
    }

    /**
     * Moves to the next item of the value.
     */
    public int next() {
        Node n = item == null ? element.getFirstChild() : item.getNextSibling();
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
            n = n.getNextSibling();
        }
        item = (Element) n;
        if (item == null) {
            return END;
        }
        return item.hasAttribute("href") ? REFERENCE : VALUE;
    }

    /**
     * The size of each dimension, from the arrayType; an unsized dimension counts the items.
     */
    public int[] getArrayDimensions() {
        String arrayType = element.getAttributeNS(EncodingTokenWriter.SOAPENC, "arrayType");
        String sizes = arrayType.substring(arrayType.lastIndexOf('[') + 1, arrayType.length() - 1);
        if (sizes.trim().length() == 0) {
            int count = 0;
            for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
                count += n.getNodeType() == Node.ELEMENT_NODE ? 1 : 0;
            }
            return new int[] {count};
        }
        return parse(sizes);
    }

    /**
     * The current item's position, or null when it has none.
     */
    public int[] getArrayPosition(int dimensions) {
        String position = item.getAttributeNS(EncodingTokenWriter.SOAPENC, "position");
        if (position.length() == 0) {
            return null;
        }
        int[] result = parse(position.substring(position.indexOf('[') + 1, position.lastIndexOf(']')));
        if (result.length != dimensions) {
            throw new IllegalArgumentException("Position " + position + " has not " + dimensions + " dimensions");
        }
        return result;
    }

    /**
     * The id the current item refers to.
     */
    public String getReference() {
        String href = item.getAttribute("href");
        return href.startsWith("#") ? href.substring(1) : href;
    }

    /**
     * The xsi:type of the element, or null.
     */
    public static QName getXsiType(Element element) {
        String type = element.getAttributeNS(EncodingTokenWriter.XSI, "type");
        if (type.length() == 0) {
            return null;
        }
        int colon = type.indexOf(':');
        String ns = element.lookupNamespaceURI(colon < 0 ? null : type.substring(0, colon));
        return new QName(ns == null ? "" : ns, type.substring(colon + 1));
    }

    private static int[] parse(String list) {
        StringTokenizer tokens = new StringTokenizer(list, ", ");
        int[] result = new int[tokens.countTokens()];
        for (int i = 0; i < result.length; i++) {
            result[i] = Integer.parseInt(tokens.nextToken());
        }
        return result;
    }
}
