/*
 * Builds the get_tModelDetail message as a list of tModel keys added one at a time.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.client.base.UDDIList;
import org.w3c.dom.Element;

/**
 * The get_tModelDetail message.
 */
public class Get_tModelDetail extends V1Struct {

    /**
     * One tModelKey element per entry is mapped directly under the message, unlike the find
     * messages, which nest keys in a tModelBag.
     */
    private static final String[] XML = {"@generic", "tModelKey*"};

    protected String generic = "1.0";
    protected UDDIList tModelKeyArrayList;

    public Get_tModelDetail() {
    }

    /**
     * The list is created on the first add, stays null with no keys, and keeps duplicates.
     */
    public void addTModelKey(String tModelKey) {
        if (tModelKeyArrayList == null) tModelKeyArrayList = new UDDIList();
        tModelKeyArrayList.add(tModelKey);
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static Get_tModelDetail fromXML(Element element) {
        return (Get_tModelDetail) fromXML(element, Get_tModelDetail.class);
    }
}
