/*
 * Carries the result of find_service. V1Struct reads the generic, operator and truncated
 * attributes, then each serviceInfo inside the serviceInfos wrapper, into a ServiceInfoArrayList
 * that is created when the first item is found.
 */
package org.ixretia.uddi.client.v1.struct;

import org.w3c.dom.Element;

/**
 * The business services found by find_service.
 */
public class ServiceList extends V1Struct {

    /**
     * The wrapped list entry maps to the field serviceInfoArrayList by the ArrayList naming rule
     * of V1Struct.fieldName.
     */
    private static final String[] XML = {"@generic", "@operator", "@truncated", "serviceInfos/serviceInfo*"};

    protected String generic;
    protected String operator;
    protected String truncated;
    protected ServiceInfoArrayList serviceInfoArrayList;

    public ServiceList() {
    }

    public ServiceInfoArrayList getServiceInfoArrayList() {
        return serviceInfoArrayList;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static ServiceList fromXML(Element element) {
        return (ServiceList) fromXML(element, ServiceList.class);
    }
}
