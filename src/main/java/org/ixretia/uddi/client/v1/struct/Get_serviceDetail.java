/*
 * Builds the get_serviceDetail message as a list of service keys. The reply is parsed as
 * ServiceDetail.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.client.base.UDDIList;
import org.w3c.dom.Element;

/**
 * The get_serviceDetail message.
 */
public class Get_serviceDetail extends V1Struct {

    /**
     * One serviceKey element is mapped per list entry, with no wrapper.
     */
    private static final String[] XML = {"@generic", "serviceKey*"};

    protected String generic = "1.0";
    protected UDDIList serviceKeyArrayList;

    public Get_serviceDetail() {
    }

    /**
     * The list is created lazily. No keys leaves it null, and duplicates are kept.
     */
    public void addServiceKey(String serviceKey) {
        if (serviceKeyArrayList == null) serviceKeyArrayList = new UDDIList();
        serviceKeyArrayList.add(serviceKey);
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static Get_serviceDetail fromXML(Element element) {
        return (Get_serviceDetail) fromXML(element, Get_serviceDetail.class);
    }
}
