/*
 * Wraps the business services that get_serviceDetail and save_service replies return. The generic,
 * operator and truncated attributes and the list are filled only by fromXML.
 */
package org.ixretia.uddi.client.v1.struct;

import org.w3c.dom.Element;

/**
 * The business services of get_serviceDetail and save_service.
 */
public class ServiceDetail extends V1Struct {

    /**
     * truncated stays a raw string. "businessService*" has no wrapping element.
     */
    private static final String[] XML = {"@generic", "@operator", "@truncated", "businessService*"};

    protected String generic;
    protected String operator;
    protected String truncated;
    protected BusinessServiceArrayList businessServiceArrayList;

    public ServiceDetail() {
    }

    /**
     * Returns null unless fromXML mapped at least one service, because nothing else sets the list.
     */
    public BusinessServiceArrayList getBusinessServiceArrayList() {
        return businessServiceArrayList;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static ServiceDetail fromXML(Element element) {
        return (ServiceDetail) fromXML(element, ServiceDetail.class);
    }
}
