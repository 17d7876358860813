/*
 * Summarizes one listed service by its service key, the key of the business that owns it and its
 * names. It converts this summary to and from the UDDI version 3 serviceInfo element through
 * Helper, the namespace urn:uddi-org:api_v3 and the ServiceInfo serializer and deserializer
 * singletons. All fields start null.
 */
package org.ixretia.uddi.client.v3.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v3.serialization.ServiceInfoDeserializer;
import org.ixretia.uddi.client.v3.serialization.ServiceInfoSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A business service as the registry lists it (UDDI version 3).
 */
public class ServiceInfo extends UDDIStructure {

    /**
     * Key of this service. It is not checked for format.
     */
    protected String serviceKey;
    /**
     * Key of the owning business. Nothing here makes it match the businessKey of an enclosing
     * BusinessInfo.
     */
    protected String businessKey;
    /**
     * Stored by reference, as in BusinessInfo.
     */
    protected NameArrayList nameArrayList;

    public ServiceInfo() {
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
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

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "serviceInfo", ServiceInfoSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "serviceInfo", ServiceInfoSerializer.getInstance(), document);
    }

    /**
     * The cast requires ServiceInfoDeserializer to produce a ServiceInfo.
     */
    public static ServiceInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (ServiceInfo) Helper.deserialize("urn:uddi-org:api_v3", "serviceInfo", ServiceInfoDeserializer.getInstance(), xml);
    }

    public static ServiceInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (ServiceInfo) Helper.deserialize("urn:uddi-org:api_v3", "serviceInfo", ServiceInfoDeserializer.getInstance(), element);
    }
}
