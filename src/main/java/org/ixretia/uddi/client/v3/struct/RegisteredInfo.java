/*
 * Lists the businesses of a publisher, made up of a truncated flag and a list of BusinessInfo
 * items. It converts that list to and from the UDDI version 3 registeredInfo element through
 * Helper, the namespace urn:uddi-org:api_v3 and the RegisteredInfo serializer and deserializer
 * singletons. Both fields start null.
 */
package org.ixretia.uddi.client.v3.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v3.serialization.RegisteredInfoDeserializer;
import org.ixretia.uddi.client.v3.serialization.RegisteredInfoSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The businesses a publisher has registered (UDDI version 3).
 */
public class RegisteredInfo extends UDDIStructure {

    /**
     * Boxed, so null, true and false are three separate states.
     */
    protected Boolean truncated;
    /**
     * Kept by reference. Each item in it can be serialized on its own through BusinessInfo.toXML.
     */
    protected BusinessInfoArrayList businessInfoArrayList;

    public RegisteredInfo() {
    }

    public Boolean getTruncated() {
        return truncated;
    }

    public void setTruncated(Boolean truncated) {
        this.truncated = truncated;
    }

    public BusinessInfoArrayList getBusinessInfoArrayList() {
        return businessInfoArrayList;
    }

    public void setBusinessInfoArrayList(BusinessInfoArrayList businessInfoArrayList) {
        this.businessInfoArrayList = businessInfoArrayList;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "registeredInfo", RegisteredInfoSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "registeredInfo", RegisteredInfoSerializer.getInstance(), document);
    }

    /**
     * The cast requires RegisteredInfoDeserializer to produce a RegisteredInfo.
     */
    public static RegisteredInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (RegisteredInfo) Helper.deserialize("urn:uddi-org:api_v3", "registeredInfo", RegisteredInfoDeserializer.getInstance(), xml);
    }

    public static RegisteredInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (RegisteredInfo) Helper.deserialize("urn:uddi-org:api_v3", "registeredInfo", RegisteredInfoDeserializer.getInstance(), element);
    }
}
