/*
 * Models the tModelInstanceInfo element of UDDI version 2. It ties a tModel key to optional
 * descriptions and instance details. All three fields are null until a setter runs or fromXML
 * fills them. toXML and fromXML pass the urn:uddi-org:api_v2 namespace, the element name and the
 * shared TModelInstanceInfoSerializer to Helper, so an element written here reads back with the
 * same mapping.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.TModelInstanceInfoSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A tModel a binding template is compliant with (UDDI version 2).
 */
public class TModelInstanceInfo extends UDDIStructure {

    /**
     * Names the tModel by key only; no TModel object is looked up or held here.
     */
    protected String tModelKey;
    /**
     * Null when no descriptions were set or read, rather than an empty list.
     */
    protected DescriptionArrayList descriptionArrayList;
    /**
     * Nested structure stored as given; null when absent.
     */
    protected InstanceDetails instanceDetails;

    public TModelInstanceInfo() {
    }

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String tModelKey) {
        this.tModelKey = tModelKey;
    }

    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) {
        this.descriptionArrayList = descriptionArrayList;
    }

    public InstanceDetails getInstanceDetails() {
        return instanceDetails;
    }

    public void setInstanceDetails(InstanceDetails instanceDetails) {
        this.instanceDetails = instanceDetails;
    }

    /**
     * Writes the key and whichever of the descriptions and instance details are set, as the
     * serializer maps them.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "tModelInstanceInfo", TModelInstanceInfoSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "tModelInstanceInfo", TModelInstanceInfoSerializer.getInstance(), document);
    }

    /**
     * Casts the general result of Helper.deserialize to TModelInstanceInfo; the Element overload
     * below behaves the same way.
     */
    public static TModelInstanceInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (TModelInstanceInfo) Helper.deserialize("urn:uddi-org:api_v2", "tModelInstanceInfo", TModelInstanceInfoSerializer.getInstance(), xml);
    }

    public static TModelInstanceInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (TModelInstanceInfo) Helper.deserialize("urn:uddi-org:api_v2", "tModelInstanceInfo", TModelInstanceInfoSerializer.getInstance(), element);
    }
}
