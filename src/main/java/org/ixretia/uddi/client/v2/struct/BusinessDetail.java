/*
 * Holds the list of full business entities in a businessDetail reply, alongside what
 * OperatorResponse holds. It converts itself to and from the businessDetail element of the UDDI
 * version 2 namespace through Helper and BusinessDetailSerializer's shared instance.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.BusinessDetailSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Businesses in full (UDDI version 2).
 */
public class BusinessDetail extends OperatorResponse {

    /**
     * Null until set; this class has no add method, so a caller must build a
     * BusinessEntityArrayList and pass it to the setter.
     */
    protected BusinessEntityArrayList businessEntityArrayList;

    public BusinessDetail() {
    }

    public BusinessEntityArrayList getBusinessEntityArrayList() {
        return businessEntityArrayList;
    }

    public void setBusinessEntityArrayList(BusinessEntityArrayList businessEntityArrayList) {
        this.businessEntityArrayList = businessEntityArrayList;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "businessDetail", BusinessDetailSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "businessDetail", BusinessDetailSerializer.getInstance(), document);
    }

    /**
     * Parses text into an instance; because of the cast, the serializer must return a
     * BusinessDetail.
     */
    public static BusinessDetail fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (BusinessDetail) Helper.deserialize("urn:uddi-org:api_v2", "businessDetail", BusinessDetailSerializer.getInstance(), xml);
    }

    public static BusinessDetail fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (BusinessDetail) Helper.deserialize("urn:uddi-org:api_v2", "businessDetail", BusinessDetailSerializer.getInstance(), element);
    }
}
