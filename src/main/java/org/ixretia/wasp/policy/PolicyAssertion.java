package org.ixretia.wasp.policy;

import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Element;

/**
 * A policy assertion: an element of a policy with its usage (wsp:Usage, Required when absent).
 * Two assertions are the same requirement when they are equal.
 */
public abstract class PolicyAssertion implements PolicyElement {

    private static final String USAGE_ATTRIBUTE = "Usage";

    private PolicyUsage usage = PolicyUsage.REQUIRED;

    public PolicyUsage getUsage() {
        return usage;
    }

    public void setUsage(PolicyUsage usage) {
        this.usage = usage;
    }

    /**
     * Reads the usage of the assertion element.
     */
    protected void readStandardAttributes(DOMSource source) throws PolicyException {
        Element element = (Element) source.getNode();
        String value = element.getAttributeNS(PolicyUsage.NAMESPACE, USAGE_ATTRIBUTE);
        if (value.length() == 0) {
            value = element.getAttribute(USAGE_ATTRIBUTE);
        }
        if (value.length() > 0) {
            usage = PolicyUsage.fromName(value);
            if (usage == null) {
                throw new PolicyException("Unknown usage " + value);
            }
        }
    }

    /**
     * Writes the usage on the assertion element.
     */
    protected void writeStandardAttributes(DOMSource source) {
        if (usage != null) {
            ((Element) source.getNode()).setAttributeNS(PolicyUsage.NAMESPACE, "wsp:" + USAGE_ATTRIBUTE,
                                                        "wsp:" + usage.getName());
        }
    }
}
