/*
 * Builds the find_service message. It carries a business key, an optional row limit and tModel
 * keys that the spec nests in a tModelBag element.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.client.base.UDDIList;
import org.w3c.dom.Element;

/**
 * The find_service message.
 */
public class Find_service extends V1Struct {

    private static final String[] XML = {"@generic", "@maxRows", "@businessKey", "tModelBag/tModelKey*"};

    /**
     * A new request defaults generic to "1.0".
     */
    protected String generic = "1.0";
    /**
     * No setter exists, so maxRows stays null unless fromXML set it.
     */
    protected Integer maxRows;
    protected String businessKey;
    protected UDDIList tModelKeyArrayList;

    public Find_service() {
    }

    /**
     * The key is stored unchecked, so null is accepted.
     */
    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    /**
     * The list is created on the first add and keeps duplicates.
     */
    public void addTModelKey(String tModelKey) {
        if (tModelKeyArrayList == null) tModelKeyArrayList = new UDDIList();
        tModelKeyArrayList.add(tModelKey);
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static Find_service fromXML(Element element) {
        return (Find_service) fromXML(element, Find_service.class);
    }
}
