/*
 * Models the serviceInfo entry of UDDI version 2: a service key plus whatever it inherits from
 * BusinessNames. Conversion to and from XML goes through Helper with the urn:uddi-org:api_v2
 * namespace, the element name and the shared ServiceInfoSerializer, so writing and reading use the
 * same mapping.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.ServiceInfoSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A service as the registry lists it (UDDI version 2).
 */
public class ServiceInfo extends BusinessNames {

    /**
     * Kept as a plain string; nothing here checks its format, and it is null until set.
     */
    protected String serviceKey;

    public ServiceInfo() {
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    /**
     * Writes both the key and the inherited fields, as the serializer maps them.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "serviceInfo", ServiceInfoSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "serviceInfo", ServiceInfoSerializer.getInstance(), document);
    }

    /**
     * Casts the general result of Helper.deserialize to ServiceInfo; the Element overload below
     * behaves the same way.
     */
    public static ServiceInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (ServiceInfo) Helper.deserialize("urn:uddi-org:api_v2", "serviceInfo", ServiceInfoSerializer.getInstance(), xml);
    }

    public static ServiceInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (ServiceInfo) Helper.deserialize("urn:uddi-org:api_v2", "serviceInfo", ServiceInfoSerializer.getInstance(), element);
    }
}
