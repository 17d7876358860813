/*
 * Holds the settings of a tModel instance: descriptions, an overview document and an instance
 * parameter string. Helper handles both XML directions with the version 2 namespace, the element
 * name instanceDetails and the shared InstanceDetailsSerializer. Every field can be null. Unlike
 * BusinessService there is no add helper, so the caller builds each list and sets it whole.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.InstanceDetailsSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Settings of a tModel instance (UDDI version 2).
 */
public class InstanceDetails extends UDDIStructure {

    protected DescriptionArrayList descriptionArrayList;
    protected OverviewDoc overviewDoc;
    /**
     * Kept as one opaque string; nothing here parses it.
     */
    protected String instanceParms;

    public InstanceDetails() {
    }

    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) {
        // Stores the caller's list by reference, so later changes to it show in this object.
        this.descriptionArrayList = descriptionArrayList;
    }

    public OverviewDoc getOverviewDoc() {
        return overviewDoc;
    }

    public void setOverviewDoc(OverviewDoc overviewDoc) {
        this.overviewDoc = overviewDoc;
    }

    public String getInstanceParms() {
        return instanceParms;
    }

    public void setInstanceParms(String instanceParms) {
        this.instanceParms = instanceParms;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "instanceDetails", InstanceDetailsSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "instanceDetails", InstanceDetailsSerializer.getInstance(), document);
    }

    public static InstanceDetails fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (InstanceDetails) Helper.deserialize("urn:uddi-org:api_v2", "instanceDetails", InstanceDetailsSerializer.getInstance(), xml);
    }

    public static InstanceDetails fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (InstanceDetails) Helper.deserialize("urn:uddi-org:api_v2", "instanceDetails", InstanceDetailsSerializer.getInstance(), element);
    }
}
