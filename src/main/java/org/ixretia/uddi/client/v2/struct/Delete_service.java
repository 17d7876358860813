/*
 * Holds a delete_service request: the keys of the services to remove, plus the authorization
 * fields inherited from AuthorizedRequest. Helper writes and reads it with the version 2
 * namespace, the element name delete_service and the shared Delete_serviceSerializer.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.Delete_serviceSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The delete_service message (UDDI version 2).
 */
public class Delete_service extends AuthorizedRequest {

    /**
     * Kept as a plain UDDIList rather than a typed list, so the getter gives items back without a
     * type and nothing here checks what they are.
     */
    protected UDDIList serviceKeyArrayList;

    public Delete_service() {
    }

    public UDDIList getServiceKeyArrayList() {
        return serviceKeyArrayList;
    }

    /**
     * Replaces the whole key list; this class has no add method, so callers build the list
     * themselves.
     */
    public void setServiceKeyArrayList(UDDIList serviceKeyArrayList) {
        this.serviceKeyArrayList = serviceKeyArrayList;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "delete_service", Delete_serviceSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "delete_service", Delete_serviceSerializer.getInstance(), document);
    }

    public static Delete_service fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Delete_service) Helper.deserialize("urn:uddi-org:api_v2", "delete_service", Delete_serviceSerializer.getInstance(), xml);
    }

    public static Delete_service fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Delete_service) Helper.deserialize("urn:uddi-org:api_v2", "delete_service", Delete_serviceSerializer.getInstance(), element);
    }
}
