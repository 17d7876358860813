/*
 * Holds a URL and its URL type, and turns them into and out of the accessPoint element in the UDDI
 * version 2 namespace. Both directions go through Helper with the shared AccessPointSerializer
 * instance, so the namespace and element name passed here must match what that serializer reads
 * and writes.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.AccessPointSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The network address of a binding template and its URL type (UDDI version 2).
 */
public class AccessPoint extends UDDIStructure {

    protected String value;
    protected String URLType;

    public AccessPoint() {
    }

    /**
     * Stores both strings as given; either may be null, and nothing here checks the URL type
     * against a fixed set of values.
     */
    public AccessPoint(String value, String URLType) {
        this.value = value;
        this.URLType = URLType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getURLType() {
        return URLType;
    }

    public void setURLType(String URLType) {
        this.URLType = URLType;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "accessPoint", AccessPointSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "accessPoint", AccessPointSerializer.getInstance(), document);
    }

    /**
     * The result of Helper.deserialize is cast, so a serializer that yields another type would
     * make this throw ClassCastException.
     */
    public static AccessPoint fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (AccessPoint) Helper.deserialize("urn:uddi-org:api_v2", "accessPoint", AccessPointSerializer.getInstance(), xml);
    }

    public static AccessPoint fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (AccessPoint) Helper.deserialize("urn:uddi-org:api_v2", "accessPoint", AccessPointSerializer.getInstance(), element);
    }
}
