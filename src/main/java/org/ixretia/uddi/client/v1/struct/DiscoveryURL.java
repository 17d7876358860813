/*
 * Holds one discovery URL and its use type. Callers gather these in DiscoveryURLs before setting
 * them on a BusinessEntity.
 */
package org.ixretia.uddi.client.v1.struct;

import org.w3c.dom.Element;

/**
 * A discovery URL and its use type.
 */
public class DiscoveryURL extends V1Struct {

    /**
     * useType maps with the "@" form and value with "#".
     */
    private static final String[] XML = {"@useType", "#"};

    protected String useType;
    protected String value;

    public DiscoveryURL() {
    }

    /**
     * Both arguments are stored unchecked, so either may be null.
     */
    public DiscoveryURL(String useType, String value) {
        this.useType = useType;
        this.value = value;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static DiscoveryURL fromXML(Element element) {
        return (DiscoveryURL) fromXML(element, DiscoveryURL.class);
    }
}
