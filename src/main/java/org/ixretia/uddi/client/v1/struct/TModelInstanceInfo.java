/*
 * Models one tModel reference in a binding template for the version 1 API. Callers set the key,
 * add descriptions and set instance details, and V1Struct writes or reads the object through the
 * XML spec. The description list is made on the first addDescription, so it stays null when none
 * is added.
 */
package org.ixretia.uddi.client.v1.struct;

import org.ixretia.uddi.client.base.UDDIList;
import org.w3c.dom.Element;

/**
 * A reference of a binding template to a tModel.
 */
public class TModelInstanceInfo extends V1Struct {

    /**
     * tModelKey is an attribute, description* fills descriptionArrayList, and instanceDetails is a
     * single optional child.
     */
    private static final String[] XML = {"@tModelKey", "description*", "instanceDetails"};

    protected String tModelKey;
    protected UDDIList descriptionArrayList;
    protected InstanceDetails instanceDetails;

    public TModelInstanceInfo() {
    }

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String tModelKey) {
        this.tModelKey = tModelKey;
    }

    public void addDescription(Description description) {
        if (descriptionArrayList == null) descriptionArrayList = new UDDIList();
        descriptionArrayList.add(description);
    }

    public void setInstanceDetails(InstanceDetails instanceDetails) {
        this.instanceDetails = instanceDetails;
    }

    protected String[] xmlSpec() {
        return XML;
    }

    public static TModelInstanceInfo fromXML(Element element) {
        return (TModelInstanceInfo) fromXML(element, TModelInstanceInfo.class);
    }
}
