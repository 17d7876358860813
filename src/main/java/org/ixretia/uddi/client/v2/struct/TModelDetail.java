/*
 * Models the tModelDetail answer of UDDI version 2, which holds full tModels. It inherits the
 * generic, operator and truncated strings from OperatorResponse. Conversion goes through Helper
 * with the urn:uddi-org:api_v2 namespace, the element name and the shared TModelDetailSerializer
 * in both directions.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.TModelDetailSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * TModels in full (UDDI version 2).
 */
public class TModelDetail extends OperatorResponse {

    /**
     * Null when no tModels were set or read, rather than an empty list.
     */
    protected TModelArrayList tModelArrayList;

    public TModelDetail() {
    }

    public TModelArrayList getTModelArrayList() {
        return tModelArrayList;
    }

    public void setTModelArrayList(TModelArrayList tModelArrayList) {
        this.tModelArrayList = tModelArrayList;
    }

    /**
     * Writes the inherited operator fields along with the tModel list.
     */
    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "tModelDetail", TModelDetailSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "tModelDetail", TModelDetailSerializer.getInstance(), document);
    }

    /**
     * Casts the general result of Helper.deserialize to TModelDetail; the Element overload below
     * behaves the same way.
     */
    public static TModelDetail fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (TModelDetail) Helper.deserialize("urn:uddi-org:api_v2", "tModelDetail", TModelDetailSerializer.getInstance(), xml);
    }

    public static TModelDetail fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (TModelDetail) Helper.deserialize("urn:uddi-org:api_v2", "tModelDetail", TModelDetailSerializer.getInstance(), element);
    }
}
