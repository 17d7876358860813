package com.garnetor.util;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * DOM element helpers.
 */
public final class ElementHelper {

    private ElementHelper() {
    }

    /**
     * Returns the namespace and local name of the element.
     */
    public static QName getTagName(Element element) {
        String namespace = element.getNamespaceURI();
        String local = element.getLocalName() == null ? element.getTagName() : element.getLocalName();
        return new QName(namespace == null ? "" : namespace, local);
    }
}
