/*
 * Streams XML to a Writer while tracking one open start tag and a stack of entered elements. enter
 * writes a start tag and leaves it open, so attributes can follow until the next enter,
 * writeContent, println or leave closes it; leave then writes a self-closing tag or an end tag.
 * Namespaces get prefixes n0, n1 and so on, declared on the element where they first appear and
 * forgotten when that element is left, so a later sibling declares them again. Output is escaped
 * by escape.
 */
package com.ixretia.web.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes XML as UTF-8: elements are entered and left, attributes follow the element they
 * belong to, content is escaped. A namespace gets its declaration on the outermost element
 * that uses it.
 */
public class XmlWriter {

    private Writer out;
    /**
     * Each entry holds the qualified name at index 0, followed by the namespaces declared on that
     * element (null when none), so leave can close the tag and drop those prefixes.
     */
    private List stack = new ArrayList();
    /**
     * Namespace URI to prefix, holding only namespaces declared on elements that are still open.
     */
    private Map prefixes = new HashMap();
    /**
     * True from enter until the next call that writes other output; attributes are allowed only
     * while it is set.
     */
    private boolean tagOpen;

    /**
     * The OutputStreamWriter buffers, so the stream gets all bytes only after flush.
     */
    public XmlWriter(OutputStream out) {
        try {
            this.out = new OutputStreamWriter(out, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    public XmlWriter(Writer out) {
        this.out = out;
    }

    public void enter(String namespace, String name) throws IOException {
        closeTag();
        String qname = name;
        String declaration = null;
        if (namespace != null) {
            String prefix = (String) prefixes.get(namespace);
            if (prefix == null) {
                // Example: the first namespace gets n0 and a second one entered inside it gets n1;
                // once the n1 element is left the map shrinks to 1, so the next new namespace gets
                // n1 again.
                prefix = "n" + prefixes.size();
                prefixes.put(namespace, prefix);
                declaration = " xmlns:" + prefix + "=\"" + escape(namespace) + "\"";
            }
            qname = prefix + ":" + name;
        }
        out.write("<" + qname);
        if (declaration != null) {
            out.write(declaration);
        }
        // The namespace is recorded only if this element declared it, so leaving an element that
        // reused a parent's prefix removes nothing.
        stack.add(new String[] {qname, declaration == null ? null : namespace});
        tagOpen = true;
    }

    public void writeAttribute(String namespace, String name, String value) throws IOException {
        // Attributes are refused once content, a child element or a line has closed the start tag.
        if (!tagOpen) {
            throw new IOException("Attribute " + name + " outside a start tag");
        }
        // Null values write no attribute, so callers can pass optional values directly.
        if (value == null) {
            return;
        }
        if (namespace != null) {
            String prefix = (String) prefixes.get(namespace);
            if (prefix == null) {
                prefix = "n" + prefixes.size();
                prefixes.put(namespace, prefix);
                out.write(" xmlns:" + prefix + "=\"" + escape(namespace) + "\"");
                // A namespace first seen on an attribute is declared on the current element and
                // appended to its stack entry, so leave drops that prefix as well.
                String[] top = (String[]) stack.get(stack.size() - 1);
                String[] grown = new String[top.length + 1];
                System.arraycopy(top, 0, grown, 0, top.length);
                grown[top.length] = namespace;
                stack.set(stack.size() - 1, grown);
            }
            name = prefix + ":" + name;
        }
        out.write(" " + name + "=\"" + escape(value) + "\"");
    }

    public void writeContent(String content) throws IOException {
        // Closing the start tag first puts the content inside the element; null content writes
        // nothing but still closes the tag.
        closeTag();
        if (content != null) {
            out.write(escape(content));
        }
    }

    public void leave() throws IOException {
        String[] top = (String[]) stack.remove(stack.size() - 1);
        // A tag that is still open means the element got no content, so it is written
        // self-closing, e.g. <n0:group name="x"/>. Each leave must pair with an earlier enter.
        if (tagOpen) {
            out.write("/>");
            tagOpen = false;
        } else {
            out.write("</" + top[0] + ">");
        }
        // Starts at 1 to skip the qualified name; each remaining namespace goes out of scope with
        // this element.
        for (int i = 1; i < top.length; i++) {
            if (top[i] != null) {
                prefixes.remove(top[i]);
            }
        }
    }

    /**
     * Writes a line as it is, such as a processing instruction.
     */
    public void println(String line) throws IOException {
        // The line is written without escaping, so the caller is responsible for its markup.
        closeTag();
        out.write(line);
        out.write("\n");
    }

    public void flush() {
        try {
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    private void closeTag() throws IOException {
        if (tagOpen) {
            out.write(">");
            tagOpen = false;
        }
    }

    /**
     * Escapes the markup characters and the double quote, so the result fits both element content
     * and double-quoted attribute values; an apostrophe is left as is.
     */
    public static String escape(String s) {
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            default:
                // XML 1.0 does not allow control characters below 0x20 other than tab, newline and
                // carriage return, so those become spaces.
                if (c < 0x20 && c != '\n' && c != '\r' && c != '\t') {
                    sb.append(' ');
                } else {
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }
}
