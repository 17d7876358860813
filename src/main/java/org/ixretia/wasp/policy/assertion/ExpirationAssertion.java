/*
 * Models an expiration date as a policy assertion that is written as a wsu:Expires element, with
 * equality decided by class alone.
 */
package org.ixretia.wasp.policy.assertion;

import java.util.Date;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;

import org.ixretia.wasp.policy.PolicyAssertion;
import org.ixretia.wasp.policy.PolicyException;
import org.ixretia.wasp.policy.PolicyUsage;
import org.ixretia.xml.XMLSourceHelper;

import org.garnetor.wasp.serialization.xsdbuiltin.DateTime;

/**
 * When the policy's subject expires (the wsu:Expires element, an xsd:dateTime).
 */
public class ExpirationAssertion extends PolicyAssertion {

    public static final String NAMESPACE = "http://schemas.xmlsoap.org/ws/2002/07/utility";

    private Date expires;

    public ExpirationAssertion(Date expires, PolicyUsage usage) {
        setUsage(usage);
        this.expires = expires;
    }

    public Date getExpires() {
        return expires;
    }

    /**
     * Builds a new element on each call. Its text is the date as DateTime prints it, and
     * writeStandardAttributes adds wsp:Usage only when a usage is set.
     */
    public Source getContent() throws PolicyException {
        try {
            DOMSource source = XMLSourceHelper.createDOMSource(NAMESPACE, "wsu:Expires");
            source.getNode().appendChild(source.getNode().getOwnerDocument().createTextNode(
                new DateTime(expires).toString()));
            writeStandardAttributes(source);
            return source;
        } catch (ParserConfigurationException e) {
            throw new PolicyException(e);
        }
    }

    /**
     * Constant because equals ignores the date; any other value could differ between equal
     * assertions.
     */
    public int hashCode() {
        return 0;
    }

    /**
     * Any two expiration assertions count as the same requirement whatever their dates or usages,
     * so EffectivePolicy.setSatisfied matches one by type alone.
     */
    public boolean equals(Object other) {
        return other instanceof ExpirationAssertion;
    }
}
