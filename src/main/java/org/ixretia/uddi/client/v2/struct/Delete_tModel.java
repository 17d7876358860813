/*
 * Holds a delete_tModel request: the keys of the tModels to remove, plus the inherited
 * authorization fields. Both directions go through Helper with the version 2 namespace, the
 * element name delete_tModel and the shared Delete_tModelSerializer.
 */
package org.ixretia.uddi.client.v2.struct;

import org.garnetor.util.WrappedException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.util.Helper;
import org.ixretia.uddi.client.v2.serialization.Delete_tModelSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The delete_tModel message (UDDI version 2).
 */
public class Delete_tModel extends AuthorizedRequest {

    /**
     * A plain UDDIList with no element type, so callers cast its items themselves; it is null
     * until set or parsed.
     */
    protected UDDIList tModelKeyArrayList;

    public Delete_tModel() {
    }

    public UDDIList getTModelKeyArrayList() {
        return tModelKeyArrayList;
    }

    /**
     * Replaces the whole list; this class has no add helper.
     */
    public void setTModelKeyArrayList(UDDIList tModelKeyArrayList) {
        this.tModelKeyArrayList = tModelKeyArrayList;
    }

    public String toXML() {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "delete_tModel", Delete_tModelSerializer.getInstance());
    }

    public Element toXML(Document document) {
        return Helper.serialize(this, "urn:uddi-org:api_v2", "delete_tModel", Delete_tModelSerializer.getInstance(), document);
    }

    public static Delete_tModel fromXML(String xml) throws InvalidParameterException, WrappedException {
        return (Delete_tModel) Helper.deserialize("urn:uddi-org:api_v2", "delete_tModel", Delete_tModelSerializer.getInstance(), xml);
    }

    public static Delete_tModel fromXML(Element element) throws InvalidParameterException, WrappedException {
        return (Delete_tModel) Helper.deserialize("urn:uddi-org:api_v2", "delete_tModel", Delete_tModelSerializer.getInstance(), element);
    }
}
