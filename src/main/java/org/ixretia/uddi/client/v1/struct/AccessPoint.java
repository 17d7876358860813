/*
 * Holds a binding's access point as a URL string plus its URLType. V1Struct reads and writes it
 * through the spec returned by xmlSpec.
 */
package org.ixretia.uddi.client.v1.struct;

import org.w3c.dom.Element;

/**
 * An access point: the URL of a binding and its type.
 */
public class AccessPoint extends V1Struct {

    /**
     * The "=" form pairs the XML name URLType with the field urlType. It is the only entry in this
     * spec whose XML name differs from its field. "#" lines up with value.
     */
    private static final String[] XML = {"@URLType=urlType", "#"};

    protected URLType urlType;
    protected String value;

    public AccessPoint() {
    }

    public AccessPoint(URLType urlType, String value) {
        this.urlType = urlType;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static AccessPoint fromXML(Element element) {
        return (AccessPoint) fromXML(element, AccessPoint.class);
    }
}
