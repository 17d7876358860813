package com.ixretia.wasp.soap.util;

import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPFault;

import org.w3c.dom.Node;

/**
 * Helpers for SAAJ messages.
 */
public class SAAJUtils {

    private SAAJUtils() {
    }

    /**
     * The faultcode element of the fault, or null.
     */
    public static SOAPElement getFaultCodeElement(SOAPFault fault) {
        for (Iterator it = fault.getChildElements(); it.hasNext();) {
            Object child = it.next();
            if (child instanceof SOAPElement && "faultcode".equals(((Node) child).getLocalName())) {
                return (SOAPElement) child;
            }
        }
        return null;
    }

    /**
     * The qualified name a "prefix:local" value stands for where the element stands; a prefix the
     * element doesn't know gives no namespace.
     */
    public static QName stringToQName(SOAPElement element, String value) {
        int colon = value.indexOf(':');
        String prefix = colon < 0 ? "" : value.substring(0, colon);
        String uri = element == null ? null : element.getNamespaceURI(prefix);
        if (uri == null && element != null && colon < 0) uri = element.lookupNamespaceURI(null);
        return new QName(uri == null ? "" : uri, value.substring(colon + 1), prefix);
    }
}
