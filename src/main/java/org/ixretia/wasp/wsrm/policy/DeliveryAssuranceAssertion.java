/*
 * Reads and writes the wsrm DeliveryAssurance policy assertion, whose Value attribute names one of
 * the four DeliveryAssurance constants. The Source constructor runs load, which turns the input
 * into a DOM node, checks the root element's QName, maps the Value attribute to a constant and
 * then reads the base class's standard attributes. getContent builds a new element from the stored
 * constant on each call. equals lets ExactlyOnce match AtLeastOnce and AtMostOnce in either
 * direction, and hashCode separates only InOrder so that matching assertions share a hash.
 */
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
 * DeliveryAssurance : represents wsrm policy assertion for delivery assurance
 */
public class DeliveryAssuranceAssertion extends PolicyAssertion {
    /**
     * The root element must match this namespace and local part exactly; ELEMENT_TAGNAME adds the
     * wsrm prefix used when writing.
     */
    private static final QName ELEMENT_QNAME = new QName("http://schemas.xmlsoap.org/ws/2003/03/rm",
            "DeliveryAssurance");

    private static final String ELEMENT_TAGNAME = "wsrm:" + ELEMENT_QNAME.getLocalPart();

    private static final String VALUE_ATTRIBUTE = "Value";

    /**
     * Must be non-null for getContent, hashCode and equals, which all dereference it; load and
     * fromValue only yield the shared constants.
     */
    private DeliveryAssurance deliveryAssurance;

    public DeliveryAssuranceAssertion(Source content) throws PolicyException {
        super();
        load(content);
    }

    /**
     * Creates a policy assertion instance.
     * 
     */
    public DeliveryAssuranceAssertion(
            DeliveryAssurance deliveryAssurance, PolicyUsage usage) {
        super();
        setUsage(usage);
        this.deliveryAssurance = deliveryAssurance;

    }

    /**
     * Returns an instance of DeliveryAssurance. This instance is one of
     * AtMostOnce, AtLeastOnce, ExactlyOnce, InOrder.
     * 
     * @return An instance of DeliveryAssurance
     */
    public DeliveryAssurance getDeliveryAssurance() {
        return deliveryAssurance;
    }

    private void load(Source policyXML) throws PolicyException {
        try {
            DOMSource domSource = XMLSourceHelper
                    .transformToDOMSource(policyXML);
            Element elmElement = (Element) domSource.getNode();

            // A missing node or any other root element is rejected, with the source's system id in
            // the message.
            if (elmElement == null
                    || !ElementHelper.getTagName(elmElement).equals(
                            ELEMENT_QNAME)) {
                throw new PolicyException("There is no " + ELEMENT_QNAME
                        + " element in " + policyXML.getSystemId());
            }

            String value = elmElement.getAttribute(VALUE_ATTRIBUTE);
            // Text after the first colon is the local part; the prefix itself is never resolved.
            int i = value.indexOf(':');
            if (i == -1) {
                // An unprefixed value gets a QName with no namespace, which equals none of the
                // wsrm constants, so only a prefixed value such as wsrm:InOrder can match.
                deliveryAssurance = DeliveryAssurance.fromValue(new QName(
                        value));
            } else {
                // any prefix is taken as the wsrm namespace
                String localpart = value.substring(i + 1);

                // For example "x:ExactlyOnce" gives local part ExactlyOnce and maps to
                // DeliveryAssurance.ExactlyOnce.
                deliveryAssurance = DeliveryAssurance
                        .fromValue(new QName("http://schemas.xmlsoap.org/ws/2003/03/rm",
                                localpart));
            }

            // fromValue returns null for any unknown local part, so that case ends here.
            if (deliveryAssurance == null) {
                throw new PolicyException(
                        "There is unkonw DeliveryAssurance value: " + value
                                + " in " + policyXML.getSystemId());
            }

            // Standard attributes are read only once the element and its value have been accepted.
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

            // Writing the same wsrm prefix as the tag lets load read this output back to the same
            // constant.
            String value = "wsrm:"
                    + deliveryAssurance.getValue().getLocalPart();

            elmElement.setAttribute(VALUE_ATTRIBUTE, value);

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
        // equals can report true only between InOrder and InOrder or among the other three values,
        // so this split keeps equal assertions on the same hash.
        if (deliveryAssurance.equals(DeliveryAssurance.InOrder)) {
            return 1;
        } else {
            return 0;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other) {
        if (other == null || !(other instanceof DeliveryAssuranceAssertion)) {
            return false;
        }

        DeliveryAssuranceAssertion tmp = (DeliveryAssuranceAssertion) other;
        // The constants are singletons, so matching values compare equal by identity.
        if (this == tmp || deliveryAssurance.equals(tmp.getDeliveryAssurance())) {
            return true;
        } else if (tmp.getDeliveryAssurance().equals(
                DeliveryAssurance.AtLeastOnce)
                && deliveryAssurance.equals(DeliveryAssurance.ExactlyOnce)) {
            return true;
        } else if (tmp.getDeliveryAssurance().equals(
                DeliveryAssurance.AtMostOnce)
                && deliveryAssurance.equals(DeliveryAssurance.ExactlyOnce)) {
            return true;
        } else if (tmp.getDeliveryAssurance().equals(
                DeliveryAssurance.ExactlyOnce)
                && (deliveryAssurance.equals(DeliveryAssurance.AtLeastOnce) || deliveryAssurance
                        .equals(DeliveryAssurance.AtMostOnce))) {
            return true;
        } else {
            return false;
        }
    }
}
