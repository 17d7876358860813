package org.ixretia.xml;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * XML sources as DOM: any source as a DOMSource of its element, and new one-element documents.
 */
public final class XMLSourceHelper {

    private XMLSourceHelper() {
    }

    /**
     * Returns the source as a DOMSource whose node is its element (a document gives its root).
     */
    public static DOMSource transformToDOMSource(Source source) throws TransformerException {
        Node node;
        if (source instanceof DOMSource) {
            node = ((DOMSource) source).getNode();
        } else {
            DOMResult result = new DOMResult();
            TransformerFactory.newInstance().newTransformer().transform(source, result);
            node = result.getNode();
        }
        if (node instanceof Document) {
            node = ((Document) node).getDocumentElement();
        }
        return new DOMSource(node, source.getSystemId());
    }

    /**
     * Returns a DOMSource of a new document holding one element of the name.
     */
    public static DOMSource createDOMSource(String namespace, String qualifiedName) throws ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document document = factory.newDocumentBuilder().newDocument();
        Element element = document.createElementNS(namespace, qualifiedName);
        document.appendChild(element);
        return new DOMSource(element);
    }
}
