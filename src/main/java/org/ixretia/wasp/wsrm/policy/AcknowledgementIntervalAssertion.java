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
 * AcknowledgementInterval : represents wsrm policy assertion for acknowledgement
 * interval
 *  
 */
public class AcknowledgementIntervalAssertion extends PolicyAssertion {
    /**
     * Matching on load uses namespace and local part together, so any prefix on the input element
     * is accepted.
     */
    private static final QName ELEMENT_QNAME = new QName("http://schemas.xmlsoap.org/ws/2003/03/rm",
            "AcknowledgementInterval");

    /**
     * Output always carries the "wsrm" prefix; getContent passes the namespace URI alongside it.
     */
    private static final String ELEMENT_TAGNAME = "wsrm:" + ELEMENT_QNAME.getLocalPart();

    private static final String MILLISECONDS_ATTRIBUTE = "Milliseconds";

    private long acknowledgementInterval;

    /**
     * Parses the assertion from XML and throws PolicyException if the root is not this element or
     * Milliseconds is not a long.
     */
    public AcknowledgementIntervalAssertion(Source content)
            throws PolicyException {
        super();
        load(content);
    }

    /**
     * Creates a policy assertion instance.
     *
     * @param acknowledgementInterval
     *            A interval in milliseconds
     *
     * @param usage
     *            An indication of the usage of the assertion
     */
    public AcknowledgementIntervalAssertion(long acknowledgementInterval,
            PolicyUsage usage) {
        super();
        setUsage(usage);
        this.acknowledgementInterval = acknowledgementInterval;
    }

    /**
     * Returns an acknowledgement interval in milliseconds.
     * 
     * @return An interval in milliseconds
     */
    public long getAcknowledgementInterval() {
        return acknowledgementInterval;
    }

    /**
     * Checks the element name, reads Milliseconds, then reads the standard attributes, so a bad
     * name or value fails before any usage is set.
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
                throw new PolicyException("There is no " + ELEMENT_QNAME
                        + " element in " + policyXML.getSystemId());
            }

            // Negative values such as "-1" parse and are kept as they are. Text like "1.5" or a
            // value beyond the long range fails and is rethrown below as PolicyException.
            acknowledgementInterval = Long.parseLong(elmElement
                    .getAttribute(MILLISECONDS_ATTRIBUTE));

            readStandardAttributes(domSource);

        } catch (TransformerException ex) {
            throw new PolicyException(ex);
        } catch (DOMException ex) {
            throw new PolicyException(ex);
        } catch (NumberFormatException ex) {
            // Milliseconds value is not a long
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
        // A new element is built on every call, so callers may change the result without touching
        // this assertion.
        try {
            DOMSource domSource = XMLSourceHelper.createDOMSource(
                    ELEMENT_QNAME.getNamespaceURI(), ELEMENT_TAGNAME);

            Element elmElement = (Element) domSource.getNode();

            // Written as decimal text, e.g. 2000 becomes "2000", which load parses back to the
            // same long.
            elmElement.setAttribute(
                    "Milliseconds", 
                    Long.toString(acknowledgementInterval));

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
        // Equality ignores the interval, so every instance must share one hash value.
        return 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other) {
        // Any two instances of this class are equal whatever their interval or usage.
        if (other == null || !(other instanceof AcknowledgementIntervalAssertion)) {
            return false;
        }
        return true;
    }
}
