package org.garnetor.xml;

import java.io.IOException;

/**
 * Writes an XML document token by token: enter an element, write its attributes and content,
 * leave it.
 */
public interface TokenWriter {

    public void enter(String namespace, String name) throws IOException, IllegalStateException;

    public void leave() throws IOException, IllegalStateException;

    public void writeAttribute(String namespace, String name, String value)
        throws IOException, IllegalStateException;

    /**
     * Writes an attribute of the xml: namespace (xml:lang, xml:space).
     */
    public void writeXmlAttribute(String name, String value) throws IOException, IllegalStateException;

    public void writeContent(String content) throws IOException, IllegalStateException;

    public void flush() throws IOException;

    public String getPrefixForNamespace(String namespace) throws IOException, IllegalStateException;

    public void setPrefixForNamespace(String prefix, String namespace)
        throws IOException, IllegalStateException;
}
