/*
 * Builds the find_binding message. It carries a service key, an optional maxRows limit and any
 * number of tModel keys, which the spec nests in a tModelBag element.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.client.base.UDDIList;
import org.w3c.dom.Element;

/**
 * The find_binding message.
 */
public class Find_binding extends V1Struct {

    private static final String[] XML = {"@generic", "@maxRows", "@serviceKey", "tModelBag/tModelKey*"};

    /**
     * Request messages start with generic set to the string "1.0", while reply types leave it null
     * until fromXML fills it.
     */
    protected String generic = "1.0";
    /**
     * Integer rather than int, so null marks the limit as unset. The class has no setter for it.
     */
    protected Integer maxRows;
    protected String serviceKey;
    protected UDDIList tModelKeyArrayList;

    public Find_binding() {
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    /**
     * Keys are stored as plain strings in an untyped list that is created on the first add.
     * Duplicates are kept.
     */
    public void addTModelKey(String tModelKey) {
        if (tModelKeyArrayList == null) tModelKeyArrayList = new UDDIList();
        tModelKeyArrayList.add(tModelKey);
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static Find_binding fromXML(Element element) {
        return (Find_binding) fromXML(element, Find_binding.class);
    }
}
