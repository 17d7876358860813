/*
 * Holds the answer to a find_business call as a list of BusinessInfo entries, on top of the
 * inherited response fields. Reading and writing go through Helper with the version 2 namespace,
 * the element name businessList and the shared BusinessListSerializer instance. The String form
 * and the DOM form of each direction pass the same three values.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.BusinessListSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The answer of find_business (UDDI version 2).
 */
public class BusinessList extends OperatorResponse {

    /**
     * Stays null until it is set or filled by deserialization, so callers should check it before
     * reading items.
     */
    protected BusinessInfoArrayList businessInfoArrayList;

    public BusinessList() {
    }

    public BusinessInfoArrayList getBusinessInfoArrayList() {
        return businessInfoArrayList;
    }

    public void setBusinessInfoArrayList(BusinessInfoArrayList businessInfoArrayList) {
        this.businessInfoArrayList = businessInfoArrayList;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "businessList", BusinessListSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "businessList", BusinessListSerializer.getInstance(), document);
    }

    public static BusinessList fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (BusinessList) Helper.deserialize("urn:uddi-org:api_v2", "businessList", BusinessListSerializer.getInstance(), xml);
    }

    public static BusinessList fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (BusinessList) Helper.deserialize("urn:uddi-org:api_v2", "businessList", BusinessListSerializer.getInstance(), element);
    }
}
