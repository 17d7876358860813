/*
 * Wraps the business entities that get_businessDetail and save_business replies return. The
 * attributes and the list are filled only by fromXML.
 */
package org.ixretia.uddi.client.v1.struct;

import org.w3c.dom.Element;

/**
 * The business entities of get_businessDetail and save_business.
 */
public class BusinessDetail extends V1Struct {

    /**
     * truncated is kept as the raw attribute string and is not parsed into a boolean.
     */
    private static final String[] XML = {"@generic", "@operator", "@truncated", "businessEntity*"};

    protected String generic;
    protected String operator;
    protected String truncated;
    protected BusinessEntityArrayList businessEntityArrayList;

    public BusinessDetail() {
    }

    /**
     * Returns null unless fromXML found entries, because nothing else in this class sets the list.
     */
    public BusinessEntityArrayList getBusinessEntityArrayList() {
        return businessEntityArrayList;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static BusinessDetail fromXML(Element element) {
        return (BusinessDetail) fromXML(element, BusinessDetail.class);
    }
}
