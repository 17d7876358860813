/*
 * Wraps the business infos of a find_business reply, together with its generic, operator and
 * truncated attributes. The list is filled only by fromXML.
 */
package org.ixretia.uddi.client.v1.struct;

import org.w3c.dom.Element;

/**
 * The business entities found by find_business.
 */
public class BusinessList extends V1Struct {

    /**
     * The list is read from businessInfo elements nested in a businessInfos wrapper.
     */
    private static final String[] XML = {"@generic", "@operator", "@truncated", "businessInfos/businessInfo*"};

    protected String generic;
    protected String operator;
    protected String truncated;
    protected BusinessInfoArrayList businessInfoArrayList;

    public BusinessList() {
    }

    /**
     * Returns null when the reply had no businessInfos entries mapped, so callers must check
     * before calling toArray.
     */
    public BusinessInfoArrayList getBusinessInfoArrayList() {
        return businessInfoArrayList;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static BusinessList fromXML(Element element) {
        return (BusinessList) fromXML(element, BusinessList.class);
    }
}
