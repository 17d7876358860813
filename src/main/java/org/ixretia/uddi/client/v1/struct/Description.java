/*
 * Holds one description as a text value. Several entity types collect these in their description
 * lists.
 */
package org.ixretia.uddi.client.v1.struct;

import org.w3c.dom.Element;

/**
 * A description text.
 */
public class Description extends V1Struct {

    /**
     * "#" is the only entry, and it lines up with the field value.
     */
    private static final String[] XML = {"#"};

    protected String value;

    public Description() {
    }

    /**
     * Takes the value as given, with no required check, so null or empty text is accepted.
     */
    public Description(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static Description fromXML(Element element) {
        return (Description) fromXML(element, Description.class);
    }
}
