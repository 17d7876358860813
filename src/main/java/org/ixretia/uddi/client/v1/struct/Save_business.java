/*
 * Builds the save_business message from an authInfo string and one or more business entities. The
 * reply is a BusinessDetail.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.InvalidParameterException;
import org.w3c.dom.Element;

/**
 * The save_business message.
 */
public class Save_business extends V1Struct {

    /**
     * authInfo maps as an element, and "businessEntity*" repeats one element per entity with no
     * wrapper.
     */
    private static final String[] XML = {"@generic", "authInfo", "businessEntity*"};

    /**
     * A new request defaults generic to "1.0".
     */
    protected String generic = "1.0";
    protected String authInfo;
    protected BusinessEntityArrayList businessEntityArrayList;

    public Save_business() {
    }

    /**
     * required runs before the assignment. A rejected value throws InvalidParameterException and
     * keeps the previous authInfo.
     */
    public void setAuthInfo(String authInfo) throws InvalidParameterException {
        required(authInfo, "Save_business.authInfo");
        this.authInfo = authInfo;
    }

    /**
     * The typed entity list is created on the first add. The same entity added twice is sent
     * twice.
     */
    public void addBusinessEntity(BusinessEntity businessEntity) {
        if (businessEntityArrayList == null) businessEntityArrayList = new BusinessEntityArrayList();
        businessEntityArrayList.add(businessEntity);
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static Save_business fromXML(Element element) {
        return (Save_business) fromXML(element, Save_business.class);
    }
}
