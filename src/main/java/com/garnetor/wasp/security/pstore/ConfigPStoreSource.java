/*
 * Stores each named table of the protected store as serialized, Base64-encoded text inside a
 * pstore element of an existing XML file, and reads it back. Every load and store parses the whole
 * file again. store changes or adds one section in the parsed document and writes the whole
 * document back over the file, so the rest of the file survives the round trip. The file path is
 * fixed when the object is made.
 */
package com.garnetor.wasp.security.pstore;

import com.garnetor.security.pstore.PStoreImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Keeps a protected store in a configuration file, the one the system property
 * "pstore.source.config.file" names when the source is made: each table is a section
 * <code>&lt;pstore name="keys|users"&gt;</code> of the root element holding the table in
 * Base64 (Java serialization). Other sections of the file are left as they are.
 */
public class ConfigPStoreSource implements PStoreImpl.PStoreSource {

    public static final String CONFIG_FILE = "pstore.source.config.file";

    private File file;

    public ConfigPStoreSource() {
        // The property is read once here, so later changes to it do not move an existing source to
        // another file.
        String name = System.getProperty(CONFIG_FILE);
        if (name == null) {
            throw new IllegalStateException("System property " + CONFIG_FILE + " is not set");
        }
        file = new File(name);
    }

    private Document read() throws IOException {
        try {
            // The file must already exist and hold a root element; store also starts from this
            // parse, so a missing file makes store fail instead of creating it.
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
        } catch (Exception e) {
            throw new IOException("Cannot read " + file + ": " + e.getMessage(), e);
        }
    }

    private static Element section(Document doc, String name) {
        // Only direct children of the root element are searched and the first matching section
        // wins; a nested pstore element or a later duplicate is ignored.
        for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "pstore".equals(n.getNodeName())
                && name.equals(((Element) n).getAttribute("name"))) {
                return (Element) n;
            }
        }
        return null;
    }

    public synchronized Hashtable load(String name) throws IOException {
        Element section = section(read(), name);
        if (section == null) {
            // A table that was never stored is reported as null, not as an empty table.
            return null;
        }
        // The MIME decoder skips the line breaks that store puts into the text, and trim drops the
        // whitespace around it.
        byte[] data = Base64.getMimeDecoder().decode(section.getTextContent().trim());
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
        try {
            return (Hashtable) in.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException("Cannot read " + file + ": " + e.getMessage(), e);
        } finally {
            in.close();
        }
    }

    /**
     * Synchronized like load on this instance, so this read-modify-write of the file does not
     * interleave with another call on the same source.
     */
    public synchronized void store(String name, Hashtable table) throws IOException {
        Document doc = read();
        Element section = section(doc, name);
        if (section == null) {
            section = doc.createElement("pstore");
            section.setAttribute("name", name);
            doc.getDocumentElement().appendChild(section);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(table);
        out.close();
        // Lines are wrapped every 76 characters with a bare newline, which the MIME decoder in
        // load accepts; the section's old text is replaced entirely.
        section.setTextContent(Base64.getMimeEncoder(76, new byte[] {'\n'}).encodeToString(bytes.toByteArray()));
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "no");
            t.transform(new DOMSource(doc), new StreamResult(file));
        } catch (Exception e) {
            throw new IOException("Cannot write " + file + ": " + e.getMessage(), e);
        }
    }
}
