/*
 * Models the short tModelInfo entry of UDDI version 2: a tModel key and one Name. Unlike TModel,
 * it carries no descriptions or bags. Conversion goes through Helper with the urn:uddi-org:api_v2
 * namespace, the element name and the shared TModelInfoSerializer, so writing and reading use the
 * same mapping.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIStructure;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.TModelInfoSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A tModel as the registry lists it (UDDI version 2).
 */
public class TModelInfo extends UDDIStructure {

    /**
     * Kept as a plain string and null until set; no format is checked here.
     */
    protected String tModelKey;
    /**
     * A single Name; setting it again replaces the earlier one.
     */
    protected Name name;

    public TModelInfo() {
    }

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String tModelKey) {
        this.tModelKey = tModelKey;
    }

    public Name getName() {
        return name;
    }

    public void setName(Name name) {
        this.name = name;
    }

    /**
     * Writes the key and the name as TModelInfoSerializer maps them.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "tModelInfo", TModelInfoSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "tModelInfo", TModelInfoSerializer.getInstance(), document);
    }

    /**
     * Casts the general result of Helper.deserialize to TModelInfo; the Element overload below
     * does the same for a parsed node.
     */
    public static TModelInfo fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (TModelInfo) Helper.deserialize("urn:uddi-org:api_v2", "tModelInfo", TModelInfoSerializer.getInstance(), xml);
    }

    public static TModelInfo fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (TModelInfo) Helper.deserialize("urn:uddi-org:api_v2", "tModelInfo", TModelInfoSerializer.getInstance(), element);
    }
}
