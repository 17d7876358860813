/*
 * Holds one element start, made of a namespace, a local name and an ordered attribute list. A
 * tokenizer refills the same instance with reset followed by addAttribute, and writeTo copies it
 * into another Token. Lookups by name treat a null namespace and an empty one as the same.
 */
package org.garnetor.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * An element start: its name and attributes.
 */
public class Token {

    private String namespace;

    private String localName;

    /**
     * Keeps attributes in the order they were added, so index access and toString follow that
     * order.
     */
    private List attributes = new ArrayList();

    public void reset(String namespace, String localName) {
        this.namespace = namespace;
        this.localName = localName;
        // Clearing here lets one Token be reused for each element without carrying over the
        // previous element's attributes.
        attributes.clear();
    }

    public void addAttribute(Attribute attribute) {
        attributes.add(attribute);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getLocalName() {
        return localName;
    }

    public int getAttributeCount() {
        return attributes.size();
    }

    public Attribute getAttribute(int index) {
        return (Attribute) attributes.get(index);
    }

    public String getAttributeLocalName(int index) {
        return getAttribute(index).localName;
    }

    /**
     * Returns the value of the attribute, or null; a null or empty namespace means none.
     */
    public String getAttributeValue(String uri, String localName) {
        // Null and empty namespaces compare equal on both sides, so a lookup with "" finds an
        // attribute whose uri is null. The first match in list order wins. A null localName throws
        // NullPointerException unless the list is empty.
        String ns = uri == null ? "" : uri;
        for (int i = 0; i < attributes.size(); i++) {
            Attribute attribute = getAttribute(i);
            if (localName.equals(attribute.localName)
                && ns.equals(attribute.uri == null ? "" : attribute.uri)) {
                return attribute.value;
            }
        }
        return null;
    }

    public void writeTo(Token target) {
        target.reset(namespace, localName);
        for (int i = 0; i < attributes.size(); i++) {
            // Each attribute is copied into a new object, so the target shares no Attribute
            // instances with this token.
            Attribute copy = new Attribute();
            getAttribute(i).writeTo(copy);
            target.addAttribute(copy);
        }
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer("<");
        // A null or empty namespace is left out, e.g. <item a="1">; otherwise it prints as
        // <{ns}item a="1">.
        if (namespace != null && namespace.length() > 0) {
            buffer.append('{').append(namespace).append('}');
        }
        buffer.append(localName);
        for (int i = 0; i < attributes.size(); i++) {
            buffer.append(' ').append(getAttribute(i));
        }
        return buffer.append('>').toString();
    }
}
