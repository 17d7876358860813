/*
 * Models the registeredInfo answer of UDDI version 2, which lists the business and tModel entries
 * of a publisher. From OperatorResponse it inherits the generic, operator and truncated strings.
 * Both lists stay null until set or read from XML. toXML and fromXML hand the urn:uddi-org:api_v2
 * namespace, the element name and the shared RegisteredInfoSerializer to Helper, so writing and
 * reading use the same mapping.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.RegisteredInfoSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The businesses and tModels of a publisher (UDDI version 2).
 */
public class RegisteredInfo extends OperatorResponse {

    /**
     * Holds the business entries; null when unset, not an empty list.
     */
    protected BusinessInfoArrayList businessInfoArrayList;
    /**
     * Holds the tModel entries; null when unset, the same as the business list.
     */
    protected TModelInfoArrayList tModelInfoArrayList;

    public RegisteredInfo() {
    }

    public BusinessInfoArrayList getBusinessInfoArrayList() {
        return businessInfoArrayList;
    }

    public void setBusinessInfoArrayList(BusinessInfoArrayList businessInfoArrayList) {
        this.businessInfoArrayList = businessInfoArrayList;
    }

    public TModelInfoArrayList getTModelInfoArrayList() {
        return tModelInfoArrayList;
    }

    public void setTModelInfoArrayList(TModelInfoArrayList tModelInfoArrayList) {
        this.tModelInfoArrayList = tModelInfoArrayList;
    }

    /**
     * Includes the inherited operator fields along with both lists, as the serializer maps them.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "registeredInfo", RegisteredInfoSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "registeredInfo", RegisteredInfoSerializer.getInstance(), document);
    }

    /**
     * Casts the general result of Helper.deserialize to RegisteredInfo; the Element overload below
     * does the same for a parsed node.
     */
    public static RegisteredInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (RegisteredInfo) Helper.deserialize("urn:uddi-org:api_v2", "registeredInfo", RegisteredInfoSerializer.getInstance(), xml);
    }

    public static RegisteredInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (RegisteredInfo) Helper.deserialize("urn:uddi-org:api_v2", "registeredInfo", RegisteredInfoSerializer.getInstance(), element);
    }
}
