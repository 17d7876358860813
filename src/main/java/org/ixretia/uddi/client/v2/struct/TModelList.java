/*
 * Models the tModelList answer of UDDI version 2, which holds short tModelInfo entries rather than
 * full tModels. It inherits the generic, operator and truncated strings from OperatorResponse.
 * Conversion goes through Helper with the urn:uddi-org:api_v2 namespace, the element name and the
 * shared TModelListSerializer in both directions.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.TModelListSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The answer of find_tModel (UDDI version 2).
 */
public class TModelList extends OperatorResponse {

    /**
     * Null when no entries were set or read, rather than an empty list.
     */
    protected TModelInfoArrayList tModelInfoArrayList;

    public TModelList() {
    }

    public TModelInfoArrayList getTModelInfoArrayList() {
        return tModelInfoArrayList;
    }

    public void setTModelInfoArrayList(TModelInfoArrayList tModelInfoArrayList) {
        this.tModelInfoArrayList = tModelInfoArrayList;
    }

    /**
     * Writes the inherited operator fields along with the entry list.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "tModelList", TModelListSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "tModelList", TModelListSerializer.getInstance(), document);
    }

    /**
     * Casts the general result of Helper.deserialize to TModelList; the Element overload below
     * does the same for a parsed node.
     */
    public static TModelList fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (TModelList) Helper.deserialize("urn:uddi-org:api_v2", "tModelList", TModelListSerializer.getInstance(), xml);
    }

    public static TModelList fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (TModelList) Helper.deserialize("urn:uddi-org:api_v2", "tModelList", TModelListSerializer.getInstance(), element);
    }
}
