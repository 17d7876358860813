/*
 * Holds one listed business, with its key, names, descriptions and service summaries, and converts
 * it to and from the UDDI version 3 businessInfo element. Every toXML and fromXML method hands
 * Helper the namespace urn:uddi-org:api_v3, the element name businessInfo and the BusinessInfo
 * serializer or deserializer singleton. The fields here and those two classes must therefore stay
 * in step. The no-argument constructor leaves every field null, and setters or the deserializer
 * fill them.
 */
package org.ixretia.uddi.client.v3.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v3.serialization.BusinessInfoDeserializer;
import org.ixretia.uddi.client.v3.serialization.BusinessInfoSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A business entity as the registry lists it, with its services (UDDI version 3).
 */
public class BusinessInfo extends UDDIStructure {

    protected String businessKey;
    /**
     * Setters keep the list they are given by reference, so later changes to that list show
     * through this object.
     */
    protected NameArrayList nameArrayList;
    protected DescriptionArrayList descriptionArrayList;
    protected ServiceInfoArrayList serviceInfoArrayList;

    public BusinessInfo() {
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public NameArrayList getNameArrayList() {
        return nameArrayList;
    }

    public void setNameArrayList(NameArrayList nameArrayList) {
        this.nameArrayList = nameArrayList;
    }

    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) {
        this.descriptionArrayList = descriptionArrayList;
    }

    public ServiceInfoArrayList getServiceInfoArrayList() {
        return serviceInfoArrayList;
    }

    public void setServiceInfoArrayList(ServiceInfoArrayList serviceInfoArrayList) {
        this.serviceInfoArrayList = serviceInfoArrayList;
    }

    /**
     * Returns the element as text, while the Document overload returns an Element built with the
     * given document, so it can be placed into a larger tree.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfo", BusinessInfoSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "businessInfo", BusinessInfoSerializer.getInstance(), document);
    }

    /**
     * The cast requires BusinessInfoDeserializer to yield a BusinessInfo. The String form starts
     * from raw XML text, and the Element form starts from an already parsed node.
     */
    public static BusinessInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (BusinessInfo) Helper.deserialize("urn:uddi-org:api_v3", "businessInfo", BusinessInfoDeserializer.getInstance(), xml);
    }

    public static BusinessInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (BusinessInfo) Helper.deserialize("urn:uddi-org:api_v3", "businessInfo", BusinessInfoDeserializer.getInstance(), element);
    }
}
