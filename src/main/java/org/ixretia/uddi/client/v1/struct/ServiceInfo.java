/*
 * Holds one service entry of a find_service reply: its service key, business key and name. Only
 * fromXML fills it.
 */
package org.ixretia.uddi.client.v1.struct;

import org.w3c.dom.Element;

/**
 * A business service as find_service lists it.
 */
public class ServiceInfo extends V1Struct {

    /**
     * serviceKey and businessKey map as attributes, and name maps as an element.
     */
    private static final String[] XML = {"@serviceKey", "@businessKey", "name"};

    protected String serviceKey;
    protected String businessKey;
    protected String name;

    public ServiceInfo() {
    }

    /**
     * No setters exist, so these getters return null on an instance made by the constructor.
     */
    public String getServiceKey() {
        return serviceKey;
    }

    public String getName() {
        return name;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static ServiceInfo fromXML(Element element) {
        return (ServiceInfo) fromXML(element, ServiceInfo.class);
    }
}
