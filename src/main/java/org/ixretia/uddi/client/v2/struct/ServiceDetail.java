/*
 * Models the serviceDetail answer of UDDI version 2, which holds full business services. It
 * inherits the generic, operator and truncated strings from OperatorResponse. toXML and fromXML
 * pass the urn:uddi-org:api_v2 namespace, the element name and the shared ServiceDetailSerializer
 * to Helper, so both directions use one mapping.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.ServiceDetailSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Services in full (UDDI version 2).
 */
public class ServiceDetail extends OperatorResponse {

    /**
     * Null when no services were set or read, rather than an empty list.
     */
    protected BusinessServiceArrayList businessServiceArrayList;

    public ServiceDetail() {
    }

    public BusinessServiceArrayList getBusinessServiceArrayList() {
        return businessServiceArrayList;
    }

    public void setBusinessServiceArrayList(BusinessServiceArrayList businessServiceArrayList) {
        this.businessServiceArrayList = businessServiceArrayList;
    }

    /**
     * Writes the inherited operator fields along with the service list.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "serviceDetail", ServiceDetailSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "serviceDetail", ServiceDetailSerializer.getInstance(), document);
    }

    /**
     * Casts the general result of Helper.deserialize to ServiceDetail; the Element overload below
     * does the same for a parsed node.
     */
    public static ServiceDetail fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (ServiceDetail) Helper.deserialize("urn:uddi-org:api_v2", "serviceDetail", ServiceDetailSerializer.getInstance(), xml);
    }

    public static ServiceDetail fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (ServiceDetail) Helper.deserialize("urn:uddi-org:api_v2", "serviceDetail", ServiceDetailSerializer.getInstance(), element);
    }
}
