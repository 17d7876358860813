/*
 * Builds the find_tModel message from a required name and an optional category bag. The spec lists
 * name as an element and categoryBag as a nested struct.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.InvalidParameterException;
import org.w3c.dom.Element;

/**
 * The find_tModel message.
 */
public class Find_tModel extends V1Struct {

    private static final String[] XML = {"@generic", "@maxRows", "name", "categoryBag"};

    /**
     * A new request defaults generic to "1.0".
     */
    protected String generic = "1.0";
    protected Integer maxRows;
    protected String name;
    protected CategoryBag categoryBag;

    public Find_tModel() {
    }

    /**
     * A value that required rejects throws InvalidParameterException before the assignment,
     * leaving the earlier name in place.
     */
    public void setName(String name) throws InvalidParameterException {
        required(name, "Find_tModel.name");
        this.name = name;
    }

    /**
     * The bag is stored as given. Passing null drops the category filter.
     */
    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static Find_tModel fromXML(Element element) {
        return (Find_tModel) fromXML(element, Find_tModel.class);
    }
}
