/*
 * Holds the address of a binding template as a string value with a use type, and reads and writes
 * it as the accessPoint element of the version 3 namespace. Its XML methods go through
 * org.ixretia.uddi.client.util.Helper with the AccessPoint serializer or deserializer singleton,
 * and both singletons are built on the part list {"@useType", "#"}.
 */
package org.ixretia.uddi.client.v3.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v3.serialization.AccessPointDeserializer;
import org.ixretia.uddi.client.v3.serialization.AccessPointSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The network address of a binding template and its use type (UDDI version 3).
 */
public class AccessPoint extends UDDIStructure {

    protected String value;
    /**
     * Both strings start null, and the setters store any value, null included, unchecked.
     */
    protected String useType;

    public AccessPoint() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "accessPoint", AccessPointSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v3", "accessPoint", AccessPointSerializer.getInstance(), document);
    }

    public static AccessPoint fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (AccessPoint) Helper.deserialize("urn:uddi-org:api_v3", "accessPoint", AccessPointDeserializer.getInstance(), xml);
    }

    /**
     * Parses from an element instead of text. The cast fails with ClassCastException if the
     * deserializer returns another type.
     */
    public static AccessPoint fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (AccessPoint) Helper.deserialize("urn:uddi-org:api_v3", "accessPoint", AccessPointDeserializer.getInstance(), element);
    }
}
