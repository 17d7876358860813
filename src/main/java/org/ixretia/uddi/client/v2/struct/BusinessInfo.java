/*
 * Holds one business entry as the registry lists it, adding a list of its service entries to the
 * inherited key, names and descriptions. Both toXML forms and both fromXML forms hand Helper the
 * version 2 namespace, the element name businessInfo and the shared BusinessInfoSerializer
 * instance. The String and DOM overloads differ only in the form the XML takes, so all four calls
 * work on the same element.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.BusinessInfoSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A business as the registry lists it (UDDI version 2).
 */
public class BusinessInfo extends DescribedBusinessNames {

    /**
     * May be null until it is set or filled by deserialization; nothing in this class creates it.
     */
    protected ServiceInfoArrayList serviceInfoArrayList;

    public BusinessInfo() {
    }

    public ServiceInfoArrayList getServiceInfoArrayList() {
        return serviceInfoArrayList;
    }

    public void setServiceInfoArrayList(ServiceInfoArrayList serviceInfoArrayList) {
        this.serviceInfoArrayList = serviceInfoArrayList;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "businessInfo", BusinessInfoSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "businessInfo", BusinessInfoSerializer.getInstance(), document);
    }

    public static BusinessInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (BusinessInfo) Helper.deserialize("urn:uddi-org:api_v2", "businessInfo", BusinessInfoSerializer.getInstance(), xml);
    }

    public static BusinessInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (BusinessInfo) Helper.deserialize("urn:uddi-org:api_v2", "businessInfo", BusinessInfoSerializer.getInstance(), element);
    }
}
