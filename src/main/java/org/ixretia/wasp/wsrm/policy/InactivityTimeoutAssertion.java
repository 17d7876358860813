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
 * 
 * InactivityTimeout : represent wsrm policy assertion for inactivity timeout.
 *  
 */
public class InactivityTimeoutAssertion extends PolicyAssertion {
    /**
     * Matching on load uses namespace and local part together, so any input prefix is accepted.
     * Output always uses "wsrm".
     */
    private static final QName ELEMENT_QNAME = new QName("http://schemas.xmlsoap.org/ws/2003/03/rm",
            "InactivityTimeout");

    private static final String ELEMENT_TAGNAME = "wsrm:" + ELEMENT_QNAME.getLocalPart();

    private static final String MILLISECONDS_ATTRIBUTE = "Milliseconds";

    private long inactivityTimeout;

    /**
     * Throws PolicyException if the root is not InactivityTimeout. A non-numeric Milliseconds
     * value surfaces as NumberFormatException instead.
     */
    public InactivityTimeoutAssertion(Source content) throws PolicyException {
        super();
        load(content);
    }

    /**
     * Creates a policy assertion instance.
     *
     * @param inactivityTimeout
     *            A timeout in milliseconds
     *
     * @param usage
     *            An indication of the usage of the assertion
     */
    public InactivityTimeoutAssertion(long inactivityTimeout,
            PolicyUsage usage) {
        super();
        setUsage(usage);
        this.inactivityTimeout = inactivityTimeout;
    }

    /**
     * Returns an inactivity timeout in milliseconds.
     * 
     * @return A timeout in milliseconds
     */
    public long getInactivityTimeout() {
        return inactivityTimeout;
    }

    /**
     * Checks the element name, reads Milliseconds, then reads the standard attributes.
     */
    private void load(Source policyXML) throws PolicyException {
        try {
            DOMSource domSource = XMLSourceHelper
                    .transformToDOMSource(policyXML);
            Element elmElement = (Element) domSource.getNode();

            // The null test comes first so that getTagName is never given a missing node.
            if (elmElement == null
                    || !ElementHelper.getTagName(elmElement).equals(
                            ELEMENT_QNAME)) {
                throw new PolicyException(
                        "There is no " + ELEMENT_QNAME
                                + " element in " + policyXML.getSystemId());
            }

            // NumberFormatException is not caught in this method, so a value like "abc" leaves as
            // an unchecked exception rather than PolicyException. Negative numbers are accepted.
            inactivityTimeout = Long.parseLong(elmElement
                    .getAttribute(MILLISECONDS_ATTRIBUTE));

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

            Element elmElement = (Element) domSource.getNode();

            elmElement.getOwnerDocument();

            // Written as decimal text, e.g. 30000 becomes "30000", which load parses back
            // unchanged.
            elmElement.setAttribute(MILLISECONDS_ATTRIBUTE,
                    Long.toString(inactivityTimeout));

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
        // Equality ignores the timeout, so every instance must share one hash value.
        return 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other) {
        // Any two instances are equal whatever their timeout or usage.
        if (other == null || !(other instanceof InactivityTimeoutAssertion)) {
            return false;
        }
        return true;
    }
}
