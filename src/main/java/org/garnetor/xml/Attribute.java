/*
 * Holds one attribute's namespace, name, prefix and value as open fields; writeTo copies all four
 * into another instance.
 */
package org.garnetor.xml;

/**
 * An attribute of an element start.
 */
public class Attribute {

    public String uri;

    public String localName;

    public String prefix;

    public String value;

    public void writeTo(Attribute target) {
        target.uri = uri;
        target.localName = localName;
        target.prefix = prefix;
        target.value = value;
    }

    public String toString() {
        // A null or empty namespace prints no braces: localName a and value 1 give a="1".
        return (uri == null || uri.length() == 0 ? "" : "{" + uri + "}") + localName + "=\"" + value + "\"";
    }
}
