/*
 * Turns a DOM subtree into the pull-style token stream of the Tokenizer interface, walking it
 * depth first without a stack. The current node and the ended flag together say whether the walk
 * is at an element's start, inside text, or at an element's end. Runs of adjacent text and CDATA
 * nodes come out as one content token, and comments and other node kinds are skipped. readToken,
 * readContent and the namespace methods answer for whatever next last returned.
 */
package com.garnetor.wasp.serialization;

import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Reads a DOM element (the SOAP engine's message) as tokens: its start, its content and the
 * elements in it, its end, then the end of the document.
 */
public class DOMTokenizer implements Tokenizer {

    private Element root;

    /**
     * The node the walk is at; for a content token it is the last of the merged text nodes, so the
     * next sibling search resumes after the run.
     */
    private Node node;

    private boolean started;

    /** The current node's end is the current token (or, for text, it is read). */
    private boolean ended;

    private String content;

    public DOMTokenizer(Element root) {
        this.root = root;
    }

    public byte next() {
        if (!started) {
            started = true;
            node = root;
            return START_TOKEN;
        }
        // Trace for <a><b/>x</a>: start a, start b, end b (b has no children), content x, end a (x
        // has no sibling, so the walk climbs to a), then this end of document.
        if (node == null || (node == root && ended)) {
            node = null;
            return END_DOCUMENT;
        }
        // After an end or a text node the walk goes sideways; at a fresh element start it goes
        // down into the children.
        Node following = ended || node.getNodeType() != Node.ELEMENT_NODE
            ? relevant(node.getNextSibling()) : relevant(node.getFirstChild());
        if (following == null) {
            // An element with no relevant children ends right after its start without moving.
            if (!ended && node.getNodeType() == Node.ELEMENT_NODE) {
                ended = true;
            } else {
                // Otherwise the parent's children are used up, so the parent ends next.
                node = node.getParentNode();
                ended = true;
            }
            return END_TOKEN;
        }
        node = following;
        ended = false;
        if (node.getNodeType() == Node.ELEMENT_NODE) {
            return START_TOKEN;
        }
        StringBuffer text = new StringBuffer(node.getNodeValue());
        for (Node n = relevant(node.getNextSibling()); n != null && n.getNodeType() != Node.ELEMENT_NODE;
             n = relevant(n.getNextSibling())) {
            text.append(n.getNodeValue());
            node = n;
        }
        content = text.toString();
        return CONTENT;
    }

    private static Node relevant(Node n) {
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE && n.getNodeType() != Node.TEXT_NODE
               && n.getNodeType() != Node.CDATA_SECTION_NODE) {
            n = n.getNextSibling();
        }
        return n;
    }

    private Element element() throws TokenizerException {
        // During content, the enclosing element answers the name and namespace questions.
        Node n = node != null && node.getNodeType() != Node.ELEMENT_NODE ? node.getParentNode() : node;
        if (n == null) {
            throw new TokenizerException("No element");
        }
        return (Element) n;
    }

    public String getNamespace() throws TokenizerException {
        String ns = element().getNamespaceURI();
        return ns == null ? "" : ns;
    }

    public String getLocalName() throws TokenizerException {
        return element().getLocalName();
    }

    /**
     * Fills the token with the element start that is the current token; at an element's end, with
     * the element's name alone.
     */
    public void readToken(Token token) throws TokenizerException {
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE) {
            throw new TokenizerException("The current token is no element start");
        }
        token.reset(getNamespace(), getLocalName());
        if (ended) {
            return;
        }
        NamedNodeMap attributes = node.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node a = attributes.item(i);
            // Namespace declarations are not passed on as attributes.
            if (!"http://www.w3.org/2000/xmlns/".equals(a.getNamespaceURI())) {
                Attribute attribute = new Attribute();
                attribute.uri = a.getNamespaceURI() == null ? "" : a.getNamespaceURI();
                // Attributes made without namespace support have no local name, so the full node
                // name is used instead.
                attribute.localName = a.getLocalName() == null ? a.getNodeName() : a.getLocalName();
                attribute.prefix = a.getPrefix();
                attribute.value = a.getNodeValue();
                token.addAttribute(attribute);
            }
        }
    }

    public String readContent() throws TokenizerException {
        if (node == null || node.getNodeType() == Node.ELEMENT_NODE) {
            throw new TokenizerException("The current token is no content");
        }
        return content;
    }

    /**
     * Returns the namespace the prefix (null: the default one) stands for at the current element.
     */
    public String getNamespaceURI(String prefix) throws TokenizerException {
        return element().lookupNamespaceURI(prefix);
    }
}
