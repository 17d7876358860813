/*
 * Describes one binding template: its keys, descriptions, access point, hosting redirector and
 * tModel instance infos. Callers build it with the setters and add methods, or fromXML fills it.
 * xmlSpec gives V1Struct the order in which the fields map to XML.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.client.base.UDDIList;
import org.w3c.dom.Element;

/**
 * A binding template: where and how a service is reached.
 */
public class BindingTemplate extends V1Struct {

    /**
     * The entry "tModelInstanceDetails/tModelInstanceInfo*" names a path through a wrapping
     * element and fills tModelInstanceInfoArrayList. "description*" fills descriptionArrayList.
     */
    private static final String[] XML = {"@serviceKey", "@bindingKey", "description*", "accessPoint", "hostingRedirector", "tModelInstanceDetails/tModelInstanceInfo*"};

    protected String serviceKey;
    protected String bindingKey;
    /**
     * This is a plain UDDIList rather than a typed list, so its entries are not cast on read.
     */
    protected UDDIList descriptionArrayList;
    protected AccessPoint accessPoint;
    protected HostingRedirector hostingRedirector;
    protected TModelInstanceInfoArrayList tModelInstanceInfoArrayList;

    public BindingTemplate() {
    }

    public String getBindingKey() {
        return bindingKey;
    }

    public void setBindingKey(String bindingKey) {
        this.bindingKey = bindingKey;
    }

    public AccessPoint getAccessPoint() {
        return accessPoint;
    }

    public void setAccessPoint(AccessPoint accessPoint) {
        this.accessPoint = accessPoint;
    }

    public HostingRedirector getHostingRedirector() {
        return hostingRedirector;
    }

    /**
     * The list is created on the first call. Until then it is null, so a template with no
     * descriptions keeps a null field instead of an empty list.
     */
    public void addDescription(Description description) {
        if (descriptionArrayList == null) descriptionArrayList = new UDDIList();
        descriptionArrayList.add(description);
    }

    public TModelInstanceInfoArrayList getTModelInstanceInfoArrayList() {
        return tModelInstanceInfoArrayList;
    }

    /**
     * Replaces the whole list rather than merging. Passing null clears all tModel instance infos.
     */
    public void setTModelInstanceInfoArrayList(TModelInstanceInfoArrayList tModelInstanceInfoArrayList) {
        this.tModelInstanceInfoArrayList = tModelInstanceInfoArrayList;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static BindingTemplate fromXML(Element element) {
        return (BindingTemplate) fromXML(element, BindingTemplate.class);
    }
}
