/*
 * Holds one business entry of a find_business reply: its key, name, descriptions and service
 * infos. It has getters for only the key and name, and only fromXML fills it.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.client.base.UDDIList;
import org.w3c.dom.Element;

/**
 * A business entity as find_business lists it.
 */
public class BusinessInfo extends V1Struct {

    /**
     * "serviceInfos/serviceInfo*" fills serviceInfoArrayList through its wrapping element.
     */
    private static final String[] XML = {"@businessKey", "name", "description*", "serviceInfos/serviceInfo*"};

    protected String businessKey;
    protected String name;
    protected UDDIList descriptionArrayList;
    protected ServiceInfoArrayList serviceInfoArrayList;

    public BusinessInfo() {
    }

    /**
     * Both getters return null on an instance made by the constructor, because nothing but fromXML
     * assigns these fields.
     */
    public String getBusinessKey() {
        return businessKey;
    }

    public String getName() {
        return name;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static BusinessInfo fromXML(Element element) {
        return (BusinessInfo) fromXML(element, BusinessInfo.class);
    }
}
