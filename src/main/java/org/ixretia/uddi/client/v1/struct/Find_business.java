/*
 * Builds the find_business message. It carries a name, an optional row limit and tModel keys
 * nested under tModelBag. The reply comes back as a BusinessList.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.client.base.UDDIList;
import org.w3c.dom.Element;

/**
 * The find_business message.
 */
public class Find_business extends V1Struct {

    private static final String[] XML = {"@generic", "@maxRows", "name", "tModelBag/tModelKey*"};

    /**
     * Request messages carry the fixed string "1.0" unless it is changed.
     */
    protected String generic = "1.0";
    /**
     * Null means no limit was set. setMaxRows accepts null, which clears a limit set earlier.
     */
    protected Integer maxRows;
    protected String name;
    protected UDDIList tModelKeyArrayList;

    public Find_business() {
    }

    /**
     * Unlike Find_tModel.setName, this setter has no required check, so null clears the name.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setMaxRows(Integer maxRows) {
        this.maxRows = maxRows;
    }

    /**
     * The key list is created lazily. Adding the same key twice stores it twice.
     */
    public void addTModelKey(String tModelKey) {
        if (tModelKeyArrayList == null) tModelKeyArrayList = new UDDIList();
        tModelKeyArrayList.add(tModelKey);
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static Find_business fromXML(Element element) {
        return (Find_business) fromXML(element, Find_business.class);
    }
}
