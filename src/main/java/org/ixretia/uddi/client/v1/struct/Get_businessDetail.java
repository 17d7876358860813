/*
 * Builds the get_businessDetail message as a list of business keys. The reply is parsed as
 * BusinessDetail.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.client.base.UDDIList;
import org.w3c.dom.Element;

/**
 * The get_businessDetail message.
 */
public class Get_businessDetail extends V1Struct {

    /**
     * "businessKey*" repeats one element per key, with no wrapping element.
     */
    private static final String[] XML = {"@generic", "businessKey*"};

    protected String generic = "1.0";
    protected UDDIList businessKeyArrayList;

    public Get_businessDetail() {
    }

    /**
     * The list is created on the first add. A request with no keys keeps a null list, and
     * duplicate keys are sent twice.
     */
    public void addBusinessKey(String businessKey) {
        if (businessKeyArrayList == null) businessKeyArrayList = new UDDIList();
        businessKeyArrayList.add(businessKey);
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static Get_businessDetail fromXML(Element element) {
        return (Get_businessDetail) fromXML(element, Get_businessDetail.class);
    }
}
