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
 * BaseRetransmissionInterval : represents wsrm policy assertion for
 * retransmission interval.
 * 
 *  
 */
public class RetransmissionIntervalAssertion extends PolicyAssertion {
    /**
     * The element is BaseRetransmissionInterval, not the class name. Load matches it by namespace
     * and local part, so any prefix is accepted.
     */
    private static final QName ELEMENT_QNAME = new QName("http://schemas.xmlsoap.org/ws/2003/03/rm",
            "BaseRetransmissionInterval");

    private static final String ELEMENT_TAGNAME = "wsrm:" + ELEMENT_QNAME.getLocalPart();

    private static final String MILLISECONDS_ATTRIBUTE = "Milliseconds";

    private long retransmissionInterval;

    /**
     * Throws PolicyException if the root is not BaseRetransmissionInterval. A non-numeric
     * Milliseconds value surfaces as NumberFormatException instead.
     */
    public RetransmissionIntervalAssertion(Source content)
            throws PolicyException {
        super();
        load(content);
    }

    /**
     *
     * Creates a policy assertion instance.
     *
     * @param retransmissionInterval
     *            A interval in milliseconds
     *
     * @param usage
     *            An indication of the usage of the assertion
     */
    public RetransmissionIntervalAssertion(long retransmissionInterval,
            PolicyUsage usage) {
        super();
        setUsage(usage);
        this.retransmissionInterval = retransmissionInterval;
    }

    /**
     *
     * Returns a retransmission interval in milliseconds.
     *
     * @return An interval in milliseconds
     */
    public long getRetransmissionInterval() {
        return retransmissionInterval;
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

            // NumberFormatException is not caught in this method, so text like "3s" leaves as an
            // unchecked exception rather than PolicyException. Negative numbers parse and are
            // kept.
            retransmissionInterval = Long.parseLong(elmElement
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

            // Written as decimal text, e.g. 3000 becomes "3000", the form load reads back.
            elmElement.setAttribute(MILLISECONDS_ATTRIBUTE,
                    Long.toString(retransmissionInterval));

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
        // Any two instances are equal whatever their interval or usage.
        if (other == null || !(other instanceof RetransmissionIntervalAssertion)) {
            return false;
        }
        return true;
    }
}
