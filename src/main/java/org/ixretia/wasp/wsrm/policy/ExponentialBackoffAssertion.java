package org.ixretia.wasp.wsrm.policy;

import com.garnetor.util.ElementHelper;

import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;

import org.ixretia.wasp.policy.PolicyAssertion;
import org.ixretia.wasp.policy.PolicyException;
import org.ixretia.wasp.policy.PolicyUsage;
import org.ixretia.xml.XMLSourceHelper;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Marker assertion with no value of its own. Only the element name and the standard attributes are
 * read and written.
 */
public class ExponentialBackoffAssertion extends PolicyAssertion {
    private static final QName ELEMENT_QNAME = new QName("http://schemas.xmlsoap.org/ws/2003/03/rm",
            "ExponentialBackoff");

    private static final String ELEMENT_TAGNAME = "wsrm:" + ELEMENT_QNAME.getLocalPart();

    /**
     * Throws PolicyException if the root is not the ExponentialBackoff element. Any other content
     * of the element is not read.
     */
    public ExponentialBackoffAssertion(Source content) throws PolicyException {
        super();
        load(content);
    }

    /**
     * Creates a policy assertion instance.
     *
     * @param usage
     *            An indication of the usage of the assertion
     */
    public ExponentialBackoffAssertion(PolicyUsage usage) {
        super();
        setUsage(usage);
    }

    private void load(Source policyXML) throws PolicyException {
        try {
            DOMSource domSource = XMLSourceHelper
                    .transformToDOMSource(policyXML);
            Element elmElement = (Element) domSource.getNode();

            // The null test comes first so that getTagName is never given a missing node.
            if (elmElement == null
                    || !ElementHelper.getTagName(elmElement).equals(
                            ELEMENT_QNAME)) {
                throw new PolicyException("There is no " + ELEMENT_QNAME
                        + " element in " + policyXML.getSystemId());
            }

            readStandardAttributes(domSource);
        } catch (TransformerException ex) {
            throw new PolicyException(ex);
        } catch (DOMException ex) {
            throw new PolicyException(ex);
        }
    }

    /**
     * Returns a document containing policy assertion content. The document is
     * newly created for every call. So you can alter it and set owner to it.
     * 
     * @throws PolicyException
     *             If an error occurs
     * @return A document node containing policy assertion content
     */
    public Source getContent() throws PolicyException {
        try {
            DOMSource domSource = XMLSourceHelper.createDOMSource(
                    ELEMENT_QNAME.getNamespaceURI(), ELEMENT_TAGNAME);

            // Only the standard attributes go on the element, since there is no value to write.
            writeStandardAttributes(domSource);

            return domSource;
        } catch (ParserConfigurationException ex) {
            throw new PolicyException(ex);
        } catch (DOMException ex) {
            throw new PolicyException(ex);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Equality depends only on the type, so every instance must share one hash value.
        return 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other) {
        // Any two instances are equal, and usage is not compared.
        if (other == null || !(other instanceof ExponentialBackoffAssertion)) {
            return false;
        }
        return true;
    }
}
